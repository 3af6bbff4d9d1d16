/**
 * Adds no members; it only types ItemListener implementations as this interface.
 */
public interface ExtendedMarker extends ItemListener {
}
