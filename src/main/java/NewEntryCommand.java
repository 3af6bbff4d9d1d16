/**
 * <code>NewEntryCommand</code> is a command that carries the category of the screen
 * it opens.
 */
public class NewEntryCommand extends ThemedCommand {

    private Category category = null;

    /**
     * Constructs a command instance for the ui list of the associated category.
     * 
     * @param cat Category of the page to open.
     * @param l Label that shows up as main headline.
     * @param type The command's type.
     * @param priority The command's priority.
     */
    public NewEntryCommand(Category cat, String l, int type, int priority) {

        // null is passed as the second constructor argument. The category is kept separately.
        super(l, null, type, priority);

        this.category = cat;
    }

    /**
     * Returns category of the page that shows up.
     * 
     * @return Category of the page.
     */
    public Category getCategory() { return this.category; }
}
