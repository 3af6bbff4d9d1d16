/**
 * doFinal takes the offset into destBuffer at which the result is written.
 */
public interface Digest {

    public int getDigestSize();
    public void write(byte singleByte);
    public void writeBytes(byte[] data, int offset, int length);
    public int doFinal(byte[] destBuffer, int offset); 
}
