/**
 * Themed command that also carries a Credential target, read back through getTarget.
 * PasswordScreen builds one for its forgot-password link.
 */
public class LinkCommand extends ThemedCommand {

	private Credential target;
	
	public LinkCommand(String title,Credential target,String name, int type, int priority) {
		super(title,name, type, priority);
		this.target = target;
	}

	public Credential getTarget() {
		return target;
	}
}
