import javax.microedition.lcdui.Command;

/**
 * The security questions the credential forms offer. The label is shown; the name is what the
 * credential stores and what a later answer is compared with, so names must never change.
 */
public class OptionTable {

    public static final ThemedCommand[] options = {
        new ThemedCommand(Strings.getString(52), "question1", Command.ITEM, 0),
        new ThemedCommand(Strings.getString(56), "question2", Command.ITEM, 0),
        new ThemedCommand(Strings.getString(62), "question3", Command.ITEM, 0),
        new ThemedCommand(Strings.getString(64), "question4", Command.ITEM, 0),
        new ThemedCommand(Strings.getString(66), "question5", Command.ITEM, 0)
    };
}
