/**
 * Declares three queries without parameters: an enabled flag, a locked flag and a text label.
 */
public interface FileSystemConfig {
	public boolean isEnabled();
	
	public boolean isLocked();
	
	public String getLabel();
}
