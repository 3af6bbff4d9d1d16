/**
 * Adds nothing to AbstractNamedEntity beyond a public constructor.
 */
public class NamedEntity extends AbstractNamedEntity {

	public NamedEntity(Verifiable owner, String id) {
		super(owner, id);
	}
}
