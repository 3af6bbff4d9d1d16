/**
 * Simple control operations
 *
 */
public interface Controllable {

    void pause();
    void resume();
    void stop();
    /**
     * Both queries return booleans; nothing here fixes an order for the calls.
     */
    boolean isPaused();
    boolean isActive();

}
