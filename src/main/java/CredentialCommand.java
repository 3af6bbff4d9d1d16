/*
 * A Command subclass that carries a value string and an enabled flag, both set once in the
 * constructor, plus optional descriptive strings filled in later through setters. The descriptive
 * fields are only stored and returned here; nothing in this class reads them itself.
 */
import javax.microedition.lcdui.Command;

public class CredentialCommand extends Command
{
    private String value;
    private boolean enabled;
    /**
     * These string fields start null and stay null until their setter is called, so callers must
     * allow for null.
     */
    private String caption;
    private String groupName;
    private String summary;
    private String iconName;
    private String url;
    private String detail;
    private String helpText;

    /**
     * Label, type and priority go to Command; v and e have no setters, so they stay fixed for the
     * command's life.
     */
    public CredentialCommand(String label, String v, boolean e, int type, int priority)
    {
        super(label, type, priority);
        value = v;
        enabled = e;
    }

    public String getValue()
    {
        return value;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    /**
     * Returns the summary
     */
    public String getSummary()
    {
        return summary;
    }

    /**
     * Sets the summary
     */
    public void setSummary(String directiveSummary)
    {
        summary = directiveSummary;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String d)
    {
        detail = d;
    }

    /**
     * Returns the icon name
     */
    public String getIconName()
    {
        return iconName;
    }

    /**
     * Sets the icon name
     */
    public void setIconName(String name)
    {
        iconName = name;
    }

    /**
     * Returns the group name
     */
    public String getGroupName()
    {
        return groupName;
    }

    /**
     * Sets the group name
     */
    public void setGroupName(String name)
    {
        groupName = name;
    }

    /**
     * Returns the help text
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Sets the help text
     */
    public void setHelpText(String help) {
        helpText = help;
    }
    
    public String getUrl()
    {
        return url;
    }

    public void setUrl(String u)
    {
        url = u;
    }
}
