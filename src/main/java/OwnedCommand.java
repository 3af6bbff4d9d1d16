/**
 * ThemedCommand bound to a Category. getName joins the inherited name and the category title with
 * a dot, so "edit" and "Mail" give "edit.Mail", or only the title when the name is null; getLabel
 * returns the category's name, or null without an owner.
 */
public class OwnedCommand extends ThemedCommand {
    private Category owner;

    public OwnedCommand(Category owner, String name, int type, int priority) {
        this (owner, name, null, type, priority);
    }

    public OwnedCommand(Category owner, String name, String label, int type, int priority) {
        super(name, label, type, priority);
        this.owner = owner;
    }

    public Category getOwner() {
        return owner;
    }

    public String getName() {
        return (super.getName() != null ? super.getName() + "." + owner.getTitle() : owner.getTitle());
    }
    
    public String getLabel() {
        if (getOwner() != null) {
            return getOwner().getName();
        }
        return null;
    }
    
}
