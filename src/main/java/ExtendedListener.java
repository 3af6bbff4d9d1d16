/**
 * Declares no members of its own beyond ByteSink.
 */
public interface ExtendedListener extends ByteSink {
}
