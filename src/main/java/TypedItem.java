/**
 * Typed Item
 */
public interface TypedItem extends Triggerable { 

    public boolean isEnabled();
    
    /**
     * Returns a Class object; the interface puts no rule on which one.
     */
    public Class getElementClass();
    
        
}
