/**
 * Builds a CommandItem for a themed command at a given size and index.
 */
public interface ItemFactory {
    public CommandItem createItem (ThemedCommand command, int width, int height, int index, boolean newLine);
}
