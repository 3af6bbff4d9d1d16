/*
 * Builds a form that asks for a password twice, then two question choices with an answer each,
 * and, in the non-full version, an extra code field placed first. The form registers itself as its
 * own listener and forwards every command to the listener the caller supplies. Before forwarding
 * the submit command it copies each field's text and each selector's chosen name into that
 * command, so the receiver reads all input from the command object. Showing the form clears every
 * text field, but only in the non-full version.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class CredentialForm extends CommandForm
  implements CommandListener
{
  /**
   * Listener supplied by the caller; commandAction forwards to it with no null check, so
   * setCommandListener must run before any command arrives.
   */
  private CommandListener commandListener;
  private String category = null;
  /**
   * Stays null in the full version, because buildForm only creates it when isFullVersion is false;
   * later methods test for null before using it.
   */
  private TextInputItem codeField = null;
  private TextInputItem passwordField = null;
  private TextInputItem repeatPasswordField = null;
  private TextInputItem firstAnswerField = null;
  private TextInputItem secondAnswerField = null;
  private TickerSelector firstChoices = null;
  private TickerSelector secondChoices = null;
  private boolean fullVersion = false;
  private CredentialCommand submitCommand = null;

  public CredentialForm(String s, String s1, String s2, boolean isFullVersion, StyleContext stylecontext)
  {
    super(s, s1, stylecontext);
    category = s2;
    fullVersion = isFullVersion;
    // buildForm passes category and fullVersion into the submit command, so both fields must be
    // assigned before this call.
    buildForm(fullVersion);
  }

  private void buildForm(boolean isFullVersion) {
    if (!isFullVersion) {
      addItem(new WrappedLabel(Strings.getString(87), getWidth(), getHeight(), true, Theme.hackLabelItemCorrect));

      codeField = new TextInputItem("", "", 128, TextField.PASSWORD, Theme.textFieldItem);
      char[] achar = {'a'};
      codeField.setTextChars(achar, 0, 0);
      addItem(codeField);
    }
    addItem(new WrappedLabel(Strings.getString(96), getWidth(), getHeight(), true, Theme.hackLabelItemCorrect));

    passwordField = new TextInputItem("", "", 128, TextField.PASSWORD, Theme.textFieldItem);
    addItem(passwordField);

    addItem(new WrappedLabel(Strings.getString(95), getWidth(), getHeight(), true, Theme.hackLabelItemCorrect));

    repeatPasswordField = new TextInputItem("", "", 128, TextField.PASSWORD, Theme.textFieldItem);
    addItem(repeatPasswordField);

    addItem(new Spacer(getWidth(), 5));

    addItem(new WrappedLabel(Strings.getString(113), getWidth(), getHeight(), false, Theme.hackLabelItemCorrect));

    firstChoices = new TickerSelector(getWidth(), getHeight(), Theme.hackSelectItem);
    // Both selectors list the same OptionTable entries in the same order; each option keeps the
    // entry's name, which commandAction later reads back.
    for (int i = 0; i < OptionTable.options.length; i++) {
      firstChoices.addOption(new ThemedCommand(OptionTable.options[i].getLabel(), OptionTable.options[i].getName(), Command.ITEM, 0));
    }
    addItem(firstChoices);

    WrappedLabel wrappedLabel = new WrappedLabel(Strings.getString(73), getWidth(), getHeight(), true, Theme.hackLabelItemCorrect);
    addItem(wrappedLabel);

    firstAnswerField = new TextInputItem("", "", 128, TextField.PASSWORD, Theme.textFieldItem);
    addItem(firstAnswerField);

    addItem(new Spacer(getWidth(), 5));

    addItem(new WrappedLabel(Strings.getString(118), getWidth(), getHeight(), false, Theme.hackLabelItemCorrect));

    secondChoices = new TickerSelector(getWidth(), getHeight(), Theme.hackSelectItem);
    for (int i = 0; i < OptionTable.options.length; i++) {
      secondChoices.addOption(new ThemedCommand(OptionTable.options[i].getLabel(), OptionTable.options[i].getName(), Command.ITEM, 0));
    }
    addItem(secondChoices);

    addItem(wrappedLabel);

    secondAnswerField = new TextInputItem("", "", 128, TextField.PASSWORD, Theme.textFieldItem);
    addItem(secondAnswerField);

    // The submit command starts with only category and fullVersion; commandAction fills in the
    // remaining values just before forwarding it.
    submitCommand = new CredentialCommand(Strings.getString(115), category, fullVersion, Command.ITEM, 1);

    addCommand(submitCommand);
  }

  public synchronized void commandAction(Command command, Displayable displayable)
  {
    if (command == submitCommand) {
      // Null only in the full version, where the caption is left as it was.
      if (codeField != null) {
        submitCommand.setCaption(codeField.getText2());
      }
      submitCommand.setGroupName(passwordField.getText2());
      submitCommand.setSummary(repeatPasswordField.getText2());
      // The cast relies on every option added in buildForm being a ThemedCommand; the selected
      // option's name is stored, not its label.
      submitCommand.setIconName(((ThemedCommand)firstChoices.getCommand()).getName());
      submitCommand.setDetail(firstAnswerField.getText2());
      submitCommand.setUrl(((ThemedCommand)secondChoices.getCommand()).getName());
      submitCommand.setHelpText(secondAnswerField.getText2());
    }

    commandListener.commandAction(command, displayable);
  }

  public void setCommandListener(CommandListener listener)
  {
    // Registering this form with the superclass makes its own commandAction run first, so it can
    // fill the submit command before passing it on.
    super.setCommandListener(this);
    commandListener = listener;
  }

  public void notifyShown() {
    // In the full version nothing is cleared and super.notifyShown is not called.
    if (!fullVersion) {
      if (codeField != null) {
        codeField.setText3("");
      }
      passwordField.setText3("");
      repeatPasswordField.setText3("");
      firstAnswerField.setText3("");
      secondAnswerField.setText3("");
      super.notifyShown();
    }
  }
}
