/*
 * Builds the activation, detail and info screens and an alert screen, wiring them to shared
 * Command objects. Commands from the three forms go to a CommandHandler2. Each form factory
 * creates the form, adds its commands, registers this object as listener, applies the display mode
 * through updateLevel and sets the background as the middle skin layer. The latest screen of each
 * kind is kept in a field and replaced by the next call.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class ScreenManager2 implements CommandListener {

	/**
	 * Passed to each form's updateLevel.
	 */
	private int displayMode = 0;

	/**
	 * When null, getBackground loads a resource image on every call.
	 */
	private Image background = null;

	private CommandHandler2 commandHandler = null;

	/**
	 * These command objects are shared by every screen built here and exposed through getters, so
	 * they can be matched by identity.
	 */
	private Command primaryCommand = new Command(Strings
			.getString(91), Command.EXIT, 1);

	private Command secondaryCommand = new Command(Strings
			.getString(41), Command.EXIT, 1);

	private Command backCommand = new Command(Strings
			.getString(51), Command.BACK, 1);

	private Command exitCommand = new Command(Strings
			.getString(43), Command.OK, 1);

	private EmptyItem placeholder = null;

	private ActivationForm activationScreen = null;

	private DetailForm appScreen = null;

	private InfoForm infoScreen = null;

	private HeadingScreen screen = null;

	public ScreenManager2(int mode, Image background, CommandHandler2 dispatcher) {
		commandHandler = dispatcher;
		displayMode = mode;
		this.background = background;
	}

	public AppScreen createActivationScreen(String appName2, String entryName2) {
		// The form's second argument and the TaggedCommand's tag both name the screen.
		activationScreen = new ActivationForm(Strings
				.getString(47), "Activation",
				appName2, entryName2, Theme.changePasswordScreen);
		TaggedCommand tCommand = new TaggedCommand(Strings
				.getString(43), Command.OK, 1, "Activation");
		activationScreen.addCommand(tCommand);
		// The activation screen gets both shared EXIT commands; the detail screen below gets only
		// the secondary one.
		activationScreen.addCommand(this.primaryCommand);
		activationScreen.addCommand(this.secondaryCommand);

		activationScreen.setCommandListener(this);
		activationScreen.updateLevel(displayMode);
		// Takes the result of getBackground, which is null when no image was given and loading
		// fails.
		activationScreen.setMiddleImage(getBackground());
		return activationScreen;
	}

	public AppScreen createAppScreen(long time, String party, String identifier) {
		appScreen = new DetailForm(Strings.getString(32),
				"ByAppScreen", time, party, identifier,
				Theme.changePasswordScreen);
		TaggedCommand tCommand = new TaggedCommand(Strings
				.getString(43), Command.OK, 1, "ByAppScreen");
		appScreen.addCommand(tCommand);
		appScreen.addCommand(this.secondaryCommand);

		appScreen.setCommandListener(this);
		appScreen.updateLevel(displayMode);
		appScreen.setMiddleImage(getBackground());
		return appScreen;
	}

	public AppScreen createInfoScreen(String string, String string1,
			String string2) {

		infoScreen = new InfoForm(Strings.getString(81),
				string, string1, string2, Theme.helpScreen);
		// The info screen carries only the back command.
		infoScreen.addCommand(backCommand);
		infoScreen.setCommandListener(this);
		infoScreen.updateLevel(displayMode);
		infoScreen.setMiddleImage(getBackground());
		return infoScreen;
	}

	public void commandAction(final Command c, final Displayable d) {
		System.out.println("LLL");
		// on a thread of its own: the handler may wait, and the event thread must go on painting
		new Thread() { public void run() { commandHandler.handleCommand(c, d); } }.start();
		// Printed right after the thread starts, without waiting for the handler.
		System.out.println("LLLLLLLLL");
	}

	/**
	 * Without a constructor image, this loads /background.png from resources on every call and
	 * returns null on IOException. Nothing is cached.
	 */
	public Image getBackground() {
		if (background == null)
			try {
				return Image.createImage("/background.png");
			} catch (IOException e) {
				return null;
			}
		else
			return background;
	}

	/**
	 * @return Returns the primaryCommand.
	 */
	public Command getPrimaryCommand() {
		return primaryCommand;
	}

	/**
	 * @return Returns the secondaryCommand.
	 */
	public Command getSecondaryCommand() {
		return secondaryCommand;
	}

	public String getActivationCode(Displayable displayable) {
		System.out.println("actcode01");
		// Requires a Titled screen, since any other Displayable throws ClassCastException; the
		// code returned is the screen's title.
		Titled screen = (Titled) displayable;
		return screen.getTitle();
	}

	public AlertScreen createSelectionItem(String applicationName,
			String selectionContent, int index, Image highlight) {
		// Shown until dismissed because of Alert.FOREVER. It carries only exitCommand, which is of
		// type OK, and no listener is set here. index is not used.
		AlertScreen screen = new AlertScreen(applicationName,
				Theme.editEntryScreen);
		screen.setImage(highlight);
		screen.setText(selectionContent);
		screen.setTimeout(Alert.FOREVER);
		screen.addCommand(exitCommand);

		return screen;
	}

}
