import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * This class provides a category edit form.
 */
public class CategoryEditForm extends CommandForm implements CommandListener {
	
	/**
	 * The listener to catch events.
	 */
	private CommandListener listener;
	
	/**
	 * The category to be edited.
	 */
	private Category category;
	
	/**
	 * The field for storing the name of the category.
	 */
	private TextInputItem nameField = null;
	
	/**
	 * The chooser for the strength of the category name.
	 */
	private TickerSelector strengthChoice = null;
	
	/**
	 * This model map was hacked in order to be able to pass a pointer to the changed category.
	 */
	private ModelCommand saveCommand = null;
	
	/**
	 * Constructor that accepts A Category and an existing label in order to alter the
	 * properties of an existing Category. Uses labeled selector(s) and TinputField(s). 
	 * 
	 * @param subtitle subtitle of the form, or null
	 * @param newCategory Category to be edited, preferably from the model
	 * @param title title to be displayed
	 * @param style StyleContext - optional
	 */
	public CategoryEditForm(String title, Category newCategory, String subtitle, StyleContext style) {
		super(title, subtitle, style);
		// Must be set before buildForm(), which reads it to prefill the name field and to
		// build saveCommand.
		category = newCategory;
		buildForm();
	}
	
	/**
	 * This internal method is used for phased construction of fields.
	 */
	private void buildForm() {
		
		// First of all the name of the category
		addItem(new WrappedLabel(Strings.getString(101), 
				getWidth(), getHeight(), true, Theme.topLabelItem));
		
		// Name field with a maximum size of 128 characters and no input constraints
		nameField = new TextInputItem("", 
									(category == null ? "" : category.getName()), 
										128, 
										TextField.ANY, 
										Theme.textFieldItem);
		// Prefilled with the current name, or blank for a null category; limited to 128
		// characters.
		addItem(nameField);
		
		// Second of all the strength of that category
		addItem(new Spacer(getWidth(), 5));
		addItem(new WrappedLabel(Strings.getString(71), 
				getWidth(), getHeight(), false, Theme.securityLabel));
		
		// complexity options
		strengthChoice = new TickerSelector(getWidth(), 
								getHeight(), 
								Theme.hackSelectItem);
		// The names "low" and "high" are what commandAction copies into the save command's hint.
		strengthChoice.addOption(new ThemedCommand(Strings.getString(90), "low", Command.ITEM, 0));
		strengthChoice.addOption(new ThemedCommand(Strings.getString(46), "high", Command.ITEM, 0));
		addItem(strengthChoice);
		
		// The save command
		saveCommand = new ModelCommand(category, Strings.getString(115),
				Command.ITEM,
				0);
		// Carries the category so the listener can tell which one was edited.
		addCommand(saveCommand);
	}	

	/**
	 * This method is delegated all commands from the MainScreen,
	 * and here we handle directly Category edition types. Obviously
	 * rests the delegation to the effective listener.
	 * 
	 * For now the only category related commad is the save category.
	 */
	public void commandAction(Command c, Displayable source) {
		//we can intervene to set the nae 
		if (c == saveCommand) {
			// Here we should update the object to be saved
			saveCommand.setDescription(nameField.getText2());
			// Copies the selected option's name, so the hint is "low" or "high".
			saveCommand.setHint(((ThemedCommand)strengthChoice.getCommand()).getName());
		}
		
		// Every command, including save after its update, goes on to the listener. Until
		// setCommandListener is called, listener is null.
		listener.commandAction(c, source);
	}

	public void setCommandListener(CommandListener l) {
		// We do this in order to "self-retract" the possiblility of catching Category Commands
		super.setCommandListener(this);
		// The form registers itself with super so it sees save first; l then receives every
		// command.
		listener = l;
	}
}
