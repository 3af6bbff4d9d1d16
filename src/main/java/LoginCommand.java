/**
 * The OK command of the master password prompt; the typed password is checked against its owner.
 */
public class LoginCommand extends AbstractOwnedCommand {

	public LoginCommand(String label, Credential master, int type,
			int priority) {
		super(label, master, type, priority);
	}

}
