import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * The base of every self-drawn screen: a Canvas holding a content Container (the "form" style)
 * that takes the keys. Showing a screen makes it Theme.currentScreen, so its items can repaint
 * themselves, and starts the shared UiUpdateThread once.
 */
public class CanvasScreen extends Canvas {
	public String name;

	public Container content;

	public StyleContext style;

	private CommandListener listener;

	/**
	 * fullScreen is not applied: in full-screen mode the soft keys reach the canvas as keys and
	 * the screen's commands could not be chosen.
	 */
	public CanvasScreen(String name, StyleContext style, boolean fullScreen) {
		this.name = name;
		this.style = style;
		content = new Container(Theme.formItem);
		content.screen = this;
	}

	/**
	 * Clears the screen to white and paints the content.
	 */
	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		paintContent(g);
	}

	/**
	 * Paints the content from content.y down, shifted by its scroll offset.
	 */
	protected void paintContent(Graphics g) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		int top = content.y;
		content.setAvailableHeight(getHeight() - top);
		g.clipRect(0, top, getWidth(), getHeight() - top);
		content.paint(0, top + content.scrollOffset, 0, getWidth(), g);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	protected void showNotify() {
		Theme.currentScreen = this;
		if (Theme.uiUpdateThread == null) {
			Theme.uiUpdateThread = new UiUpdateThread();
			Theme.uiUpdateThread.start();
		}
	}

	/**
	 * Keys go to the content, which hands them to the focused item or moves the focus.
	 */
	protected void keyPressed(int keyCode) {
		int action = 0;
		try {
			action = getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			// a key without a game action
		}
		if (content.handleKeyPress(keyCode, action)) {
			repaint();
			serviceRepaints();
		}
	}

	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}

	/**
	 * True when the content needs another frame; UiUpdateThread then repaints the screen.
	 */
	public boolean hasChanged() {
		return content.tick();
	}

	/**
	 * Called for a component's style changes while it has an observer; the screen has nothing to
	 * do.
	 */
	public void itemStyleChanged(Component item) {
	}

	public void itemStyleRemoved(Component item) {
	}

	/**
	 * Gives the item the focus before the screen is shown.
	 */
	public void prepareItem(Component item) {
		int index = content.indexOf(item);
		if (index >= 0) {
			content.setActiveIndex(index);
		}
	}

	public void setCommandListener(CommandListener listener) {
		super.setCommandListener(listener);
		this.listener = listener;
	}

	/**
	 * Hands the command to the screen's command listener.
	 */
	public void handleCommand(Command command) {
		if (listener != null) {
			listener.commandAction(command, this);
		}
	}
}
