/*
 * Lists a Category's entries and rebuilds that list only when the shown entries differ from the
 * model. Every time the screen is shown, refreshItems compares shownItems with the model in both
 * directions; on any difference it removes the entry fields and header, then adds one MenuCommand
 * per model item. The overridden addCommand turns a MenuCommand into an EntryItem placed above the
 * separator with a header label on top, turns a NewEntryCommand into a separator plus an add item
 * at the bottom, and passes any other command to the form.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;

/**
 * Displays the entries of a category to the user.
 *
 */
public class EntryListScreen extends CommandForm {

    private Category model;
    /**
     * Model items currently shown; isModified compares them with the model.
     */
    private Vector shownItems = new Vector();
    /**
     * EntryItem fields on the form, kept so removeEntries can take them off.
     */
    private Vector entryItems = new Vector();
    private WrappedLabel headerLabel = null;
    private Spacer separator = null;

    public EntryListScreen(Category model, StyleContext theme) {
        this (model, null, theme);
    }

    public EntryListScreen(Category model, String subtitle, StyleContext appTheme) {
        super(model.getName(), subtitle, appTheme);

        this.model = model;

        NewEntryCommand newEntryCommand = new NewEntryCommand(this.model, Strings.getString(16), Command.ITEM, 0);
        // Added at construction, so the separator that entries are inserted above is already on
        // the form.
        addCommand(newEntryCommand);
    }
    public boolean isModified() {
        // With both empty nothing can differ.
        if (shownItems.isEmpty() && model.isEmpty()) {
            return false;
        }
        boolean modified = false;
        Enumeration en = shownItems.elements();
        MenuItem selectable;
        while (en.hasMoreElements()) {
            selectable = (MenuItem) en.nextElement();
            // An item that is shown but no longer in the model counts as a change.
            if (!model.containsItem(selectable)) {
                modified = true;
                break;
            }
        }

        // The reverse check runs only when the first pass found nothing: a model item that is not
        // shown is also a change.
        if (!modified) {
            en = model.enumerateItems();
            while (en.hasMoreElements()) {
                selectable = (MenuItem) en.nextElement();
                if (!shownItems.contains(selectable)) {
                    modified = true;
                    break;
                }
            }
        }

        return modified;
    }

    /**
     * Clears the tracked items and removes every entry field and the header label; the separator
     * and new entry item stay.
     */
    public void removeEntries() {
        shownItems.removeAllElements();
        Enumeration en = entryItems.elements();
        EntryItem field;
        while (en.hasMoreElements()) {
            field = (EntryItem) en.nextElement();
            removeItemRef(field);
        }
        entryItems.removeAllElements();
        // The label object stays referenced, so addCommand puts it back at the top when the next
        // entry arrives.
        if (headerLabel != null) {
            removeItemRef(headerLabel);
        }
    }

    public void addEntries() {
        Enumeration en = model.enumerateItems();
        MenuItem item;
        while (en.hasMoreElements()) {
            item = (MenuItem) en.nextElement();
            // This is the overridden addCommand, so each item becomes an EntryItem on the form.
            addCommand(new MenuCommand(item, super.getSubtitle(), Command.ITEM, 0));
            this.shownItems.addElement(item);
        }
    }

    public void refreshItems() {
        if (isModified()) {
            removeEntries();
            addEntries();
        }
    }

    public void addCommand(Command command) {
        if (command instanceof MenuCommand) {
            EntryItem field = new EntryItem((MenuCommand) command, getWidth(), getHeight(), 0, false, Theme.safeEntryItem);
            if (field != null) {
                if (headerLabel == null) {
                    headerLabel = new WrappedLabel(Strings.getString(92), getWidth(), getHeight(), false, Theme.topLabelItem);
                    insertItem (0, headerLabel);
                }
                else {
                    // After removeEntries the label is off the form but still referenced; index -1
                    // means it must be inserted again.
                    int idx = indexOfItem(headerLabel);
                    if (idx == -1) {
                        insertItem (0, headerLabel);
                    }
                }
                
                // Inserting at the separator's index pushes it down, so entries keep the order
                // they were added in: with header at 0 and separator at 1, A goes to 1, then B to
                // 2.
                insertItem (separatorIndex(), field);
                entryItems.addElement(field);
            }
        } else if (command instanceof NewEntryCommand) {
            // Each NewEntryCommand appends a new separator and replaces this field, so entries go
            // above the latest one.
            separator = new Spacer(getWidth(), 5);
            addItem (separator);

            addItem (new MarqueeItem((NewEntryCommand)command, getWidth(), getHeight(), 0, false, false, Theme.safeEntryAddItem));
        } else {
            super.addCommand(command);
        }
    }

    private int separatorIndex() {
        return indexOfItem(separator);
    }

    public String getSubtitle() {
        // Subtitle "A" with model title "B" gives "A.B"; without a subtitle only the title is
        // returned.
        return super.getSubtitle () != null ? super.getSubtitle() + "." + model.getTitle() : model.getTitle();
    }

    public void notifyShown() {
        // The entries are refreshed before the superclass handles the show.
        refreshItems();
        super.notifyShown();
    }
}
