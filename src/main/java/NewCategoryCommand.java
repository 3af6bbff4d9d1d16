/**
 * Item command that opens an empty category form. It has no name, so no name test matches it.
 */
public class NewCategoryCommand extends ThemedCommand {

    public NewCategoryCommand(String label, int type, int priority) {
        super(label, null, type, priority);
    }
}
