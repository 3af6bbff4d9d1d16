import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A component holding other components. Its renderer (the style's key 39) lays them out and moves
 * the focus between them; keys go to the focused item first. The content scrolls by scrollOffset
 * (zero or less) to keep the focused item inside the available height.
 */
public class Container extends Component {
	public int scrollOffset;

	private Vector items = new Vector();
	private int availableHeight;
	private Component focusedItem;
	private StyleContext focusedItemStyle;

	public Container(StyleContext style) {
		super(style);
	}

	public Component[] getItems() {
		Component[] array = new Component[items.size()];
		items.copyInto(array);
		return array;
	}

	public void addItem(Component item) {
		insertItem(items.size(), item);
	}

	public void insertItem(int index, Component item) {
		item.parent = this;
		items.insertElementAt(item, index);
		itemsChanged();
	}

	public void setItem(int index, Component item) {
		item.parent = this;
		items.setElementAt(item, index);
		itemsChanged();
	}

	public void removeItem(int index) {
		items.removeElementAt(index);
		itemsChanged();
	}

	public void clear() {
		items.removeAllElements();
		scrollOffset = 0;
		itemsChanged();
	}

	public int indexOf(Component item) {
		return items.indexOf(item);
	}

	/**
	 * Keeps the selection on the focused item; when that item is gone, the next layout focuses the
	 * first item that can take the focus.
	 */
	private void itemsChanged() {
		int index = items.indexOf(focusedItem);
		if (index < 0) {
			focusedItem = null;
		}
		if (renderer != null) {
			renderer.selectedIndex = index < 0 ? ContentRenderer.NONE : index;
			if (index < 0) {
				renderer.rowPending = true;
			}
		}
		invalidateParents();
		layoutValid = false;
	}

	public Component getFocusedItem() {
		return focusedItem;
	}

	/**
	 * Gives the item the focus style and the previous focused item its own style back.
	 */
	public void setFocus(Component item, int direction) {
		if (item == focusedItem) {
			return;
		}
		Component previous = focusedItem;
		focusedItem = item;
		if (previous != null) {
			previous.setTheme(focusedItemStyle);
		}
		if (item != null) {
			focusedItemStyle = item.applyTempStyle(item.getEffectiveStyle(), direction);
		}
		layoutValid = false;
	}

	public void setAvailableHeight(int height) {
		availableHeight = height;
	}

	public void setActiveIndex(int index) {
		if (index < items.size() && renderer != null) {
			renderer.selectItem(index, (Component) items.elementAt(index), 0);
		}
	}

	public void setHighlight(int offset) {
		scrollOffset = offset;
	}

	/**
	 * The focused item takes the key first. Otherwise the renderer moves the focus; UP and DOWN
	 * with nothing to move to scroll by half the available height.
	 */
	public boolean handleKeyPress(int keyCode, int action) {
		if (focusedItem != null && focusedItem.handleKeyPress(keyCode, action)) {
			return true;
		}
		Component next = renderer != null ? renderer.findNextItem(keyCode, action) : null;
		if (next != null) {
			scrollTo(next.y, next.height);
			return true;
		}
		if (action == Canvas.UP || action == Canvas.DOWN) {
			int old = scrollOffset;
			scrollTo(action == Canvas.UP ? -scrollOffset - availableHeight / 2 : -scrollOffset + availableHeight, availableHeight / 2);
			return scrollOffset != old;
		}
		return false;
	}

	/**
	 * Scrolls the least needed to show the range top..top+size, within the content.
	 */
	private void scrollTo(int top, int size) {
		if (top + size + scrollOffset > availableHeight) {
			scrollOffset = availableHeight - top - size;
		}
		if (top + scrollOffset < 0) {
			scrollOffset = -top;
		}
		if (scrollOffset < availableHeight - height) {
			scrollOffset = availableHeight - height;
		}
		if (scrollOffset > 0) {
			scrollOffset = 0;
		}
	}

	/**
	 * Also ticks the focused item (a blinking cursor, for one).
	 */
	public boolean tick() {
		boolean changed = super.tick();
		if (focusedItem != null) {
			changed |= focusedItem.tick();
		}
		return changed;
	}

	/**
	 * A new layout keeps the focused item in view, so that items inserted above it cannot push it
	 * out of sight, where it is neither painted nor laid out and so takes no keys.
	 */
	public void layoutItem(int available, int limit) {
		super.layoutItem(available, limit);
		if (focusedItem != null) {
			scrollTo(focusedItem.y, focusedItem.height);
		}
	}

	/**
	 * Without a renderer the items are stacked.
	 */
	public void layoutContent(int availableWidth, int maxWidth) {
		contentWidth = 0;
		contentHeight = 0;
		for (int i = 0; i < items.size(); i++) {
			Component item = (Component) items.elementAt(i);
			item.x = 0;
			item.y = contentHeight;
			contentWidth = Math.max(contentWidth, item.measureWidth(availableWidth, maxWidth));
			contentHeight += item.measureHeight(availableWidth, maxWidth);
		}
	}

	public void paintContent(int left, int top, int minX, int maxX, Graphics graphics) {
		for (int i = 0; i < items.size(); i++) {
			Component item = (Component) items.elementAt(i);
			item.paint(left, top + item.y, minX, maxX, graphics);
		}
	}

	public String getTitle() {
		return "form";
	}
}
