/**
 * Every field is set once in the constructor. getLabel returns the title.
 */
public class SimpleFileSystemConfig implements FileSystemConfig {

    private String title;
    
    private boolean isEnabled;
    
    private boolean isLocked;
    
    private boolean isSearch;
    
    /**
     * 
     * @param enabled if this entry is enabled
     * @param locked if this entry is locked
     * @param search the search flag
     * @param title the entry label
     */
    public SimpleFileSystemConfig(boolean enabled, boolean locked, boolean search, String title) {
        this.title = title;
        isEnabled = enabled;
        isLocked = locked;
        isSearch = search;
    }
    
    public boolean isEnabled() {
        return isEnabled;
    }
    
    public boolean isLocked() {
        return isLocked;
    }
    
    /**
     * Returns the label
     */
    public String getLabel() {
        return title;
    }
}
