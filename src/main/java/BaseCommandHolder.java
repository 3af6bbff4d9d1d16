/**
 * Abstract AppException3 that passes the command id to its superclass and keeps the given
 * Verifiable.
 */
public abstract class BaseCommandHolder extends AppException3 {
	private Verifiable verifiable;

	public BaseCommandHolder(Verifiable verifier, String commandId) {
		super(commandId);
		verifiable = verifier;
	}
}
