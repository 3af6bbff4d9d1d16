/*
 * Base for LCDUI commands tied to a Credential: the owner is fixed at construction, while an
 * optional description starts null and can be set later.
 */
import javax.microedition.lcdui.Command;

public abstract class AbstractOwnedCommand extends Command {

    private Credential owner;
    private String description;

    public AbstractOwnedCommand(String label, Credential owner, int type, int priority) {
        super(label, type, priority);
        this.owner = owner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Credential getOwner() {
        return owner;
    }
}
