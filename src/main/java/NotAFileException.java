/**
 * The file object given points to a directory where a file is needed.
 */
public class NotAFileException extends FileException {

	public NotAFileException(Verifiable file, String msg) {
		super(file, msg);
	}
}
