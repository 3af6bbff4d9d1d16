import javax.microedition.lcdui.TextField;

/**
 * Activation screen: shows the application id and the product key and takes the activation
 * code. getTitle returns the typed code, which ScreenManager2.getActivationCode reads.
 */
public class ActivationForm extends CommandForm implements Titled {
    private TextInputItem codeField = null;

    public ActivationForm(String title, String subtitle, String appId, String productKey, StyleContext styleContext) {
        super(title, subtitle, styleContext);
        addItem(new Spacer(getWidth(), 10));
        addItem(new TextBlock("", Strings.getString(48)));
        addItem(new TextBlock("", appId));
        addItem(new Spacer(getWidth(), 5));
        addItem(new TextBlock("", Strings.getString(65)));
        addItem(new TextBlock("", productKey));
        addItem(new Spacer(getWidth(), 5));
        addItem(new TextBlock("", Strings.getString(50)));
        codeField = new TextInputItem("", "", 128, TextField.ANY, Theme.textFieldItem);
        addItem(codeField);
    }

    /**
     * The typed activation code; "" while nothing has been typed.
     */
    public String getTitle() {
        return codeField.getText2();
    }
}
