/**
 * ImageForm that, once at construction, adds its secondary and primary text through TextFlow in
 * that order, then calls setTopEnabled(false).
 */
public class InfoForm extends ImageForm {
    
    private String primaryText = null;
    private String secondaryText = null;
    
    public InfoForm(String title, String secondaryText, String primaryText, String subtitle, StyleContext theme) {
        super(title, subtitle, theme);
        
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
        
        initialize();
    }
    
    private void initialize() {
        TextFlow.addText (this, secondaryText, primaryText);
        setTopEnabled(false);
    }
}
