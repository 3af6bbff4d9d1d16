public class UnknownFileTypeException extends FileIOException {
    /**
     * A file object of a type this file system cannot open; the arguments pass to FileIOException.
     */
    public UnknownFileTypeException(Verifiable verifiable, String title) {
        super(verifiable, title);
    }
}
