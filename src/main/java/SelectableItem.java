/**
 * An item that may take the focus.
 */
public interface SelectableItem {

	/**
	 * True when the item can take the focus.
	 */
	public boolean isActive();

	/**
	 * True while the item holds the focus.
	 */
	public boolean isFocusGranted();
}
