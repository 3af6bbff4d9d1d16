/**
 * An unchecked exception of the application.
 * 
 */
public class AppException extends RuntimeException
{
  /**
   * Unchecked, so it can be thrown without being declared.
   */
  public AppException()
  {
    super();
  }

  public AppException (String msg)
  {
    super (msg);
  }
}
