/*
 * Form that adds four item commands right after construction, each leading to a help topic. Each
 * command's label is a string looked up by number in Strings.
 */
import javax.microedition.lcdui.Command;

public class HelpMenu extends ItemAppendingForm {

	public HelpMenu(String title, String description,
			ItemFactory itemFactory, StyleContext styleSource) {
		super(title, description, itemFactory,styleSource);
		addHelpCommands();
	}
	
	private void addHelpCommands() {
		// The second argument is the command name, not its label; handlers can read it through
		// getName to tell the topics apart. All four are Command.ITEM with priority 0.
		ThemedCommand itemback = new ThemedCommand(Strings
				.getString(61), "MainMenueHelp",
				Command.ITEM, 0);
		ThemedCommand sitemback = new ThemedCommand(Strings
				.getString(2), "SubCategoryHelp",
				Command.ITEM, 0);
		
		ThemedCommand settingsHelp = new ThemedCommand(Strings
				.getString(94), "OptionsHelp",
				Command.ITEM, 0);
		ThemedCommand settingsSecurityHelp = new ThemedCommand(Strings
				.getString(100), "OptionsSecurity",
				Command.ITEM, 0);
		addCommand(itemback);
		addCommand(sitemback);
		addCommand(settingsHelp);
		addCommand(settingsSecurityHelp);
	}

}
