public class Pkcs7Padding implements BlockCipherPadding {
	public void initialize(EntropyRandom param) throws IllegalArgumentException {
	}

	/**
	 * add the pad bytes to the passed in block.
	 * 
	 * @param in
	 *            the block with pad bytes at the tail.
	 * @param inOff
	 *            the offset where to write the pad
	 */
	public int addPadding(byte[] in, int inOff) {
		byte code = (byte) (in.length - inOff);

		while (inOff < in.length) {
			in[inOff] = code;
			inOff++;
		}

		return code;
	}

	/**
	 * return the number of pad bytes present in the block.
	 */
	public int padCount(byte[] in) throws InvalidCipherTextException {
		int count = in[in.length - 1] & 0xff;
		boolean correct = true;
		if( count > in.length || count == 0 ) {
			throw new InvalidCipherTextException( "pad block corrupted" );
		}
		for (int i = 1; i <= count; i++) {
			if (in[in.length - i] != count) {
				correct = false;
			}
		}

		if (!correct) {
			throw new InvalidCipherTextException("pad block corrupted");
		}

		return count;
	}
}
