/**
 * Holds a name; the two-argument form passes the type to the superclass.
 */
public abstract class AbstractNamedItem extends DataException {
	private String name;

	public AbstractNamedItem(String aName) {
		name = aName;
	}

	public AbstractNamedItem(String aMessage, String aType) {
		super(aType);
		name = aMessage;
	}
}
