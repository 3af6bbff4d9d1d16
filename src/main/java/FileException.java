/**
 * Base class for an entity that has an owner and an id.
 */
public abstract class FileException extends FileSystemException {

	private Verifiable owner;

	/**
	 * Construct an entity with a specified id, and that owner.
	 * @param owner this objects owner.
	 * @param id this objects id
	 */
	public FileException(Verifiable owner, String id) {
		// The id goes to the FileSystemException constructor, and the owner is only stored here.
		super(id);
		this.owner = owner;
	}
}
