/**
 * Declares no members of its own beyond those of CommandHandler2.
 */
public interface Marker extends CommandHandler2 {
}
