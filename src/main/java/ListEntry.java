public class ListEntry extends BaseItemView {
    /**
     * Adds nothing to BaseItemView; the arguments pass straight through unchanged.
     */
    public ListEntry(Verifiable verifiable, String title) {
        super(verifiable, title);
    }
}
