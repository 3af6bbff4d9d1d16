/**
 * Defines lifecycle for objects.
 */
public interface Lifecycle {

    /**
     * This method should do initial setup operations.
     */
    public void start();

    /**
     * This method should stop the object and release its resources.
     */
    public void stop();
}
