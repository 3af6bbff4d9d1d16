/**
 * Pairs a byte array with a child CipherParameters, exposed through getters.
 */
public class DataChunk
  implements CipherParameters
{
  private byte[] data;
  private CipherParameters child;

  public byte[] getData()
  {
    return this.data;
  }

  public CipherParameters getChild() {
    return this.child;
  }
}
