/**
 * Thrown when a cipher text ends in an incomplete block or a corrupted pad; the message goes to ConfigException.
 */
public class InvalidCipherTextException extends ConfigException
{
  public InvalidCipherTextException()
  {
  }

  public InvalidCipherTextException(String message)
  {
    super(message);
  }
}
