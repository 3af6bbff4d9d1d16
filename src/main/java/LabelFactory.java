/**
 * Creates the StyledItem for a label text from a width, a height, an index and whether it can take
 * the focus.
 */
public interface LabelFactory {
    public StyledItem createItem(String text, int width, int height, int index, boolean focusable);
}
