/**
 * Marker for the parameters handed to a cipher's init.
 */
public interface CipherParameters {
}
