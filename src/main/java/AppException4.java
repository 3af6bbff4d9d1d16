/**
 * Framework exception base class
 * 
 */
public class AppException4 extends RuntimeException {

    /**
     * Unchecked base exception for the framework, with an optional message.
     */
    public AppException4() {
    }

    public AppException4(String message) {
        super(message);
    }

}
