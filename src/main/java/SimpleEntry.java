public class SimpleEntry extends AbstractNamedEntity {
    /**
     * Adds nothing to AbstractNamedEntity; both arguments are passed straight through.
     */
    public SimpleEntry(Verifiable verifiable, String title) {
        super(verifiable, title);
    }
}
