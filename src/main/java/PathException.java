/**
 * Abstract FileSystemException keeping a name; the two-argument form also passes its second
 * argument to the superclass.
 */
public abstract class PathException extends FileSystemException {
	private String name;

	public PathException(String aName) {
		name = aName;
	}

	public PathException(String aMessage, String aType) {
		super(aType);
		name = aMessage;
	}
}
