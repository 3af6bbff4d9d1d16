/**
 * The record store has no room left for what is written.
 */
public class StoreFullException extends ProcessException {

  /**
   * Constructs a new exception with no detail message.
   */
  public StoreFullException() {
  }

  /**
   * Constructs a new exception with the specified detail message.
   *
   * @param message
   *            a human-readable message providing
   *            additional information about the failure
   */
  public StoreFullException(String message) {
    // The message is passed unchanged to ProcessException.
    super(message);
  }
}
