/**
 * Pairs a byte array with a child ByteSource, exposed through getters.
 */
public class DataChunk
  implements ByteSource
{
  private byte[] data;
  private ByteSource child;

  public byte[] getData()
  {
    return this.data;
  }

  public ByteSource getChild() {
    return this.child;
  }
}
