/*
 * The owning Category is set once by the constructor; description and hint are optional text that
 * stays null until their setters run.
 */
import javax.microedition.lcdui.Command;

/**
 * A ModelCommand is a command which references a Category on which
 * it operates.
 */
public class ModelCommand extends Command {
    private Category owner;
    private String description;
    private String hint;

    public ModelCommand(Category owner, String label, int type, int priority) {
        super(label, type, priority);
        this.owner = owner;
    }

    public Category getOwner() {
        return owner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
