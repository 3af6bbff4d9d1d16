/**
 * Runs a block cipher over input of any length, padding the last block with Pkcs7Padding. When
 * decrypting, the last full block is held back until doFinal, which strips the padding.
 */
public class PaddedBlockCipher implements BufferedBlockCipher {
	private final BlockCipher cipher;
	private final BlockCipherPadding padding = new Pkcs7Padding();
	private final byte[] buf;
	/**
	 * Number of bytes held in buf, from 0 up to the block size.
	 */
	private int bufOff = 0;
	private boolean encrypting;

	public PaddedBlockCipher(BlockCipher cipher) {
		this.cipher = cipher;
		this.buf = new byte[cipher.getBlockSize()];
	}

	public void init(boolean forEncryption, CipherParameters parameters) throws IllegalArgumentException {
		encrypting = forEncryption;
		bufOff = 0;
		padding.initialize(null);
		cipher.init(forEncryption, parameters);
	}

	public int getOutputSize(int length) {
		int total = length + bufOff;
		// When encrypting, this rounds up to the next whole block and always adds one. For
		// example, with block 16, a total of 20 gives 32 and a total of 16 also gives 32, since
		// padding then needs a block of its own.
		return encrypting ? total - total % buf.length + buf.length : total;
	}

	public int processBytes(byte[] in, int inOff, int length, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
		int written = 0;
		while (length > 0) {
			// A full buffer is flushed only when more input follows. This leaves the last full
			// block in buf for doFinal when decrypting.
			if (bufOff == buf.length) {
				written += cipher.processBlock(buf, 0, out, outOff + written);
				bufOff = 0;
			}
			int n = Math.min(length, buf.length - bufOff);
			System.arraycopy(in, inOff, buf, bufOff, n);
			bufOff += n;
			inOff += n;
			length -= n;
		}
		// While encrypting, a full block is sent at once; doFinal then pads whatever remains,
		// which may be nothing.
		if (encrypting && bufOff == buf.length) {
			written += cipher.processBlock(buf, 0, out, outOff + written);
			bufOff = 0;
		}
		return written;
	}

	public int doFinal(byte[] out, int outOff) throws InvalidCipherTextException, DataLengthException, IllegalStateException {
		int written;
		if (encrypting) {
			padding.addPadding(buf, bufOff);
			written = cipher.processBlock(buf, 0, out, outOff);
		} else {
			// Decryption needs exactly one whole held block to strip the padding from.
			if (bufOff != buf.length) {
				throw new InvalidCipherTextException("last block incomplete in decryption");
			}
			cipher.processBlock(buf, 0, buf, 0);
			written = buf.length - padding.padCount(buf);
			System.arraycopy(buf, 0, out, outOff, written);
		}
		// Clears the held bytes so the next message starts with an empty buffer.
		bufOff = 0;
		cipher.reset();
		return written;
	}
}
