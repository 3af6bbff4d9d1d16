/**
 * Passes the name and type straight to AbstractNamedItem.
 */
public class SimpleNamedItem extends AbstractNamedItem {
	public SimpleNamedItem(String name, String type) {
		super(name, type);
	}
}
