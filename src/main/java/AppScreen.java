/**
 * A screen the MIDlet shows: it is told when it is shown and hidden, and can pause its items.
 */
public interface AppScreen {

    /**
     * Called before the screen is shown.
     */
    public void notifyShown();

    /**
     * Called when the screen is no longer to animate its items.
     */
    public void notifyHidden();

    /**
     * Pauses the items of the screen.
     */
    public void refreshFields();
}
