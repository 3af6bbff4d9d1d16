/**
 * Something that holds a text.
 */
public interface TextSource {
	public String getText();
}
