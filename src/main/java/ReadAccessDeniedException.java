public class ReadAccessDeniedException extends FileException {
    /**
     * Reading is denied by the file system or by the file; both arguments go to FileException.
     */
    public ReadAccessDeniedException(Verifiable verifiable, String title) {
        super(verifiable, title);
    }
}
