/**
 * The claimed and real sizes are passed to the superclass unchanged.
 */
public class SizedItem extends AbstractOwnedCommand {

	public SizedItem(String id, Credential requester, int claimedSize,
			int realSize) {
		super(id, requester, claimedSize, realSize);
	}

}
