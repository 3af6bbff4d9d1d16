/**
 * Declares no members of its own beyond Digest.
 */
public interface ExtendedDigest extends Digest {
}
