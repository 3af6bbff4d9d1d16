/**
 * Thrown when a cipher text ends in an incomplete block or a corrupted pad; the message goes to CryptoException.
 */
public class InvalidCipherTextException extends CryptoException
{
  public InvalidCipherTextException()
  {
  }

  public InvalidCipherTextException(String message)
  {
    super(message);
  }
}
