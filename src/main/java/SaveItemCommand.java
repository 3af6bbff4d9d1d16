import javax.microedition.lcdui.Command;

/**
 * A command carrying a MenuItem and a Category; subtitle, hint, tooltip and caption stay null
 * until their setters are called.
 */
public class SaveItemCommand extends Command {
    private String subtitle;
    private String hint;
    private MenuItem model;
    private Category category;
    private String tooltip;
    private String caption;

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
    
    public String getTooltip() {
        return tooltip;
    }
    
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
    
    
   public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCaption() {
        return caption;
    }
    
    public void setCaption(String caption) {
        this.caption = caption;
    }
    
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
