public class FileIOException extends FileException {

	/**
	 * An I/O or security failure while using the file; the file and the message go to FileException.
	 */
	public FileIOException(Verifiable modelObject, String name) {
		super(modelObject, name);
	}

}
