import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A display-only text item. Its size is computed from the wrapped text.
 */
public class TextBlock extends Component {
    public String text;
    public String[] lines;    // my wrapped lines
    public int textColor;     // my font color
    public Font font;
    public TextBlock(String id, String text) {
        this(id, text, 0);
    }
    public TextBlock(String id, String text, StyleContext highlightBackground) {
        this(id, text, 0, highlightBackground);
    }
    public TextBlock(String id, String text, int tag) {
        this(id, text, tag, null);
    }
    public TextBlock(String id, String text, int tag, StyleContext highlightBackground) {
        super(id, 0, tag, highlightBackground);

        this.text = text;

    }
    public String getText() {
        return text;
    }

    /**
     * Leaves the current style as it is.
     */
    public void setText2(String text) {
        setTextWithStyle(text, null);
    }

    /**
     * Specify the text displayed in this item.
     * Set the text to null to prevent item from being painted
     * @param text the text itself
     * @param highlightBackground the styleSpec that may have changed, or null to leave unchanged
     */
    public void setTextWithStyle(String text, StyleContext highlightBackground) {
        // Apply the styleSpec if it's been changed
        if (highlightBackground!=null) {
            applyTheme(highlightBackground);
        }

        // Save the text
        this.text = text;
        // Drop the wrapped lines when there is no text
        if (text==null) {
            // Non-null text keeps the old wrapped lines until layoutContent runs again.
            lines = null;
        }
        invalidateParents();
    }

    /**
     * Paints the wrapped lines. The first line starts at x, the following lines at left.
     * @param x the x of the first line
     * @param y the top of the text
     * @param left the left edge for the following lines
     * @param right the right edge
     * @param graphics the graphics object.
     */
    public void paintContent(int x, int y, int left, int right, Graphics graphics) {

        // Relies on layoutContent having set lines for the current non-null text.
        int align = Graphics.TOP;
        if (text == null)
            return;

        // Set the font and color
        graphics.setFont(font);
        graphics.setColor(textColor);

        // Right edge for right-aligned lines
        int right_x = right;
        // The line step includes verticalSpacing, matching the height computed in layoutContent.
        int lineHeight = font.getHeight()+verticalSpacing;
        
        int center_x = 0;
        if (centered) {
            center_x = left+(right-left)/2;
        }
        
        String line;
        for (int i = 0; i < lines.length; i++) {
            line = lines[i];
            int startingPointX = x;
            int startingPointY = y;
            
            // alignRight wins over centered. In both cases x is ignored for every line.
            if (alignRight) {
                startingPointX = right_x;
                align = Graphics.TOP | Graphics.RIGHT;
            } 
            else if (centered) {
                startingPointX = center_x;
                align = Graphics.TOP | Graphics.HCENTER; 
            }
            else {
                align = Graphics.TOP | Graphics.LEFT;
            }
            graphics.drawString(line, startingPointX, startingPointY, align);
            // Only the first line starts at x, so text can continue after earlier content. Later
            // lines start at left.
            x = left;
            y += lineHeight;
        }
    }
    
    /**
     * Wraps the text and computes the content size from the wrapped lines.
     */
    public void layoutContent(int maxContentWidth, int maxContentHeight) { // Calculate the font (for later use)
        // The default font is picked only when there is text. With null text the sizes are zeroed
        // and font may stay null.
        if (text!=null && font==null) {
            font = Font.getDefaultFont();
        }

        if (text==null) {
            contentHeight = 0;
            contentWidth = 0;
            return;
        }

        // Height of one line
        int lineHeight = font.getHeight();

        // wrap the text to a maximum size
        String[] lines2 = TextWrapper.wrapText(text, font, maxContentWidth, maxContentHeight);

        // Total height of the wrapped lines
        contentHeight = (lines2.length*(lineHeight+verticalSpacing))-verticalSpacing;
        
        int maxLineWidth = 0;
        int lineWidth;
        for (int i=0; i<lines2.length; i++) {
            String line = lines2[i];
            lineWidth = font.stringWidth(line);
            if ((lineWidth) > maxLineWidth){
                // Keep the widest line
                maxLineWidth = lineWidth;
            }
        }
        contentWidth = (maxLineWidth);
        
        // save the text for use during painting
        this.lines = lines2;

    }
    public void applyTheme(StyleContext highlightBackground) {
        super.applyTheme(highlightBackground);
        textColor = highlightBackground.getFontColor();
        // The style's font may be null. layoutContent then falls back to the default font when
        // there is text.
        font = highlightBackground.font;
    }
        public String getTitle() {
            if (mode==2) {
                return "button";
            }
            if (mode==1) {
                return "a";
            }
            return "p";
        }
    }
