/*
 * Declares a dismissable flag, an associated Command and a dispose hook.
 */
import javax.microedition.lcdui.Command;

public interface Dismissable
{
  boolean isDismissable ();
  
  Command getCommand ();

  void dispose ();
}
