import javax.microedition.midlet.MIDlet;

/**
 * Holds the MIDlet a controller works for.
 */
public class AppContext {

    private MIDlet midlet;

    public AppContext(MIDlet midlet) {
        this.midlet = midlet;
    }
}
