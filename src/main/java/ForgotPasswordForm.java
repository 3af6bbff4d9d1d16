/*
 * Builds a form with two security question selectors, each filled from OptionTable.options and
 * followed by a password field for its answer, plus a save command. The form sets itself as the
 * command listener and keeps the caller's listener so it can act on commands first. On save,
 * commandAction copies the chosen question names and the typed answers into the save command, then
 * forwards the command. setCommandListener must be called before any command arrives, because
 * every command is forwarded to the stored listener. Each time the form is shown, both answer
 * fields are cleared.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class ForgotPasswordForm extends CommandForm implements CommandListener {

	private TextInputItem	firstField = null;
	private TextInputItem	secondField = null;
	private TickerSelector	firstChoice = null;
	private TickerSelector	secondChoice = null;
	private SecurityAnswersCommand	saveCommand = null;
	private CommandListener	listener;
	private Credential		owner;

	public ForgotPasswordForm( String title, Credential owner, String caption, StyleContext scheme ) {
		super( title, caption, scheme );
		this.owner = owner;
		buildForm();
	}
	
	private void buildForm()
	{	
		WrappedLabel captionLabel;
		WrappedLabel titleLabel;
 		
		addItem( new Spacer( getWidth(), 5 ));
 		captionLabel = new WrappedLabel( Strings.getString( 113 ), getWidth(), getHeight(), false, Theme.hackLabelItemCorrect );
		addItem( captionLabel );
		
		firstChoice = new TickerSelector( this.getWidth(), this.getHeight(), Theme.hackSelectItem ); 
		// The name, not the label, is what ends up in the credential. Labels are only what the
		// user sees.
		for ( int i = 0; i < OptionTable.options.length; i++ ) { 
			firstChoice.addOption( new ThemedCommand( OptionTable.options[ i ].getLabel(), OptionTable.options[ i ].getName(), Command.ITEM, 0 ) );
		}
		addItem( firstChoice );		
		titleLabel = new WrappedLabel( Strings.getString( 73 ), getWidth(), getHeight(), true, Theme.hackLabelItemCorrect );
		addItem( titleLabel );
		firstField = new TextInputItem( "", "", 128, TextField.PASSWORD, Theme.textFieldItem ); 
		addItem( firstField );		

		addItem( new Spacer( getWidth(), 5 ));
		captionLabel = new WrappedLabel( Strings.getString( 118 ), getWidth(), getHeight(), false, Theme.hackLabelItemCorrect );
		addItem( captionLabel );
		
		secondChoice = new TickerSelector( this.getWidth(), this.getHeight(), Theme.hackSelectItem ); 
		for ( int i = 0; i < OptionTable.options.length; i++ ) { 
			secondChoice.addOption( new ThemedCommand( OptionTable.options[ i ].getLabel(), OptionTable.options[ i ].getName(), Command.ITEM, 0 ) );
		}
		addItem( secondChoice );
		addItem( titleLabel );
		secondField = new TextInputItem( "", "", 128, TextField.PASSWORD, Theme.textFieldItem ); 
		addItem( secondField );
				
		// The save command carries the owning credential, so whoever receives it knows which
		// credential the answers belong to.
		saveCommand = new SecurityAnswersCommand( Strings.getString( 44 ), owner, Command.OK, 0 );
		addCommand( saveCommand );
	}
	

	public synchronized void commandAction( Command c, Displayable s ) {	
		// Only the save command is filled in; every other command is passed on unchanged.
		if( c == saveCommand ) {
			// Hint and tooltip get the first and second question names, and caption and
			// description get the matching answers. The cast holds because every option added in
			// buildForm is a ThemedCommand.
			saveCommand.setHint( ((ThemedCommand) firstChoice.getCommand()).getName() );
			saveCommand.setCaption( firstField.getText2() );
			saveCommand.setTooltip( ((ThemedCommand) secondChoice.getCommand()).getName() );
			saveCommand.setDescription( secondField.getText2() );
		}
		listener.commandAction( c, s );
	}
	
	public void setCommandListener( CommandListener listener) {
		// Registers this form with the superclass so commands reach commandAction first; the
		// caller's listener only receives them from there.
		super.setCommandListener(this);
		this.listener = listener;
	}

	public void notifyShown() {
			// Clears the answers on every show so earlier input never reappears.
			this.firstField.setText3( "" );
			this.secondField.setText3( "" );
		super.notifyShown();
	}

	
}
