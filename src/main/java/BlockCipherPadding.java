/**
 * Implementations work in place on the caller's buffer, so the input bytes are overwritten by the
 * output.
 */
public interface BlockCipherPadding {

	/**
	 * Initialise the padding
	 * @param gen the random number generator
	 * @throws IllegalArgumentException if the cipher cannot be initialised
	 */
	void initialize(EntropyRandom gen) throws IllegalArgumentException;

	/**
	 * Add pad bytes in place, from length to the end of the block.
	 * @param bytes the bytes to transform.
	 * @param length the length of the data
	 * @return the number of pad bytes added
	 */
	int addPadding(byte[] bytes, int length);
	
	/**
	 * Return the number of pad bytes at the end of the block.
	 * @param bytes the final bytes to transform
	 * @return the number of pad bytes
	 * @throws InvalidCipherTextException if the input data is corrupted
	 */
	int padCount(byte[] bytes) throws InvalidCipherTextException;

}
