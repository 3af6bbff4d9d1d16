/**
 * implementation of SHA-1.
 */
public class Sha1Digest extends BlockDigest {
	/**
	 * standard constructor
	 */
	public Sha1Digest() {
		reset();
	}
	
	/**
	 * return the size, in bytes, of the digest produced by this message digest.
	 * 
	 * @return the size, in bytes, of the digest produced by this message
	 *         digest.
	 */
	public int getDigestSize() {
		return 20;
	}

	public void processBlock(byte[] in, int inOff) {
		//
		// copy the input bytes into the first 16 words of the
		// expanded array.
		//
		schedule[bufOffset++] = ((in[inOff] & 0xff) << 24)
				| ((in[inOff + 1] & 0xff) << 16) | ((in[inOff + 2] & 0xff) << 8)
				| ((in[inOff + 3] & 0xff));

		if (bufOffset == 16) {
			finalizeDigest();
		}
	}

	/**
	 * write a 32bit word in big-endian order
	 */
	private void packInt(int v, byte[] out, int inOff) {
		out[inOff++] = (byte) (v >>> 24);
		out[inOff++] = (byte) (v >>> 16);
		out[inOff++] = (byte) (v >>> 8);
		out[inOff++] = (byte) v;
	}

	public void processLength(long l) {
		if (bufOffset > 14) {
			finalizeDigest();
		}

		schedule[14] = (int) (l >>> 32);
		schedule[15] = (int) (l & 0xffffffff);
	}

	/**
	 * close the digest, producing the final digest value. The digest is
	 * reset afterwards.
	 * 
	 * @param out
	 *            the array the digest is to be copied into.
	 * @param outOff
	 *            the offset into the out array the digest is to start at.
	 */
	public int doFinal(byte[] out, int outOff) {
		finish();

		packInt(h0, out, outOff);
		packInt(h1, out, outOff + 4);
		packInt(h2, out, outOff + 8);
		packInt(h3, out, outOff + 12);
		packInt(h4, out, outOff + 16);

		//
		// reset the chain back to the start
		//
		reset();

		return 20;
	}

	/**
	 * reset the chaining variables to the IV values.
	 */
	public void reset() {
		super.reset();
		
		h0 = 0x67452301;
		h1 = 0xefcdab89;
		h2 = 0x98badcfe;
		h3 = 0x10325476;
		h4 = 0xc3d2e1f0;

		bufOffset = 0;
		for (int i = 0; i != schedule.length; i++) {
			schedule[i] = 0;
		}
	}

	/*
	 * Additive constant values, used during the hashing.
	 */
	private static final int Y1 = 0x5a827999;
	private static final int Y2 = 0x6ed9eba1;
	private static final int Y3 = 0x8f1bbcdc;
	private static final int Y4 = 0xca62c1d6;

	/*
	 * Chain starting values.
	 */
	private int h0;
	private int h1;
	private int h2;
	private int h3;
	private int h4;

	/*
	 * Expanded 32bit block array.
	 */
	private int[] schedule = new int[80];

	/*
	 * Number of words in the current block.
	 */
	private int bufOffset;

	private int choose(int x, int y, int z) {
		return (x & y) | ((~x) & z);
	}

	private int parity(int x, int y, int z) {
		return x ^ y ^ z;
	}

	private int majority(int x, int y, int z) {
		return (x & y) | (x & z) | (y & z);
	}

	public void finalizeDigest() {
		//
		// expand 16 word block into 80 word blocks.
		//
		for (int t = 16; t < 80; t++) {
			int t3 = schedule[t - 3] ^ schedule[t - 8] ^ schedule[t - 14]
					^ schedule[t - 16];
			schedule[t] = t3 << 1 | t3 >>> 31;
		}

		//
		// set up working variables.
		//
		int wA = this.h0;
		int wB = this.h1;
		int wC = this.h2;
		int wD = this.h3;
		int wE = this.h4;

		int schWord = 0;

		//
		// first round i.e. A,B,C,D,E = 0..3
		for (int t = 0; t < 4; t++) {
			wE += (wA << 5 | wA >>> 27) + choose(wB, wC, wD)
					+ schedule[schWord++] + Y1;
			wB = wB << 30 | wB >>> 2;
			wD += (wE << 5 | wE >>> 27) + choose(wA, wB, wC)
					+ schedule[schWord++] + Y1;
			wA = wA << 30 | wA >>> 2;
			wC += (wD << 5 | wD >>> 27) + choose(wE, wA, wB)
					+ schedule[schWord++] + Y1;
			wE = wE << 30 | wE >>> 2;
			wB += (wC << 5 | wC >>> 27) + choose(wD, wE, wA)
					+ schedule[schWord++] + Y1;
			wD = wD << 30 | wD >>> 2;
			wA += (wB << 5 | wB >>> 27) + choose(wC, wD, wE)
					+ schedule[schWord++] + Y1;
			wC = wC << 30 | wC >>> 2;
		}
		//
		// second round i.e. A,B,C,D,E = 4..7
		for (int t = 0; t < 4; t++) {
			wE += (wA << 5 | wA >>> 27) + parity(wB, wC, wD)
					+ schedule[schWord++] + Y2;
			wB = wB << 30 | wB >>> 2;
			wD += (wE << 5 | wE >>> 27) + parity(wA, wB, wC)
					+ schedule[schWord++] + Y2;
			wA = wA << 30 | wA >>> 2;
			wC += (wD << 5 | wD >>> 27) + parity(wE, wA, wB)
					+ schedule[schWord++] + Y2;
			wE = wE << 30 | wE >>> 2;
			wB += (wC << 5 | wC >>> 27) + parity(wD, wE, wA)
					+ schedule[schWord++] + Y2;
			wD = wD << 30 | wD >>> 2;
			wA += (wB << 5 | wB >>> 27) + parity(wC, wD, wE)
					+ schedule[schWord++] + Y2;
			wC = wC << 30 | wC >>> 2;
		}
		//
		// third round i.e. A,B,C,D,E = 8..11
		for (int t = 0; t < 4; t++) {
			wE += (wA << 5 | wA >>> 27) + majority(wB, wC, wD)
					+ schedule[schWord++] + Y3;
			wB = wB << 30 | wB >>> 2;
			wD += (wE << 5 | wE >>> 27) + majority(wA, wB, wC)
					+ schedule[schWord++] + Y3;
			wA = wA << 30 | wA >>> 2;
			wC += (wD << 5 | wD >>> 27) + majority(wE, wA, wB)
					+ schedule[schWord++] + Y3;
			wE = wE << 30 | wE >>> 2;
			wB += (wC << 5 | wC >>> 27) + majority(wD, wE, wA)
					+ schedule[schWord++] + Y3;
			wD = wD << 30 | wD >>> 2;
			wA += (wB << 5 | wB >>> 27) + majority(wC, wD, wE)
					+ schedule[schWord++] + Y3;
			wC = wC << 30 | wC >>> 2;
		}
		//
		// fourth round i.e. A,B,C,D,E = 12..15
		for (int t = 0; t <= 3; t++) {
			wE += (wA << 5 | wA >>> 27) + parity(wB, wC, wD)
					+ schedule[schWord++] + Y4;
			wB = wB << 30 | wB >>> 2;
			wD += (wE << 5 | wE >>> 27) + parity(wA, wB, wC)
					+ schedule[schWord++] + Y4;
			wA = wA << 30 | wA >>> 2;
			wC += (wD << 5 | wD >>> 27) + parity(wE, wA, wB)
					+ schedule[schWord++] + Y4;
			wE = wE << 30 | wE >>> 2;
			wB += (wC << 5 | wC >>> 27) + parity(wD, wE, wA)
					+ schedule[schWord++] + Y4;
			wD = wD << 30 | wD >>> 2;
			wA += (wB << 5 | wB >>> 27) + parity(wC, wD, wE)
					+ schedule[schWord++] + Y4;
			wC = wC << 30 | wC >>> 2;
		}
		this.h0 += wA;
		this.h1 += wB;
		this.h2 += wC;
		this.h3 += wD;
		this.h4 += wE;

		//
		// reset start of the buffer.
		//
		bufOffset = 0;
		for (int i = 0; i < 16; i++) {
			schedule[i] = 0;
		}
	}
	
	
}
