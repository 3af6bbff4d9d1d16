/**
 * Image-Form mit Text
 *
 */

public class TextImageForm extends ImageForm {
	private String secondary = null;
	private String primary   = null;

    public TextImageForm(String title, String primary, String secondary, String message, StyleContext theme ) {
        super(title, message, theme);
        this.primary   = primary;
        this.secondary = secondary;
        // Must run after both fields are assigned, since it passes them to TextFlow.addText.
        initFields();
    }

    private void initFields() {
        TextFlow.addText( this, primary, secondary );
        setTopEnabled(false); // keine Fokusteilung
    }
}
