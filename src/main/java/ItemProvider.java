/**
 * Supplies a single Component through getItem.
 */
public interface ItemProvider {
	public Component getItem();
}
