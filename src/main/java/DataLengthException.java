/**
 * Thrown when an input buffer is too short for a whole block; the message goes to RuntimeCryptoException.
 */
public class DataLengthException extends RuntimeCryptoException
{
  public DataLengthException()
  {
  }

  public DataLengthException(String message)
  {
    super(message);
  }
}
