/**
 * Single-method factory for StyledItem. Each implementation decides what the int arguments mean.
 */
public interface ItemFactory2 {
    public StyledItem createItem(String type, int style, int highlightBackground, int labelRight, boolean bold);
}
