/**
 * A block cipher that takes input of any length and pads the last block.
 */
public interface BufferedBlockCipher {
	void init(boolean forEncryption, CipherParameters parameters) throws IllegalArgumentException;

	int getOutputSize(int length);

	int processBytes(byte[] in, int inOff, int length, byte[] out, int outOff) throws DataLengthException, IllegalStateException;

	int doFinal(byte[] out, int outOff) throws InvalidCipherTextException, DataLengthException, IllegalStateException;
}
