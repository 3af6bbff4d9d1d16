/**
 * CommandForm that adds nothing and only passes title, subtitle and style through.
 */
public class EmptyItem extends CommandForm{

    public EmptyItem(String title, String subtitle, StyleContext style) {
        super(title, subtitle, style);
    }
}
