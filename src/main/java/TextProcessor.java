/**
 * initialize reports setup failure with ProcessException.
 */
public interface TextProcessor {
	public String format(String text);
	public String formatPair(String key, String value);
	public void initialize() throws ProcessException;
}
