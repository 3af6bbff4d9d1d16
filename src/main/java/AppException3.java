/**
 * Unchecked application exception, built with or without a detail message.
 */
public class AppException3 extends RuntimeException {
    public AppException3() {
        super();
    }
    
    public AppException3(String message) {
        super(message);
    }
}
