/*
 * Checked IOException subtype with an optional detail message and no added behaviour.
 */
import java.io.IOException;

public class FileSystemException extends IOException {
  public FileSystemException() {
  }

  public FileSystemException(final String s) {
    super(s);
  }
}
