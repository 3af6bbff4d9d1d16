import java.util.Random;

/**
 * Random number generator that draws its bytes from a digest-based generator.
 * @see java.util.Random
 *
 */
public class EntropyRandom extends Random {
	
	/**
	 * A shared generator instance.
	 */
	private static EntropyRandom sharedInstance = new EntropyRandom(new DigestKeyStream(new Sha1Digest()));
	
	/**
	 * The generator used for key production
	 */
	public RandomGenerator generator;
	
	/**
	 * Construct a new <code>EntropyRandom</code> object and seed the generator with the current time value.
	 */
	public EntropyRandom() {
		// Seed 0, so any setSeed call made from Random's constructor is skipped while generator is
		// still null.
		super(0);
		
		generator = new DigestKeyStream(new Sha1Digest());
		// The time is written into the generator as input.
		setSeed(System.currentTimeMillis());
	}

	/**
	 * Construct a new <code>EntropyRandom</code> object using the specified generator
	 * @param generator The generator to use as a data-source.
	 */
	public EntropyRandom(RandomGenerator generator) {
		super(0);
		this.generator = generator;
	}
	
	/**
	 * Fill the buffer with pseudo-random bytes
	 * @param bytes the buffer to fill
	 */
	public void fillBytes(byte[] bytes) {
			generator.nextBytes(bytes);
	}
	
	/**
	 * Add the seed value to the generator; a zero seed is ignored.
	 */
	public void setSeed(long l) {
		if(l != 0)
			generator.addSeed(l);
	}    

	/**
	 * @see Random#nextInt()
	 */
	public int nextInt() {
		byte[] buffer = new byte[4];
		fillBytes(buffer);
	    int i = 0;
	    // The bytes are read big-endian: 01 02 03 04 give 0x01020304.
	    for(int c = 0; c < 4; c++)  
	    {
	        i <<= 8;  
	        i += (buffer[c] & 0xff);  
	    }
	    return i;
	}
	
	/**
	 * @see Random#next(int)
	 */
	public final int next(int numbits) {
	    // The bit count is rounded up to whole bytes. For example, 12 bits reads 2 bytes and then
	    // masks to 0xFFF.
	    byte[] buffer = new byte[(numbits + 7) / 8];
		fillBytes(buffer);
	    int i = 0;
	    for(int c = 0; c < buffer.length; c++)  
	    {
	        i <<= 8;  
	        i += (buffer[c] & 0xff);  
	    }
	    // mask to the requested number of bits; 32 bits need no mask.
	    if(numbits >= 32)
	    	return i;
	    return i & ((1 << numbits) - 1);
	}
	
}
