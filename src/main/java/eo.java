/**
 * Declares no members beyond ItemListener. EntryItem looks it up by name.
 */
public abstract interface eo extends ItemListener
{
}
