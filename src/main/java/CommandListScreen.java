import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;

/**
 * Displays a list of commands to the user.
 *
 */
public class CommandListScreen extends CommandForm {

    private Category model;
    private Vector items2 = new Vector();
    private Vector commands = new Vector();
    private WrappedLabel emptyItem = null;
    private Spacer separator = null;

    public CommandListScreen(Category model, StyleContext theme) {
        this (model, null, theme);
    }

    public CommandListScreen(Category model, String subtitle, StyleContext appTheme) {
        super(model.getName(), subtitle, appTheme);

        this.model = model;

        // Goes through addCommand, which creates the separator that entry fields are later
        // inserted before.
        MenuGroupCommand deleteCommand = new MenuGroupCommand(this.model, Strings.getString(16), 8, 0);
        addCommand(deleteCommand);
    }
    public boolean isModified() {
        // Compares shown items and model both ways; an item missing on either side counts as
        // modified.
        if (items2.isEmpty() && model.isEmpty()) {
            return false;
        }
        boolean modified = false;
        Enumeration en = items2.elements();
        MenuItem selectable;
        while (en.hasMoreElements()) {
            selectable = (MenuItem) en.nextElement();
            if (!model.containsItem(selectable)) {
                modified = true;
                break;
            }
        }

        if (!modified) {
            en = model.enumerateItems();
            while (en.hasMoreElements()) {
                selectable = (MenuItem) en.nextElement();
                if (!items2.contains(selectable)) {
                    modified = true;
                    break;
                }
            }
        }

        return modified;
    }

    /**
     * Clears the tracked items and removes every entry field and the header label; the separator
     * and group item stay.
     */
    public void enableCommands() {
        items2.removeAllElements();
        Enumeration en = commands.elements();
        EntryItem field;
        while (en.hasMoreElements()) {
            field = (EntryItem) en.nextElement();
            removeItemRef(field);
        }
        commands.removeAllElements();
        if (emptyItem != null) {
            removeItemRef(emptyItem);
        }
    }

    /**
     * Adds one entry per model item and records the item so isModified can compare later.
     */
    public void disableCommands() {
        Enumeration en = model.enumerateItems();
        MenuItem item;
        while (en.hasMoreElements()) {
            item = (MenuItem) en.nextElement();
            // Uses the raw subtitle, without the model title that getSubtitle appends.
            addCommand(new MenuCommand(item, super.getSubtitle(), 8, 0));
            this.items2.addElement(item);
        }
    }

    public void refreshItems() {
        // Rebuilds only when the list differs from the model, so an unchanged list is kept on each
        // show.
        if (isModified()) {
            enableCommands();
            disableCommands();
        }
    }

    public void addCommand(Command command) {
        if (command instanceof MenuCommand) {
            EntryItem field = new EntryItem((MenuCommand) command, getWidth(), getHeight(), 0, false, Theme.safeEntryItem);
            if (field != null) {
                // The header label is created once and reinserted at the top if a rebuild removed
                // it.
                if (emptyItem == null) {
                    emptyItem = new WrappedLabel(Strings.getString(92), getWidth(), getHeight(), false, Theme.topLabelItem);
                    insertItem (0, emptyItem);
                }
                else {
                    int idx = indexOfItem(emptyItem);
                    if (idx == -1) {
                        insertItem (0, emptyItem);
                    }
                }
                
                // Each entry goes just above the separator, so it lands below the entries added
                // before it.
                insertItem (separatorIndex(), field);
                commands.addElement(field);
            }
        } else if (command instanceof MenuGroupCommand) {
            separator = new Spacer(getWidth(), 5);
            addItem (separator);

            addItem (new MarqueeItem((MenuGroupCommand)command, getWidth(), getHeight(), 0, false, false, Theme.safeEntryAddItem));
        } else {
            super.addCommand(command);
        }
    }

    private int separatorIndex() {
        return indexOfItem(separator);
    }

    public String getSubtitle() {
        // Appends the model's title, e.g. subtitle "a" and title "b" give "a.b".
        return super.getSubtitle () != null ? super.getSubtitle() + "." + model.getTitle() : model.getTitle();
    }

    public void notifyShown() {
        refreshItems();
        super.notifyShown();
    }
}
