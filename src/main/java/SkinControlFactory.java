/**
 * Item factory turning each themed command into a MarqueeItem styled with Theme.menueItem.
 */
public class SkinControlFactory implements ItemFactory {

	public CommandItem createItem(ThemedCommand cmd, int left, int top,
			int orderIndex, boolean isSensitive) {
		return new MarqueeItem(cmd, left, top, orderIndex, isSensitive,
				Theme.menueItem);

	}

}
