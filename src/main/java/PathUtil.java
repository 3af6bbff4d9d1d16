/**
 * Path helpers for the file system classes.
 */
public class PathUtil {

	/**
	 * Turns every '/' and '\' into the given separator; null stays null.
	 */
	public static String normalize(String path, char sep) {
		if (path == null) {
			return null;
		}
		return path.replace('/', sep).replace('\\', sep);
	}

	/**
	 * True for the root path, which is the separator alone.
	 */
	public static boolean isRootPath(String path, char sep) {
		return String.valueOf(sep).equals(normalize(path, sep));
	}
}
