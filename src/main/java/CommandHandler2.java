/*
 * Callback contract that receives an LCDUI command together with the screen that raised it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public interface CommandHandler2 {

	public void handleCommand(Command c,Displayable d);
}
