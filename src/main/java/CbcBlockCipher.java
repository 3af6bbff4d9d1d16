/**
 * cipher block chaining mode.
 * <p>This is a class that allows block ciphers to be used in CBC
 * mode. The block ciphers themselves are provided by
 * <code>BlockCipher</code> objects.
 * <p>The initialisation vector for CBC mode is passed using 
 * a <code>DataChunk</code> object. If the IV is not
 * explicitly set then it defaults to zeros.
 * <p>The <code>encrypting</code> flag passed to the init method
 * selects encryption or decryption.
 */
public class CbcBlockCipher implements BlockCipher
{
    /**
     * iv keeps the initial vector. cbcV is the running chaining value. cbcNextV is scratch space
     * for the ciphertext during decryption.
     */
    private byte[] iv;
    private byte[] cbcV;
    private byte[] cbcNextV;

    private int blockSize;
    private BlockCipher cipher = null;
    private boolean encrypting;

    /**
     * Basic constructor.
     *
     * @param cipher the block cipher to be used as the basis of the
     * chaining.
     */
    public CbcBlockCipher(BlockCipher cipher)
    {
        this.cipher = cipher;
        this.blockSize = cipher.getBlockSize();

        // New arrays are zero-filled, which gives the all-zero default IV.
        this.iv = new byte[blockSize];
        this.cbcV = new byte[blockSize];
        this.cbcNextV = new byte[blockSize];
    }

 

    /**
     * A DataChunk carries the IV and wraps the underlying cipher's parameters as its child. Any
     * other params go straight to the cipher and keep the current IV.
     */
    public void init(
                     boolean      encrypting,
                     CipherParameters params)
        throws IllegalArgumentException
    {
        this.encrypting = encrypting;

        if (params instanceof DataChunk)
        {
            DataChunk        p = (DataChunk)params;
            byte[]           iv = p.getData();

            // The IV length must equal the block size exactly; no padding or truncation is done.
            if (iv.length != blockSize)
            {
                throw new IllegalArgumentException("initialisation vector must be the same length as block size");
            }

            System.arraycopy(iv, 0, this.iv, 0, iv.length);

            // The chaining value must be reset to the new IV before any block is processed.
            reset();

            cipher.init(encrypting, p.getChild());
        }
        else
        {
            reset();

            cipher.init(encrypting, params);
        }
    }

    /**
     * return the block size of the underlying cipher.
     *
     * @return the block size of the underlying cipher.
     */
    public int getBlockSize()
    {
        return cipher.getBlockSize();
    }

    /**
     * Process one block of input from the array in and write it to
     * the out array.
     *
     * @param in the array containing the input data.
     * @param inOff offset into the in array the data starts at.
     * @param out the array the output data will be copied into.
     * @param outOff the offset into the out array the output will start at.
     * @exception DataLengthException if there isn't enough data in in.
     * @return the number of bytes processed and produced.
     */
    public int processBlock(
                            byte[]          in,
                            int             inOff,
                            byte[]          out,
                            int             outOff)
	throws DataLengthException, IllegalStateException
    {
        return (encrypting) ? encryptBlock(in, inOff, out, outOff) : decryptBlock(in, inOff, out, outOff);
    }

    /**
     * Reset the chaining vector back to the IV and reset the underlying
     * cipher.
     */
    public void reset()
    {
        // Every reset restarts the chain from the IV, so a following message is processed
        // independently of the previous one.
        System.arraycopy(iv, 0, cbcV, 0, iv.length);      
        cipher.reset();
    }

    /**
     * Do the appropriate chaining step for CBC mode encryption.
     *
     * @param in the array containing the data to be encrypted.
     * @param inOff offset into the in array the data starts at.
     * @param out the array the encrypted data will be copied into.
     * @param outOff the offset into the out array the output will
     * start at.
     * @exception DataLengthException if there isn't enough data in in.
     * @return the number of bytes processed and produced.
     */
    private int encryptBlock(
                             byte[]          in,
                             int             inOff,
                             byte[]          out,
                             int             outOff)
	throws DataLengthException, IllegalStateException
    {
        // Only the input length is checked here.
        if (inOff + blockSize > in.length)
        {
            throw new DataLengthException("input buffer too short");
        }

        for (int i = 0; i < blockSize; i++)
        {
            // Plaintext is XORed into the chaining value and encrypted in place. The resulting
            // ciphertext becomes the next chaining value.
            cbcV[i] ^= in[inOff + i];
        }

        int length = cipher.processBlock(cbcV, 0, out, outOff);

        System.arraycopy(out, outOff, cbcV, 0, cbcV.length);

        return length;
    }

    /**
     * Do the appropriate chaining step for CBC mode decryption.
     *
     * @param in the array containing the data to be decrypted.
     * @param inOff offset into the in array the data starts at.
     * @param out the array the decrypted data will be copied into.
     * @param outOff the offset into the out array the output will
     * start at.
     * @exception DataLengthException if there isn't enough data in in.
     * @return the number of bytes processed and produced.
     */
    private int decryptBlock(
                             byte[]          in,
                             int             inOff,
                             byte[]          out,
                             int             outOff)
	throws DataLengthException, IllegalStateException
    {
        if (inOff + blockSize > in.length)
        {
            throw new DataLengthException("input buffer too short");
        }

        // The ciphertext is saved before decrypting because in and out may be the same array, and
        // it is needed as the next chaining value.
        System.arraycopy(in, inOff, cbcNextV, 0, blockSize);

        int length = cipher.processBlock(in, inOff, out, outOff);

        for (int i = 0; i < blockSize; i++)
        {
            out[outOff + i] ^= cbcV[i];
        }

        // Swapping the buffers makes the saved ciphertext the new chaining value without
        // allocating.
        byte[] tmp = cbcV;

        cbcV = cbcNextV;
        cbcNextV = tmp;

        return length;
    }
}
