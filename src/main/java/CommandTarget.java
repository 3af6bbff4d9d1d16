/**
 * Receives the item that asked the screen for attention: it gained the focus or was fired.
 */
public interface CommandTarget {
	public void handleItemCommand(Component c);
}
