/**
 * Block cipher contract: init sets the direction and parameters, processBlock works on blocks at
 * buffer offsets, and reset is also available.
 */
public interface BlockCipher {
    int getBlockSize();

    void init(boolean forEncryption, CipherParameters parameters) throws IllegalArgumentException;

    int processBlock(byte[] input, int inputOffset, byte[] output, int outputOffset) throws DataLengthException, IllegalStateException;

    void reset();
}
