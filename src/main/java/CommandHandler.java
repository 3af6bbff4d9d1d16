/*
 * Callback contract that receives a Command and the Component that issued it.
 */
import javax.microedition.lcdui.Command;

public abstract interface CommandHandler
{
  public abstract void handleCommand(Command command, Component source);
}
