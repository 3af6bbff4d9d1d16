/**
 * A specific kind of <code>ProcessException</code>.
 */
public class AppException2 extends ProcessException {

  /**
   * Constructs a new exception with no detail message.
   */
  public AppException2() {
  }

  /**
   * Constructs a new exception with the specified detail message.
   *
   * @param message
   *            a human-readable message providing
   *            additional information about the failure
   */
  public AppException2(String message) {
    // The message is passed unchanged to ProcessException.
    super(message);
  }
}
