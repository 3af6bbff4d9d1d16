/**
 * Abstract styled item that starts its action on key code -5 and reports itself dismissable while
 * its closing flag is set. trigger sets the flag and takes focus; onLayoutComplete and dispose
 * clear it, and setClosing sets it directly. isEnabled always returns true. The element class is
 * looked up by name once and cached in a static field shared by every instance, and a class that
 * cannot be found becomes a NoClassDefFoundError.
 */
public abstract class CommandItem extends StyledItem implements Dismissable, TypedItem {

    private boolean closing = false;

    public CommandItem() {
        super();
    }

    public CommandItem(String name, boolean selected, boolean focus) {
        super(name, selected, focus);
    }

    public CommandItem(String name, boolean selected, boolean focus, StyleContext theme) {
        super(name, selected, focus, theme);
    }

    public void applyTheme(StyleContext theme) {
        super.applyTheme(theme);
    }

    public void onLayoutComplete() {
        closing = false;
        super.onLayoutComplete();
    }

    public void onKeyPressed(int keyCode) {
        // Key code -5 starts closing through trigger; all other keys are ignored.
        if (keyCode == -5) {
            closing = true;
            trigger();
        }
    }

    public boolean isEnabled() {
        return true;
    }
    
    public static Class cachedClass;
    public Class getElementClass() {
        if (cachedClass == null) {
            return cachedClass = loadClass("ExtendedMarker");
        }
        return cachedClass;
    }

    public void trigger() {
        closing = true;
        focus();
    }

    public boolean isDismissable() {
        return closing;
    }

    public void dispose() {
        closing = false;
    }

    public void setClosing(boolean closing) {
        this.closing = closing;
    }

    public static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
