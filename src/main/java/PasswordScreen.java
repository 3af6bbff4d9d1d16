/*
 * Password prompt form that sits between its commands and the caller's listener. Adding an owned
 * command builds a label, a masked 128-character text field and a forgot-password link. On every
 * command, an owned command first gets the typed password as its description, and then the
 * caller's listener runs. The field is cleared each time the screen is shown.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class PasswordScreen extends ItemAppendingForm implements
		CommandListener {

	private TextInputItem passwordField;
	private CommandListener userListener;

	public PasswordScreen(String title, String description,
			StyleContext styleSource) {
		super(title, description, styleSource);

	}

	public void addCommand(Command cmd) {
		if (cmd instanceof AbstractOwnedCommand) {
			AbstractOwnedCommand ownedCommand = (AbstractOwnedCommand) cmd;
			// The label text depends on whether the command is a LoginCommand.
			addItem(new WrappedLabel(
					cmd instanceof LoginCommand ? Strings.getString(109)
							: Strings.getString(63),
					getWidth(), getHeight(), false, Theme.hackLabelItem));
			passwordField = new TextInputItem("", "",
					128, TextField.PASSWORD,
					Theme.textFieldItem);
			addItem(passwordField);
			// This re-enters addCommand. There the LinkCommand becomes a spacer plus a MarqueeItem
			// instead of a real command.
			addCommand(new LinkCommand(Strings
					.getString(114), ownedCommand
					.getOwner(), "forgotPassword", Command.ITEM, 0));
		}
		// Every call adds a 5-pixel spacer, including the nested LinkCommand call.
		addItem(new Spacer(getWidth(), 5));
		if (cmd instanceof LinkCommand)
			addItemWithStyle(new MarqueeItem((LinkCommand) cmd, getWidth(), getHeight(),
					0, false, false), Theme.forgotPasswordMenuItem);
		else
			super.addCommand(cmd);
	}

	public void commandAction(Command c, Displayable d) {
		if (c instanceof AbstractOwnedCommand) {
			AbstractOwnedCommand ownedCommand = (AbstractOwnedCommand) c;
			// Requires that an owned command was added first, since passwordField is created
			// there.
			ownedCommand.setDescription(passwordField.getText2());
		}
		// userListener must already be set through setCommandListener.
		userListener.commandAction(c, d);
	}

	public void setCommandListener(CommandListener listener) {
		// The screen registers itself as the LCDUI listener and keeps the caller's listener to
		// forward to.
		super.setCommandListener(this);
		this.userListener = listener;
	}

	public void notifyShown() {
		// Clearing before super.notifyShown means each showing starts with an empty field.
		passwordField.setText3("");
		super.notifyShown();
	}
}
