/*
 * LCDUI command bound to a Credential at construction, carrying four optional strings, caption,
 * hint, description and tooltip, each null until its setter is called.
 */
import javax.microedition.lcdui.Command;

/**
 * A SecurityAnswersCommand is a Command that is associated with a credential.
 */
public class SecurityAnswersCommand extends Command {
    /**
     * The only value the constructor sets; no setter replaces it.
     */
    private Credential owner;
    private String description;
    private String hint;
    private String tooltip;
    private String caption;

    public SecurityAnswersCommand(String label, Credential owner,  int type, int priority) {
        super(label, type, priority);
        this.owner = owner;
    }
    
    public Credential getOwner() {
        return owner;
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

   public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getTooltip() {
        return tooltip;
    }
    
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
   
    
}
