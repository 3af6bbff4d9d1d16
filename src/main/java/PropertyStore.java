/**
 * Named string properties: format reads one, formatPair sets one, initialize writes them all out.
 */
public interface PropertyStore {
	public String format(String text);
	public String formatPair(String key, String value);
	public void initialize() throws ProcessException;
}
