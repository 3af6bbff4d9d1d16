/**
 * Sink that accepts long values and raw byte arrays.
 */
public interface DataWriter
{
  public abstract void writeLong(long value);

  public abstract void writeBytes(byte[] data);
}
