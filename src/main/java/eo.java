/**
 * Declares no members beyond ItemListener. LazyClassForm looks it up by name.
 */
public abstract interface eo extends ItemListener
{
}
