/*
 * Shows a message box made of one IconItem holding text and/or an image, and goes back to the
 * screen that was showing before once a command fires or a timeout runs out. showNotify records
 * the time and the screen to return to, hasChanged ticks the item and gauge and dismisses when the
 * timeout has passed, and commandAction restores the saved screen. A shared default OK command is
 * shown only while it is the sole command: addCommand and removeCommand keep a count to swap it
 * out and back in, and adding a second command turns the timeout off.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * An AlertScreen displays a message box to the user.  It can be an loading
 * screen, error, or whatever other kind of alert you want to display.
 *
 */
public class AlertScreen extends CanvasScreen implements CommandListener {
    /**
     * Static and shared by every alert; a constructor may replace it with a command built from the
     * current OK label.
     */
    public static Command defaultCommand = Theme.okCommand;
    /**
     * Alert.FOREVER means no timeout; hasChanged auto-dismisses only when timeout differs from it.
     */
    private int timeout = Alert.FOREVER;
    /**
     * Set by showNotify; hasChanged measures the timeout in milliseconds from this moment.
     */
    private long shownAt;
    private IconItem alertItem;
    private GaugeItem gauge;
    /**
     * Screen restored on dismissal; showNotify fills it only when it is empty, and commandAction
     * clears it again.
     */
    public Displayable previousDisplay;
    /**
     * Commands added minus commands removed, counting the default that the constructor adds, so it
     * is 1 right after construction.
     */
    private int commandCount;

    public AlertScreen(String name, StyleContext theme) {
        this (name, null, null, null, theme);
    }

    public AlertScreen(String name, String text, Image image, AlertType alertType, StyleContext theme) {
        super(name, theme, true);
        // With neither text nor image no item is made yet; setText or setImage creates it on first
        // use.
        if (text != null || image != null) {
            this.createAlertItem (text, image, null);
        }

        // The label is compared by reference, so a new OK command is built whenever the returned
        // String object differs from the current label, even if the characters match.
        String okLabel = Strings.getString(44);
        if (okLabel != Theme.okCommand.getLabel()) {
            Theme.okCommand = new Command(okLabel, Command.OK, 2);

            defaultCommand = Theme.okCommand;
        }
        // Goes through the overridden addCommand, which brings commandCount to 1.
        addCommand(defaultCommand);
        super.setCommandListener(this);
    }

    public void addCommand(Command command) {
        // Taking the default off first keeps it from showing next to other commands; LCDUI ignores
        // removing a command that is not present, as in the constructor's first call.
        super.removeCommand (defaultCommand);

        super.addCommand(command);

        commandCount++;
        // From a second command on, auto-dismissal is off; a later setTimeout can turn it back on.
        if (commandCount > 1) {
            timeout = Alert.FOREVER;
        }
    }


    public void removeCommand(Command command) {
        super.removeCommand(command);
        commandCount--;
        // The count includes the default added by the constructor, so the default comes back when
        // the count is down to it.
        if (commandCount == 1) {
            super.addCommand (defaultCommand);
        }
    }

    /**
     * A null listener puts this screen back as its own listener, so commands still dismiss it.
     */
    public void setCommandListener(CommandListener listener) {
        if (listener == null) {
            super.setCommandListener(this);
        }
        else {
            super.setCommandListener(listener);
        }
    }

    /**
     * Makes the single IconItem and appends it to the content; without a theme the two-argument
     * IconItem constructor is used.
     */
    private void createAlertItem(String text, Image image, StyleContext theme) {
        if (theme==null) {
            this.alertItem = new IconItem(text, image);
        }
        else {
            this.alertItem = new IconItem(text, image, theme);
        }
        this.alertItem.mode =0;
        this.content.addItem(this.alertItem);
    }

    public void setTimeout (int timeout) {
        this.timeout = timeout;
    }

    public void setText(String text) {
        this.setTextWithLayout (text, null);
    }

    /**
     * Creates the item on first use with the given theme; later calls only reapply a non-null
     * theme before setting the text.
     */
    public void setTextWithLayout(String text, StyleContext theme) {
        if (this.alertItem == null) {
            this.createAlertItem (text, null, theme);
        }
        else {
            if (theme != null) {
                this.alertItem.applyTheme(theme);
            }
        }
        this.alertItem.setText2(text);
    }

    public void setImage(Image image) {
        this.setImageWithLayout (image, null);
    }

    public void setImageWithLayout(Image image, StyleContext theme) {
        if (this.alertItem == null) {
            this.createAlertItem (null, image, theme);
        }
        else {
            if (theme != null) {
                this.alertItem.applyTheme(theme);
            }
        }
        this.alertItem.setImage(image);
    }

    public String getTypeName() {
        return "alert";
    }
    
    /**
     * ORs the superclass result with the item and gauge ticks to decide on a repaint; with timeout
     * 3000 and shownAt 3001 ms ago it dismisses through commandAction instead.
     */
    public boolean hasChanged() {
        boolean refresh = super.hasChanged();
        if (this.alertItem != null) {
            refresh |= this.alertItem.tick();
        }
        if (this.gauge != null) {
            refresh |= this.gauge.tick();
        }

        if (timeout!=Alert.FOREVER) {
            if ((System.currentTimeMillis()-shownAt)>timeout) {
                //dismiss
                commandAction(defaultCommand, this);
                // No repaint is reported once the alert has dismissed itself.
                return false;
            }
        }
        return refresh;
    }

    /**
     * Any command, whatever c is, returns to the saved screen; with nothing saved it does nothing.
     */
    public void commandAction(Command c, Displayable s) {
        if (previousDisplay==null) {
            return;
        }

        Displayable prev = previousDisplay;
        // Cleared before switching, so a later timeout or command cannot switch a second time.
        previousDisplay = null;
        Theme.display.setCurrent(prev);
        
    }
    /**
     * Records when the alert was shown and remembers the display to return to.
     */
    public void showNotify() { 
        shownAt = System.currentTimeMillis();

        // A screen already saved is kept when the alert is shown again.
        if (previousDisplay==null) {
            Displayable current = Theme.display.getCurrent();
            // The alert itself and a null screen are never saved, so dismissing never returns to
            // the alert.
            if (current != this && current != null) {
                previousDisplay = current;
            }
        }

    	super.showNotify();
    }

}
