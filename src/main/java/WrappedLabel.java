/*
 * Shows a styled text label, optionally with a header, either on one line or wrapped into several
 * lines. layout measures the text, shrinks the width to fit it, picks a left, centre or right
 * anchor from the mode, and computes the baseline positions and content height. paintContent lays
 * out again, fills the background, draws the header in the border color and the text in the text
 * color, then draws the border. Once a theme has been applied and setActive(true) has been called,
 * later layouts keep the earlier measurements. After the first paint, the wrap decision no longer
 * changes.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class WrappedLabel extends StyledItem implements TextSource {
	private String text;

	private String header;

	private String[] lines;

	private boolean wrapped;

	/**
	 * Horizontal space taken by side lines: 1 per enabled side once styled, a flat 2 before any
	 * theme.
	 */
	private int extraWidth;

	private int anchor;

	private int fontSize;

	private Font customFont;

	private int wrapWidth;

	private int textX;

	private int textY;

	private int[] lineY;

	private int lineHeight;

	/**
	 * Set by applyTheme; until then layout never marks the label as measured.
	 */
	private boolean styled;

	private boolean active;

	/**
	 * Together with active, stops layout from recomputing once set.
	 */
	private boolean measured;

	/**
	 * After the first paint, layout keeps the wrap decision it already made.
	 */
	private boolean painted;

	/**
	 * When true, the given width is first reduced through innerWidth. This happens in the
	 * constructor and once more in the first applyTheme, which then clears the flag.
	 */
	private boolean scaleWidth;

	public WrappedLabel(String aText, int aWidth, int aHeight, boolean aFocusable,
			StyleContext aStyle) {
		this(null, aText, aWidth, aHeight, -1, false, aFocusable, false, aStyle);
	}

	public WrappedLabel(String aText, int aWidth, int aHeight, int aFontSize,
			boolean aFocusable, StyleContext aStyle) {
		this(null, aText, aWidth, aHeight, aFontSize, false, aFocusable, false, aStyle);
	}

	public WrappedLabel(String aText, int aWidth, int aHeight, int aFontSize,
			boolean aSelectable, boolean aFocusable, StyleContext aStyle) {
		this(null, aText, aWidth, aHeight, aFontSize, aSelectable, aFocusable, false, aStyle);
	}

	/**
	 * Every field gets its default before setContent runs layout, since layout reads them.
	 */
	public WrappedLabel(String aHeader, String aText, int aWidth, int aHeight,
			int aFontSize, boolean aSelectable, boolean aFocusable, boolean aScaleWidth,
			StyleContext aStyle) {
		super("", aSelectable, aFocusable, aStyle);
		text = "";
		header = null;
		lines = null;
		wrapped = false;
		anchor = Graphics.BOTTOM | Graphics.HCENTER;
		fontSize = -1;
		customFont = null;
		textX = 0;
		lineHeight = 0;
		styled = false;
		active = false;
		measured = false;
		painted = false;
		scaleWidth = false;
		scaleWidth = aScaleWidth;
		setContent(aHeader, aText, aScaleWidth ? innerWidth(aWidth, aStyle) : aWidth,
				aHeight, aFontSize);
	}

	/**
	 * Re-runs layout with the stored wrap width now that the theme's font and lines are known.
	 */
	@Override
	public void applyTheme(StyleContext aStyle) {
		super.applyTheme(aStyle);
		styled = true;
		layout(scaleWidth ? innerWidth(wrapWidth, aStyle) : wrapWidth, -1);
		scaleWidth = false;
	}

	/**
	 * Layout runs with height -1, so the unchanged-size shortcut in layout never applies here.
	 */
	public void setContent(String aHeader, String aText, int aWidth, int aHeight,
			int aFontSize) {
		header = aHeader;
		text = aText;
		wrapWidth = aWidth;
		fontSize = aFontSize;
		layout(aWidth, -1);
	}

	/**
	 * Computes width, anchor, line positions and content height for the given width.
	 */
	private void layout(int aWidth, int aHeight) {
		if (isResetPending())
			return;
		// Skips the work when width and height match the current, known size.
		if (aWidth == getItemWidth() && aHeight == getItemHeight()
				&& getItemWidth() != -1 && getItemHeight() != -1 && aWidth != -1
				&& aHeight != -1)
			return;
		// Recomputes unless the label is both active and already measured with content present.
		if (!active || !measured
				|| header == null && text == null && lines == null) {
			setItemWidth(aWidth);
			if (styled) {
				extraWidth = 0;
				if (isEnabledB())
					extraWidth++;
				if (isEnabledE())
					extraWidth++;
			} else
				extraWidth = 2;
			// Narrows the item to fit short text: for example text 40 wide in content 100 with
			// extraWidth 2 gives 40 < 94, so the width becomes 46.
			if (!isFullWidthOnly()
					&& (getFont().stringWidth(text) < getContentWidth()
							- (4 + extraWidth)))
				setWidthFrom(getFont().stringWidth(text) + 4 + extraWidth);
			// Start mode anchors left 2 pixels in (one more past a left line), both centres, and
			// end anchors right 1 pixel in (one more before a right line). With no mode set, textX
			// keeps its previous value.
			if (isModeStart()) {
				textX = 2 + getTopInset();
				if (isEnabledE())
					textX += 1;
				anchor = Graphics.BOTTOM | Graphics.LEFT;
			} else if (isModeBoth()) {
				textX = getContentWidth() / 2 + getTopInset();
				anchor = Graphics.BOTTOM | Graphics.HCENTER;
			} else if (isModeEnd()) {
				textX = getContentWidth() - 1 + getTopInset();
				if (isEnabledB())
					textX--;
				anchor = Graphics.BOTTOM | Graphics.RIGHT;
			}
			int textHeight = 0;
			lineHeight = getFont().getHeight();
			textHeight += lineHeight;
			int availableWidth = getContentWidth() - (4 + extraWidth);
			// Text wider than the space inside the side lines and the 4-pixel margin wraps.
			if (!painted)
				wrapped = getFont().stringWidth(text) > availableWidth;
			int contentHeight;
			// On one line, a header doubles the height: with font 16, 32 plus 2 gives 34. The
			// header then takes the top half and the text sits one line height lower.
			if (!wrapped) {
				if (header != null)
					textHeight *= 2;
				contentHeight = textHeight + 2;
				if (header != null)
					textY = UiUtils.alignOffset(textHeight / 2, lineHeight, false);
				else
					textY = UiUtils.alignOffset(textHeight, lineHeight, false);
				if (isEnabledA()) {
					textY++;
					contentHeight++;
				}
				if (isEnabledD())
					contentHeight++;
			} else {
				// The header becomes lines[0], ahead of the wrapped text lines, which use "-"
				// where a word is split.
				if (header != null) {
					String[] wrappedLines = (UiUtils.wrapWithSuffix(text, "-", availableWidth,
							getFont(), true));
					lines = new String[wrappedLines.length + 1];
					lines[0] = header;
					for (int index = 0; index < wrappedLines.length; index++)
						lines[index + 1] = wrappedLines[index];
				} else
					lines = (UiUtils.wrapWithSuffix(text, "-", availableWidth, getFont(),
							true));
				// Each line adds one font height, plus 2, plus 1 for each enabled top or bottom
				// line.
				contentHeight = textHeight * (lines.length) + 2;
				lineY = new int[lines.length];
				int topOffset = 0;
				if (isEnabledA()) {
					contentHeight++;
					topOffset = 1;
				}
				if (isEnabledD())
					contentHeight++;
				// Each entry is the bottom edge of that line, since drawing uses a BOTTOM anchor.
				// For example, 3 lines of height 16 with a top line and inset 0 give 17, 33, 49.
				for (int index = 0; index < (lines.length); index++)
					lineY[index] = ((index + 1) * lineHeight + topOffset + (getBottomInset()));
			}
			textY += getBottomInset();
			setHeightFrom(contentHeight);
		}
		// Only layouts after a theme count as measurements that can be kept.
		if (styled)
			measured = true;
	}

	/**
	 * Lays out again, then draws the fill, header, text and border.
	 */
	@Override
	public void paintContent(Graphics g, int availableWidth, int availableHeight) {
		layout(availableWidth, availableHeight);
		painted = true;
		int itemWidth;
		int itemHeight;
		int right;
		int bottom;
		// An active label uses its own laid-out size; otherwise the size is derived from the space
		// passed in.
		if (active) {
			itemWidth = getContentWidth();
			itemHeight = getContentHeight();
			right = getLastColumn();
			bottom = getLastRow();
		} else {
			itemWidth = shrinkWidth(availableWidth);
			itemHeight = shrinkHeight(availableHeight);
			right = lastColumnOf(availableWidth);
			bottom = lastRowOf(availableHeight);
		}
		if (getStateFill() != -1 && getStateFill() != -1) {
			// Without a border width the fill is a plain rectangle; otherwise a rounded one whose
			// corner arc equals the border width.
			if (getBorderWidth() == 0) {
				g.setColor(getStateFill());
				g.fillRect(getTopInset(), getBottomInset(), itemWidth, itemHeight);
			} else {
				g.setColor(getStateFill());
				g.fillRoundRect(getTopInset(), getBottomInset(), itemWidth - 1, itemHeight - 1, getBorderWidth(),
						getBorderWidth());
			}
		}
		g.setFont(getFont());
		g.setColor(getStateText());
		// In one-line mode the header is drawn in the border color, 2 pixels below textY, and the
		// text a font height under it.
		if (header != null && !wrapped) {
			g.setColor(getStateBorderColor());
			g.drawString(header, textX, textY + 2, anchor);
		}
		g.setColor(getStateText());
		if (!wrapped)
			if (header != null)
				g.drawString(text, textX, (textY + getFont().getHeight() + 2),
						anchor);
			else
				g.drawString(text, textX, textY, anchor);
		else {
			// When wrapped, lines[0] is the header and gets the border color; without a header it
			// is ordinary text in the text color already set. Null lines are skipped.
			if (header != null)
				g.setColor(getStateBorderColor());
			if (lines != null) {
				if (lines[0] != null)
					g.drawString(lines[0], textX, lineY[0], anchor);
				g.setColor(getStateText());
				for (int index = 1; index < lines.length; index++) {
					if (lines[index] != null)
						g.drawString(lines[index], textX, lineY[index], anchor);
				}
			}
		}
		// With no border width, each enabled side gets its own line; otherwise a single rounded
		// outline is drawn when enabled.
		if (getBorderWidth() == 0) {
			if (isEnabledA()) {
				g.setColor(getStatePaddingA());
				g.drawLine(getTopInset(), getBottomInset(), right, getBottomInset());
			}
			if (isEnabledD()) {
				g.setColor(getStatePaddingB());
				g.drawLine(getTopInset(), bottom, right, bottom);
			}
			if (isEnabledE()) {
				g.setColor(getStatePaddingC());
				g.drawLine(getTopInset(), getBottomInset(), getTopInset(), bottom);
			}
			if (isEnabledB()) {
				g.setColor(getStatePaddingD());
				g.drawLine(right, getBottomInset(), right, bottom);
			}
		} else if (isEnabledC()) {
			g.setColor(getStatePaddingE());
			g.drawRoundRect(getTopInset(), getBottomInset(), itemWidth - 1,
					itemHeight - 1, getBorderWidth(), getBorderWidth());
		}
	}

	/**
	 * With fontSize -1 the theme font is used. Otherwise a font with the theme's face and style at
	 * that size is cached and rebuilt whenever the size no longer matches. fontSize must be a
	 * valid Font size constant, or Font.getFont throws IllegalArgumentException.
	 */
	@Override
	public Font getFont() {
		if (fontSize == -1)
			return super.getFont();
		if (customFont == null
				|| customFont.getSize() != fontSize)
			customFont = Font
					.getFont(super.getFont().getFace(), (super.getFont()
							.getStyle()), fontSize);
		return customFont;
	}

	@Override
	public String getText() {
		return text;
	}

	/**
	 * When wrapped, the lines include the header first; otherwise a single-element array holding
	 * only the text, without the header.
	 */
	public String[] getLines() {
		if (wrapped)
			return lines;
		return (new String[] { text });
	}

	public void setActive(boolean aActive) {
		active = aActive;
	}

	/**
	 * Clears text, header, lines and line positions on top of the superclass reset.
	 */
	public void reset() {
		super.reset();
		text = null;
		lines = null;
		header = null;
		lineY = null;
	}
}
