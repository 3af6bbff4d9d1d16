import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * Receives every command of the screens, together with the screen it came from.
 */
public interface ScreenListener {

    public void onCommand(Command c, Displayable d);
}
