/**
 * Text helpers for the one-line marquee.
 */
public class TextUtil {

    /**
     * Makes a string fit for drawing on one line: null becomes "", and every
     * carriage return, line feed and tab becomes a space.
     *
     * @param text the text, may be null
     * @return the one-line text, never null
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
    }
}
