import java.io.IOException;

/**
 * An IOException subtype, so any method declaring IOException may throw it.
 */
public class DataException extends IOException {
  public DataException() {
  }

  public DataException(final String s) {
    super(s);
  }
}
