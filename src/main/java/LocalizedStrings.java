/**
 * Four text constants, each looked up from Strings by number once, when this interface is
 * initialized.
 */
public interface LocalizedStrings {
    public final static String headerText = Strings.getString(5);
    public final static String footerText = Strings.getString(7);
    public final static String helpMessage = Strings.getString(97);
    public final static String errorMessage = Strings.getString(14);
}
