/**
 * Requires one no-argument reset method with no result.
 */
public interface Resettable {
    void reset();
}
