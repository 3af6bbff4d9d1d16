import javax.microedition.lcdui.Font;

/**
 * Implements a <code>MarqueeText</code> that scrolls one character every
 * time the <code>nextFrame()</code> method is being called, fitting the text
 * to the given width.
 */
public class MarqueeText {
    /**
     * Start index of the visible part within fullText.
     */
    private int offset = 0;
    private Font font;
    private int width;
    private String fullText;
    private String prefix;
    private String visibleText = null;
    private String suffix;

    /**
     * Constructs the object with the specified strings, displayed in the given
     * width and <code>font</code>.
     *
     * @param prefix the leading text
     * @param suffix the trailing text
     * @param width the available width in pixels
     * @param font the font used for measuring
     */
    public MarqueeText(String prefix, String suffix, int width, Font font) {

        // Both parts are normalised before they are joined.
        this.prefix = TextUtil.normalize(prefix);
        this.suffix = TextUtil.normalize(suffix);

        this.width = width;
        this.font = font;

        // prepare the first complete, continuing String object
        this.rebuild();
    }

    private void rebuild() {
        this.fullText = new StringBuffer().append(this.prefix).append(this.suffix).toString();
        // The offset is reset because the old one may lie past the end of the new text.
        this.offset = 0;
    }

    /**
     * Sets the next frame in the effect, i.e. moves one index ahead in the string.
     */
    public String nextFrame() {

        this.visibleText =
        UiUtils.truncateToWidth(
        this.fullText.substring(this.offset),
        this.width,
        this.font);

        this.offset++;

        // The offset wraps after the last character; for a text of length 5 it runs 0 to 4, then
        // back to 0.
        if(this.offset > this.fullText.length() - 1) {

            this.offset = 0;
        }

        int visibleWidth = this.font.stringWidth(this.visibleText);

        StringBuffer sb = null;

        // Once the tail of the text is visible, the free width is filled from the start of the
        // text. The loop stops when a whole copy no longer fits.
        if(this.fullText.endsWith(this.visibleText)) {

            String addOnText;

            while(visibleWidth < this.width && this.fullText.length() > 0) {

                addOnText = UiUtils.truncateToWidth(this.fullText, this.width - visibleWidth, this.font);
                this.visibleText = new StringBuffer().append(this.visibleText).append(addOnText).toString();

                if(addOnText.length() < this.fullText.length()) break;

                visibleWidth = this.font.stringWidth(this.visibleText);
            }
        }

        return this.visibleText;
    }

    public void setPrefix(String str) {

        this.prefix = TextUtil.normalize(str);
        this.rebuild();
    }

    public void setSuffix(String str) {

        this.suffix = TextUtil.normalize(str);
        this.rebuild();
    }

    public void setFont(Font f) {

        // Unlike the other setters, this does not rebuild or reset the offset.
        this.font = f;
    }

    public void setWidth(int w) {

        this.width = w;
        this.rebuild();
    }

    public void reset() {
        this.offset = 0;
    }
}
