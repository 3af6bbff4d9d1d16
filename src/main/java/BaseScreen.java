import javax.microedition.lcdui.Graphics;

/**
 * A screen of items under a title bar. The screen style gives the title style (key 2) and the
 * focus style of the items (key 1). An item that gains the focus or is fired (Component.focus)
 * is handed to the CommandTarget registered with setCommandTarget.
 */
public class BaseScreen extends CanvasScreen {
	private TextBlock titleItem;

	private CommandTarget commandTarget;

	public BaseScreen() {
		this(null, Theme.defaultItem);
	}

	public BaseScreen(String title, StyleContext style) {
		super(title, style, false);
		titleItem = new TextBlock(null, title);
		useStyle(style);
	}

	public void applyStyle(StyleContext style) {
		useStyle(style);
		repaint();
	}

	private void useStyle(StyleContext style) {
		this.style = style;
		StyleContext titleStyle = (StyleContext) style.getProperty(2);
		if (titleStyle != null) {
			titleItem.setTheme(titleStyle);
		}
		StyleContext focusStyle = (StyleContext) style.getProperty(1);
		if (focusStyle != null) {
			content.focusTheme = focusStyle;
		}
	}

	public void setTitle(String title) {
		super.setTitle(title);
		titleItem.setText2(title);
		repaint();
	}

	/**
	 * Registers the target that takes the items passed to focusComponent.
	 */
	public void setCommandTarget(CommandTarget target) {
		commandTarget = target;
	}

	public void focusComponent(Component c) {
		if (commandTarget != null) {
			commandTarget.handleItemCommand(c);
		}
	}

	public int addItem(Component item) {
		return addItemWithStyle(item, null);
	}

	/**
	 * A given style replaces the item's own; it is applied at the item's next layout.
	 */
	public int addItemWithStyle(Component item, StyleContext style) {
		if (style != null) {
			item.theme = style;
			item.initialized = false;
		}
		content.addItem(item);
		return content.getItems().length - 1;
	}

	public void setItem(int index, Component item) {
		content.setItem(index, item);
	}

	public void insertItem(int index, Component item) {
		content.insertItem(index, item);
	}

	public void removeItem(int index) {
		content.removeItem(index);
	}

	public void clearAll() {
		content.clear();
	}

	/**
	 * Paints the title bar, then the items below it.
	 */
	protected void paint(Graphics g) {
		content.y = 0;
		if (titleItem.text != null) {
			titleItem.paint(0, 0, 0, getWidth(), g);
			content.y = titleItem.height;
		}
		paintContent(g);
	}
}
