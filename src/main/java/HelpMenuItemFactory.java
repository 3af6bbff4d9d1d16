/**
 * Builds help-menu entries as MarqueeItem objects styled with Theme.helpMenuItem, passing
 * position, flags and cyclic through unchanged.
 */
public class HelpMenuItemFactory implements ItemFactory
{
	
	public CommandItem createItem (ThemedCommand command, int x, int y, int flags, boolean cyclic) 
	{
		MarqueeItem item = null;
		// A null command fails this check, so the method then returns null.
		if (command instanceof ThemedCommand)
		{
			item = new MarqueeItem (command, x, y, flags, cyclic, false, Theme.helpMenuItem);
		}
		return item;
	}
}
