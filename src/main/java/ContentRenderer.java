import javax.microedition.lcdui.Graphics;

/**
 * Lays out and paints the items of a Container and moves the focus between them. A style hands
 * one out under key 39; a renderer owned by one component is copied for the next, so subclasses
 * need a public no-argument constructor.
 */
public abstract class ContentRenderer {
	/** No item selected: any value not below the number of items. */
	public static final int NONE = Integer.MAX_VALUE;

	public Component owner;
	public Container container;
	/** Size of the laid-out content. */
	public int width;
	public int height;
	public int layoutMode;
	public int lineFlags;
	/** Horizontal gap between items in a row and vertical gap between rows. */
	public int itemGap;
	public int rowGap;
	/** While true, the next layout focuses the first item that can take the focus. */
	public boolean rowPending = true;
	public int selectedIndex = NONE;

	public void applyTheme(StyleContext style) {
		itemGap = style.borderHeight;
		rowGap = style.borderWidth;
	}

	public abstract void layout(Component parent, int availableWidth, int limit);

	public abstract void paint(Component parent, int x, int y, int minX, int maxX, Graphics g);

	public boolean isDirty() {
		return false;
	}

	/**
	 * Moves the selection for a key; returns the newly selected item, or null.
	 */
	public Component findNextItem(int keyCode, int action) {
		return null;
	}

	public void startRow(int index, Component item) {
		selectItem(index, item, 0);
	}

	public void selectItem(int index, Component item, int direction) {
		selectedIndex = index;
		container.setFocus(item, direction);
	}

	/**
	 * Steps from the selected item over the items that cannot take the focus (mode 0), steps
	 * times; without wrap it stops at either end. Returns null when nothing was found.
	 */
	public Component scanItems(Component[] items, boolean forward, int steps, boolean wrap) {
		Component found = null;
		int i = selectedIndex >= items.length ? (forward ? -1 : items.length) : selectedIndex;
		for (int step = 0; step < steps; step++) {
			Component next = null;
			for (int n = 0; n < items.length && next == null; n++) {
				i += forward ? 1 : -1;
				if (i < 0 || i >= items.length) {
					if (!wrap) {
						return found;
					}
					i = forward ? 0 : items.length - 1;
				}
				if (items[i].mode != 0) {
					next = items[i];
				}
			}
			if (next == null) {
				break;
			}
			found = next;
		}
		return found;
	}

	/**
	 * Paints the item only where it meets the clip rectangle.
	 */
	public void paintItem(Component item, int row, int x, int y, int minX, int maxX, int clipX, int clipY,
			int clipWidth, int clipHeight, Graphics g) {
		if (y < clipY + clipHeight && y + item.height > clipY && x < clipX + clipWidth && x + item.width > clipX) {
			item.paint(x, y, minX, maxX, g);
		}
	}
}
