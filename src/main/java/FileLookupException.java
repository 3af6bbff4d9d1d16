public class FileLookupException extends PathException {

    /**
     * getFile failed with an I/O or security error; the text goes to PathException as its name.
     */
    public FileLookupException(String file) {
        super(file);
    }

}
