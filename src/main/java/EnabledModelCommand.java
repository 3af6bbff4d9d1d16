/**
 * An EnabledModelCommand is a command which references a Category on which
 * it operates, and can be disabled.
 */
public class EnabledModelCommand extends AbstractOwnedCommand {
    private Category model;
    private boolean enabled;

    public EnabledModelCommand(String label, Credential owner, Category model, boolean enabled, int type, int priority) {
        super(label, owner, type, priority);
        this.model = model;
        // The enabled flag is fixed at construction; no setter changes it.
        this.enabled = enabled;
    }

    public Category getModel() {
        return model;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
}
