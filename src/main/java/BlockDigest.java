public abstract class BlockDigest implements ExtendedDigest {
    private byte[] buffer = new byte[4];
    private int bufferPos = 0;
    private long totalBytes;


    public void write(byte data) {
        buffer[bufferPos++] = data;
        // A full 4-byte block is processed at once and the buffer reused.
        if (bufferPos == buffer.length) {
            processBlock(buffer, 0);
            bufferPos = 0;
        }

        totalBytes++;
    }

    public void writeBytes(byte[] data, int offset, int length) {
        /* write to fill the current block */
        while (bufferPos != 0 && length > 0) {
            write(data[offset++]);
            length--;
        }

        /* process blocks directly from buffer */
        while (length > buffer.length) {
            processBlock(data, offset);
            offset += buffer.length;
            length -= buffer.length;
            totalBytes += buffer.length;
        }

        while (length > 0) {
            write(data[offset++]);
            length--;
        }
    }

    /**
     * This generates the final digest.
     */
    public void finish() {
        // Bit count is taken before padding so pad bytes are not counted, e.g. 5 bytes give 40.
        long bitLength = totalBytes << 3;

        /* Add the pad bytes. */
        write((byte) 128);

        // Zero-fills until the block completes and is processed.
        while (bufferPos != 0)
            write((byte) 0);

        /** Process length... */
        processLength(bitLength);
        finalizeDigest();
    }

    public void reset() {
        totalBytes = 0;
        bufferPos=0;
        for (int i = 0; i < buffer.length; i++)
            buffer[i] = 0;//clear out the byte array to prepare it for the next use
    }

    public abstract void processBlock(byte[] in, int inOff);
    public abstract void processLength(long bitCount);
    public abstract void finalizeDigest();
}
