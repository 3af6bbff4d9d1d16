public class DisplayException extends AbstractNamedItem {

    /**
     * Passes the file name straight to AbstractNamedItem and adds no state.
     */
    public DisplayException(String file) {
        super(file);
    }

}
