/**
 * Framework exception base class
 * 
 */
public class RuntimeCryptoException extends RuntimeException {

    /**
     * Unchecked: it extends RuntimeException, so throwing methods need not declare it.
     */
    public RuntimeCryptoException() {
    }

    public RuntimeCryptoException(String message) {
        super(message);
    }

}
