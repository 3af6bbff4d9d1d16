public class MainMenuItemFactory implements ItemFactory {
    
    /**
     * Creates the item for the commands "enterSafe", "options" and "disclaimer".
     * @return the item, or null for any other command
     */
    public CommandItem createItem(ThemedCommand command, int time, int width, int style, boolean bold) {
        MarqueeItem item = null;
        // True for any non-null command, so a null command yields null.
        if (command instanceof ThemedCommand) {
                
            String id = command.getName();
            
            // The checks are separate ifs, but the names differ, so at most one matches. Any other
            // name returns null.
            if (id.equals("enterSafe")) {
                item = new MarqueeItem(command, time, width, style, bold, false, Theme.enterSafeItem);
            }
            
            if (id.equals("options")) {
                item = new MarqueeItem(command, time, width, style, bold, false, Theme.optionsItem);
            }
            
            if (id.equals("disclaimer")) {
                item = new MarqueeItem(command, time, width, style, bold, false, Theme.disclaimerItem);
            }
            
        }
        
        return item;
    }
}
