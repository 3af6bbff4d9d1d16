/*
 * Draws a Component's content as an image, or as one line of text when there is no image.
 * layoutContent sizes the content from the image or from font metrics. paintContent draws it using
 * the font and color that applyTheme copied from the style.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageItem extends Component {
	private Image image;

	private String text;

	private int fontColor;

	private Font font;

	/**
	 * Added to y before the image is drawn; the text path ignores it.
	 */
	private int offsetY;

	/**
	 * -1 means the measured height is used; any other value replaces it in layoutContent.
	 */
	private int fixedHeight;

	public ImageItem(String aLabel, Image aImage, int aLayout, String aText,
			StyleContext aStyle) {
		this(aLabel, aImage, aLayout, aText, 0, aStyle);
	}

	public ImageItem(String aLabel, Image aImage, int aLayout, String aText, int aFlags,
			StyleContext aStyle) {
		super(aLabel, aLayout, aFlags, aStyle);
		fixedHeight = -1;
		image = aImage;
		text = aText;
	}

	public Image getImage() {
		return image;
	}

	/**
	 * Alignment flags apply only when the item spans the full width. Centering draws at the
	 * midpoint with an HCENTER anchor, for example x 10 and right 110 give 60.
	 */
	@Override
	public void paintContent(int x, int y, int clipX, int right, Graphics g) {
		if (image != null) {
			y += offsetY;
			if (fullWidth) {
				if (centered)
					g.drawImage(image, x + (right - x) / 2, y, Graphics.TOP | Graphics.HCENTER);
				else if (alignRight)
					g.drawImage(image, right, y, Graphics.TOP | Graphics.RIGHT);
				else
					g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
			} else
				g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		} else if (text != null) {
			// Text is always drawn from the left edge, with no offset or alignment.
			g.setColor(fontColor);
			g.setFont(font);
			g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Content size follows the image if there is one, then the text, and is zero when there is
	 * neither.
	 */
	@Override
	public void layoutContent(int availableWidth, int availableHeight) {
		if (image != null) {
			contentHeight = image.getHeight();
			contentWidth = image.getWidth();
		} else if (text != null) {
			// Falls back to the platform default font when no theme has supplied one yet.
			if (font == null)
				font = Font.getDefaultFont();
			contentHeight = font.getHeight();
			contentWidth = font.stringWidth(text);
		} else {
			contentHeight = 0;
			contentWidth = 0;
		}
		if (fixedHeight != -1)
			contentHeight = fixedHeight;
	}

	@Override
	public String getTitle() {
		return "img";
	}

	/**
	 * Copies the resolved font color and the style font so paintContent does not query the style
	 * on every paint.
	 */
	@Override
	public void applyTheme(StyleContext style) {
		super.applyTheme(style);
		fontColor = style.getFontColor();
		font = style.font;
	}
}
