import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * A screen with an image, a wrapped message and one OK command. Callers block in awaitDismissal or
 * its timed form until that command is chosen.
 */
public class HeadingScreen extends CommandForm implements CommandListener  {
    // The items which are displayed in the dialog
    private Command actionCommand = null;
    private String actionLabel = null;
    private boolean dismissed = false;
    private WrappedLabel headingItem;
    private ImageItem imageItem;
    
    /**
     * Creates a screen with an image, a message and a single action command.
     * @param title title of the screen
     * @param theHeadingMessage Text to show below the heading image
     * @param theActionLabel Label of the action command
     * @param theHeadingImage Image that is placed before headingItem
     */
    public HeadingScreen(String title, String theHeadingMessage, String theActionLabel, Image theHeadingImage, StyleContext style) {
    	super(title, "", style);
    	
        initialize(theHeadingMessage, theActionLabel, theHeadingImage);
    }
    
    public void applyStyle(StyleContext themeSpec) {
        super.applyStyle(themeSpec);
    }
    
    
    /**
     * Initialize the dialog.
     * @param theHeadingMessage Text to show below the heading image
     * @param theActionLabel Label of the action command
     * @param theHeadingImage Image that is placed before headingItem
     */
    private void initialize(String theHeadingMessage, String theActionLabel, Image theHeadingImage) {
    	setCommandsEnabled(false);
    	// The image is added before the heading, so it comes first in the item order.
    	setHeadingImage(theHeadingImage);
    	setHeading(theHeadingMessage);
    	
    	// Add callback to the dialog.
        this.setCommandListener(this);

        // Finally, add command
        setActionLabel(theActionLabel);
    }
    
    /**
     * Waits until the dialog is dismissed.
     */
    public void awaitDismissal() {
    	// Reset so that a dismissal from an earlier wait does not end this one at once.
    	dismissed = false;

    	// Wait until the dialog is dismissed
    	while (!dismissed) {
    		try {
    			synchronized(this) {
    				// Timed wait. dismissed is read outside the lock, so the loop rechecks it at
    				// least every 150 ms even if a notify is missed.
    				this.wait(150);
    			}
    			Thread.yield();
    		} catch (InterruptedException ie) {
    			// Do nothing
    		}
    	}
    }

    /**
     * Waits until the dialog is dismissed or the timeout has passed.
     * A timeout of -1 waits without limit.
     * @param timeoutMillis the timeout in milliseconds
     */
    public void awaitDismissal(int timeoutMillis) {
        // Zero or any other negative timeout makes the loop condition false at once, so the method
        // returns without waiting.
        if (timeoutMillis == -1) {
            awaitDismissal();
            return;
        }
        long startTime = System.currentTimeMillis();
        
        dismissed = false;
        // both conditions are evaluated (non-short-circuit &)
        while (!dismissed & (System.currentTimeMillis() - timeoutMillis < startTime)) {
            try {
                synchronized(this) {
                    this.wait(150);
                }
                Thread.yield();
            } catch (InterruptedException ie) {
                // Do nothing
            }
        }
    }

    public void commandAction(Command command, Displayable d) {
        // If the command is the action, dismiss the dialog.
        if(command == actionCommand) {
            // Any other command only wakes the waiters, which then check dismissed and wait again.
            dismissed = true;
        }
        
        synchronized(this) {
            this.notifyAll();
        }
    }
    
    /**
     * Sets the text to display inside this heading screen.
     * @param newHeadingMessage The heading message to display.
     */
    public void setHeading(String newHeadingMessage) { 
    	if (headingItem != null) {
    		// The label is rebuilt only when the text differs. It goes back in at the same index
    		// so its position in the form is kept.
    		if (!headingItem.getText().equals(newHeadingMessage)) {
    			int i = indexOfItem(headingItem);
    			
    			removeItemRef(headingItem);
        		headingItem = new WrappedLabel(newHeadingMessage, this.getWidth(), this.getHeight(), false, Theme.dialogueTextItem);
        		insertItem(i, headingItem);
    		}
    	} 
    	else {
    		headingItem = new WrappedLabel(newHeadingMessage, this.getWidth(), this.getHeight(), false, Theme.dialogueTextItem);
    		addItem(headingItem);
    	}
    }

    /**
     * Sets the image to display inside this heading screen.
     * @param newHeadingImage The heading image to display.
     */
    public void setHeadingImage(Image newHeadingImage) { 		
    	if (imageItem != null) {
    		// Images are compared by reference, so a different Image object always rebuilds the
    		// item.
    		if (imageItem.getImage() != newHeadingImage) {
    			int i = indexOfItem(imageItem);
    			
    			removeItemRef(imageItem);
        		imageItem = new ImageItem("", newHeadingImage, 51, "", Theme.dialogueImageItem);
        		insertItem(i, imageItem);
    		}
    	} 
    	else {
    		imageItem = new ImageItem("", newHeadingImage, 51, "", Theme.dialogueImageItem);
    		addItem(imageItem);
    	}
    }
    
    /**
     * Set the action label
     * @param label the action label
     */
    public void setActionLabel(String label) {
        // Replace the command to change its label
        if (!label.equals(actionLabel) || actionCommand == null) {
            // The old command is removed first, so only one action command is on the screen.
            if (actionCommand != null)
                removeCommand(actionCommand);
            actionCommand = new Command(label, Command.OK, 1);
            actionLabel = label;
            addCommand(actionCommand);
        }
    }


    @Override
    public Component findPausedItem() {
        return null;
    }
}
