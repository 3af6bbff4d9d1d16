/**
 * <code>Tickable</code> interface.
 */
public interface Tickable {
    /**
     * Takes no arguments and returns nothing.
     */
    public void tick2();
}
