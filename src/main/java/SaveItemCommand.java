import javax.microedition.lcdui.Command;

/**
 * A command carrying a MenuItem and a Category; key, note, path and secret stay null
 * until their setters are called.
 */
public class SaveItemCommand extends Command {
    private String key;
    private String note;
    private MenuItem model;
    private Category category;
    private String path;
    private String secret;

    public SaveItemCommand(MenuItem model, Category category, String label, int type, int priority) {
        super(label, type, priority);
        this.model = model;
        // The category the entry is saved into.
        this.category = category;
    }
    
    public MenuItem getModel() {
        return model;
    }
    
    public Category getCategory() {
        return category;
    }
    
    public String getPath() {
        return path;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    
   public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }
    
    public void setSecret(String secret) {
        this.secret = secret;
    }
    
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
