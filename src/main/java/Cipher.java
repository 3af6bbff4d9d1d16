/**
 * Implementations work in place on the caller's buffer, so the input bytes are overwritten by the
 * output.
 */
public interface Cipher {

	/**
	 * Initialise a cipher object
	 * @param gen the random number generator
	 * @throws IllegalArgumentException if the cipher cannot be initialised
	 */
	void initialize(EntropyRandom gen) throws IllegalArgumentException;

	/**
	 * Transform bytes in-place, returning the number of bytes transformed.
	 * @param bytes the bytes to transform.
	 * @param length the length of the data
	 * @return the number of bytes transformed
	 */
	int transform(byte[] bytes, int length);
	
	/**
	 * Return the final output of the transform.
	 * @param bytes the final bytes to transform
	 * @return the final number of bytes in output
	 * @throws InvalidCipherTextException if the input data is corrupted
	 */
	int doFinal(byte[] bytes) throws InvalidCipherTextException;

}
