/**
 * <code>Triggerable</code> interface.
 */
public interface Triggerable {
    /**
     * Takes no arguments and returns nothing.
     */
    public void trigger();
}
