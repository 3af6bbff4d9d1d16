/**
 * No file exists at the path; the path and the message go to PathException.
 */
public class PathNotFoundException extends PathException {
	public PathNotFoundException(String name, String type) {
		super(name, type);
	}
}
