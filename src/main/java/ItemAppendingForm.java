import javax.microedition.lcdui.Command;

/**
 * An ItemAppendingForm displays an item for each themed command added to it,
 * created by an item factory.  The autoIndex parameter selects whether the
 * index passed to the factory is incremented for each item.
 */
public class ItemAppendingForm extends CommandForm {
    private MarqueeTicker header = null;
    private boolean hasColumns = false;
    private int itemCount = 0;
    private boolean autoIndex;
    private Command defaultCommand = null;
    private ItemFactory itemFactory;
    private boolean initialized = false;

    /**
     * Displays a list of fields on a form
     */
    public ItemAppendingForm(String title, String subtitle, StyleContext theme) {
        // Defaults to autoIndex true and a SkinControlFactory.
        this (title, true, subtitle, new SkinControlFactory(), theme);
    }

    public ItemAppendingForm(String title, String subtitle, ItemFactory itemFactory, StyleContext theme) {
        this (title, true, subtitle, itemFactory, theme);
    }

    public ItemAppendingForm(String title, boolean autoIndex, String subtitle, ItemFactory itemFactory, StyleContext theme) {
        super(title, subtitle, theme);
        this.itemFactory = itemFactory;
        this.autoIndex = autoIndex;
    }

    public void addCommand(Command command) {
        if (command instanceof ThemedCommand) {
            // Only the first themed command adds a spacer 10 pixels high above the items.
            if (!initialized) {
                initialized = true;
                
                addItem (new Spacer(getWidth(), 10));
            }

            // Themed commands become form items, not soft-key commands; without autoIndex every
            // item gets index 0.
            addItem (itemFactory.createItem((ThemedCommand)command, getWidth(), getHeight(), itemCount, false));
            if (autoIndex) {
                itemCount++;
            }
        }
        else {
            super.addCommand(command);
        }
    }
}
