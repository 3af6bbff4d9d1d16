import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * AES as a BlockCipher, handing on to Bouncy Castle's engine. The key is a ByteArrayData of 16,
 * 24 or 32 bytes.
 */
public class AesEngine implements BlockCipher {
	private final AESEngine engine = new AESEngine();

	public int getBlockSize() {
		return engine.getBlockSize();
	}

	public void init(boolean forEncryption, CipherParameters parameters) throws IllegalArgumentException {
		engine.init(forEncryption, new KeyParameter(((ByteArrayData) parameters).getData()));
	}

	public int processBlock(byte[] input, int inputOffset, byte[] output, int outputOffset) throws DataLengthException, IllegalStateException {
		return engine.processBlock(input, inputOffset, output, outputOffset);
	}

	public void reset() {
		engine.reset();
	}
}
