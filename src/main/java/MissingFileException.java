/**
 * The file to open does not exist; the file and the message go to FileException.
 */
public class MissingFileException extends FileException {

	public MissingFileException(Verifiable owner, String id) {
		super(owner, id);
	}
}
