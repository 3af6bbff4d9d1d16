/**
 * Label factory producing WrappedLabel items styled with Theme.labelItem; the order index is
 * ignored.
 */
public class KeyLabelFactory implements LabelFactory {



	public StyledItem createItem(String label, int left, int top,
			int orderIndex, boolean isSensitive) {
		return new WrappedLabel(label, left, top, isSensitive,
					Theme.labelItem);

	}
}
