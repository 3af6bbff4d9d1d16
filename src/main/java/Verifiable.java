/**
 * <code>Verifiable</code> interface.
 */
public interface Verifiable extends Resettable {
    /**
     * Both methods declare FileIOException as a checked exception.
     */
    boolean isValid() throws FileIOException;
    String getLabel() throws FileIOException;
}
