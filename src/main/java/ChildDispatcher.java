/**
 * Passes a tick on to the focused child.
 */
public interface ChildDispatcher {
	public void dispatchToChild();
}
