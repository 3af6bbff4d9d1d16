/**
 * Checked exception for crypto failures, built with or without a message.
 */
public class CryptoException extends Exception {

    public CryptoException() {
        super();
    }

    public CryptoException(String message) {
        super(message);
    }
}
