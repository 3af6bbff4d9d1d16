/*
 * Shows a form whose category rows come from a Vector held by reference, so changes made to that
 * same Vector are picked up when the screen is next shown. Each category is wrapped in an
 * OwnedCommand and routed through addCommand. addCommand turns it into a themed CategoryItem and
 * inserts it just above the spacer, with a header label kept at the top. notifyShown compares the
 * categories with the ones currently shown and rebuilds every row only when the two sets differ.
 * The spacer must exist before any category row is inserted.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;

/**
 * Lists categories as items between a header label at the top and a spacer above the new category item.
 */
public class CategoryListScreen extends CommandForm {
	/**
	 * The categories to show: the same Vector object the constructor received.
	 */
	private Vector categories = new Vector();

	/**
	 * Categories that currently have a row; hasChanges compares this with categories.
	 */
	private Vector selectedCategories = new Vector();

	/**
	 * Rows added by addCommand, kept so removeCategoryItems can take them out again.
	 */
	private Vector categoryItems = new Vector();

	private WrappedLabel headerLabel = null;

	private Spacer spacer = null;

	public CategoryListScreen(Vector aCategories, String aTitle, String aSubtitle,
			StyleContext aStyle) {
		super(aTitle, aSubtitle, aStyle);
		categories = aCategories;
		// The new category command adds the spacer, so category items inserted before the spacer have a
		// position to use.
		addCommand(new NewCategoryCommand(Strings.getString(93), Command.ITEM, 0));
	}

	/**
	 * Compares the two Vectors as sets in both directions, so order and duplicates are ignored;
	 * for example categories [A, B] against shown [A] reports a change because B has no row.
	 */
	public boolean hasChanges() {
		// Both empty means nothing to show. Categories present with nothing shown yet counts as a
		// change, which builds the rows on the first show.
		if ((categories.isEmpty() && selectedCategories.isEmpty()))
			return false;
		boolean changed = false;
		Enumeration enumeration = selectedCategories.elements();
		while (enumeration.hasMoreElements()) {
			Category category = (Category) enumeration.nextElement();
			if (!categories.contains(category)) {
				changed = true;
				break;
			}
		}
		if (!changed) {
			Enumeration allCategories = categories.elements();
			while (allCategories.hasMoreElements()) {
				Category category = (Category) allCategories.nextElement();
				if (!selectedCategories.contains(category)) {
					changed = true;
					break;
				}
			}
		}
		return changed;
	}

	/**
	 * Clears the selection and removes every category item and the header label; the spacer and
	 * new category item stay.
	 */
	public void removeCategoryItems() {
		selectedCategories.removeAllElements();
		Enumeration enumeration = categoryItems.elements();
		while (enumeration.hasMoreElements())
			removeItemRef((Component) enumeration.nextElement());
		categoryItems.removeAllElements();
		// The label stays in the field, so the next category row re-inserts this same object at
		// the top.
		if (headerLabel != null)
			removeItemRef(headerLabel);
	}

	/**
	 * Each category goes through addCommand, which builds its row. It is also recorded as shown,
	 * so a following hasChanges returns false until the Vector changes.
	 */
	public void addCategoryItems() {
		Enumeration enumeration = categories.elements();
		while (enumeration.hasMoreElements()) {
			Category category = (Category) enumeration.nextElement();
			addCommand(new OwnedCommand(category, super.getSubtitle(), Command.ITEM,
					0));
			selectedCategories.addElement(category);
		}
	}

	public void refreshItems() {
		if (hasChanges()) {
			removeCategoryItems();
			addCategoryItems();
		}
	}

	/**
	 * Category commands become rows instead of menu commands, and the new category command becomes
	 * the spacer plus the add row. Any other command goes to the superclass.
	 */
	@Override
	public void addCommand(Command command) {
		if (command instanceof OwnedCommand) {
			CategoryItem item;
			if (((OwnedCommand) command).getOwner().isHighSecurity())
				item = new CategoryItem((OwnedCommand) command,
						getWidth(), getHeight(), 0, false,
						(Theme.safeCategoryHighSecurityItem));
			else
				item = new CategoryItem((OwnedCommand) command,
						getWidth(), getHeight(), 0, false,
						(Theme.safeCategoryLowSecurityItem));
			if (item != null) {
				// The header is created on the first row and re-inserted at index 0 if
				// removeCategoryItems took it out.
				if (headerLabel == null) {
					headerLabel = (new WrappedLabel(Strings.getString(60),
							getWidth(), getHeight(), false,
							(Theme.topLabelItem)));
					insertItem(0, headerLabel);
				} else if (indexOfItem(headerLabel) == -1)
					insertItem(0, headerLabel);
				// Inserting at the spacer's index puts each new row just above it, so rows keep
				// the order they were added in.
				insertItem(separatorIndex(), item);
				categoryItems.addElement(item);
			}
		} else if (command instanceof NewCategoryCommand) {
			// The 5-pixel spacer marks the boundary between category rows and the add row below
			// it.
			spacer = new Spacer(getWidth(), 5);
			addItem(spacer);
			addItem(new MarqueeItem((NewCategoryCommand) command, getWidth(),
					getHeight(), 0, false, false,
					(Theme.safeCategoryAddItem)));
		} else
			super.addCommand(command);
	}

	/**
	 * The insertion point for category rows is the spacer's current position.
	 */
	private int separatorIndex() {
		return indexOfItem(spacer);
	}

	/**
	 * Rows are brought up to date before the superclass handles the show.
	 */
	public void notifyShown() {
		refreshItems();
		super.notifyShown();
	}
}
