/**
 * Builds a fixed detail screen. After the base form's title and text, it appends a column of text
 * blocks separated by spacers of the form's width, and places the count line, name and phone among
 * stored strings.
 */
public class DetailForm extends CommandForm {
    public DetailForm(String title, String text, long count, String name, String phone, StyleContext styleContext) {
        super(title, text, styleContext);
        addDetails(count, name, phone);
    }

    private void addDetails(long count, String name, String phone) {
        addItem(new Spacer(getWidth(), 10));
        addItem(new TextBlock("", formatCountLabel(count)));
        addItem(new Spacer(getWidth(), 5));
        addItem(new TextBlock("", Strings.getString(59)));
        addItem(new TextBlock("", Strings.getString(80)));
        addItem(new Spacer(getWidth(), 5));
        addItem(new TextBlock("", Strings.getString(48)));
        addItem(new TextBlock("", name));
        addItem(new Spacer(getWidth(), 5));
        addItem(new TextBlock("", Strings.getString(65)));
        addItem(new TextBlock("", phone));
        addItem(new Spacer(getWidth(), 5));
        addItem(new TextBlock("", Strings.getString(55)));
    }

    private String formatCountLabel(long count) {
        // Counts above 1 and exactly 1 share the prefix string 85 but take different suffixes (58
        // and 49). Zero or a negative count gets the standalone string 28.
        if (count > 1L) {
            return new StringBuffer().append(Strings.getString(85)).append(count).append(Strings.getString(58)).toString();
        }
        if (count == 1L) {
            return new StringBuffer().append(Strings.getString(85)).append(count).append(Strings.getString(49)).toString();
        }
        return Strings.getString(28);
    }
}
