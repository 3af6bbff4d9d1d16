/**
 * readBytes takes a length but no offset into destBuffer.
 */
public interface ByteSink {

    public int read();
    public void write(byte singleByte);
    public void writeBytes(byte[] data, int offset, int length);
    public int readBytes(byte[] destBuffer, int length); 
}
