/**
 * An item that may hold the focus.
 */
public interface SelectableItem {

	/**
	 * True while the item holds the focus.
	 */
	public boolean isFocusGranted();
}
