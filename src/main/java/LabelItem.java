/*
 * Draws a text item, optionally led by a label line, with a fill, an optional icon, and either
 * per-side edge lines or a rounded outline. setContent and applyTheme store the text and width and
 * run updateLayout. updateLayout picks the anchor and x from the mode, chooses single or wrapped
 * layout, and sizes the item. paintContent runs updateLayout again with the painted size, then
 * draws from the cached textX, textY, lines and lineOffsets. The first paint freezes the
 * single/multi-line choice, and an active item that is styled and laid out keeps its layout.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LabelItem extends StyledItem implements Selectable {
    private Image backgroundIcon = null;
    private String text = "";
    private String label = null;
    private String[] lines = null;
    private boolean multiline = false;
    private int borderSize;
    private int anchorPoint = Graphics.BOTTOM | Graphics.HCENTER;
    private int fontSize = -1;
    private Font customFont = null;
    private int widthLimit;
    private int textX = 0;
    private int textY = 0;
    private int[] lineOffsets;
    private int lineHeight;
    private boolean styled = false;
    private boolean active = false;
    private boolean laidOut = false;
    private boolean painted = false;
    private boolean scaleWidth = false;

    /**
     * No label, inherited font size (-1), not selectable and no width scaling.
     */
    public LabelItem(String text, int width, int height, boolean focusable, StyleContext styleContext) {
        this(null, text, width, height, -1, false, focusable, false, styleContext);
    }

    public LabelItem(String label, String text, int width, int height, int fontSize, boolean selectable, boolean focusable, boolean scaleWidth, StyleContext styleContext) {
        super("", selectable, focusable, styleContext);
        this.scaleWidth = scaleWidth;
        // With scaleWidth, the width goes through innerWidth before the first layout.
        setContent(label, text, scaleWidth ? innerWidth(width, styleContext) : width, height, fontSize);
    }

    @Override
    public void applyTheme(StyleContext styleContext) {
        super.applyTheme(styleContext);
        // Property 348 names a background icon loaded through the shared image cache; a failed
        // load keeps the previous icon.
        String string = styleContext.getString(348);
        if (string != null && string.length() != 0) {
            try {
                this.backgroundIcon = ImageCache.getInstance().loadImage(string);
            } catch (IOException e) {
            }
        }
        // From here on, borderSize comes from the E and B edge flags and layouts are recorded in
        // laidOut.
        this.styled = true;
        updateLayout(this.scaleWidth ? innerWidth(this.widthLimit, styleContext) : this.widthLimit, -1);
        // Scaling applies only up to the first applyTheme; later themes lay out with widthLimit
        // unchanged.
        this.scaleWidth = false;
    }

    public void setContent(String label, String text, int width, int height, int fontSize) {
        this.label = label;
        this.text = text;
        this.widthLimit = width;
        this.fontSize = fontSize;
        updateLayout(width, -1);
    }

    private void updateLayout(int width, int height) {
        textX = 1;
        textY = 0;
        if (isResetPending()) {
            return;
        }
        // Skips the work when the size is unchanged and fully known. Calls with height -1, as from
        // setContent and applyTheme, never take this shortcut.
        if (width == getItemWidth() && height == getItemHeight() && getItemWidth() != -1 && getItemHeight() != -1 && width != -1 && height != -1) {
            return;
        }
        if (!this.active || !laidOut || label == null && text == null && lines == null) {
            setItemWidth(width);
            if (styled) {
                // A styled item counts one unit per enabled side edge (B and E); before styling,
                // two units are assumed.
                borderSize = 0;
                if (isEnabledB()) {
                    borderSize++;
                }
                if (isEnabledE()) {
                    borderSize++;
                }
            } else {
                borderSize = 2;
            }
            if (getIcon() != null && isTextAlignLeft()) {
                textX += getIcon().getWidth();
            }
            // Unless the item is full-width only, text narrower than the content shrinks the item
            // to text width + 4 + borderSize; e.g. text 50 wide with borderSize 2 gives 56.
            if (!isFullWidthOnly() && getFont().stringWidth(text) < getContentWidth() - (4 + borderSize)) {
                setWidthFrom(getFont().stringWidth(text) + 4 + borderSize);
            }
            // The mode chooses the anchor. Start anchors left after the inset, plus one with the E
            // edge. Both centres at half the content width. End anchors right at the last column,
            // minus one with the B edge.
            if (isModeStart()) {
                textX = textX + 2 + getTopInset();
                if (isEnabledE()) {
                    textX++;
                }
                anchorPoint = Graphics.BOTTOM | Graphics.LEFT;
            } else if (isModeBoth()) {
                textX = textX + getContentWidth() / 2 + getTopInset();
                anchorPoint = Graphics.BOTTOM | Graphics.HCENTER;
            } else if (isModeEnd()) {
                textX = textX + (getContentWidth() - 1) + getTopInset();
                if (isEnabledB()) {
                    textX--;
                }
                anchorPoint = Graphics.BOTTOM | Graphics.RIGHT;
            }
            int top = 0;
            lineHeight = getFont().getHeight();
            // Width left for text on a line; e.g. content 100, borderSize 2 and textX 4 leave 90.
            int available = getContentWidth() - (4 + borderSize + textX);
            // The wrap decision is only remade until the first paint and is kept afterwards.
            if (!painted) {
                multiline = getFont().stringWidth(text) > available;
            }
            int rowHeight = lineHeight;
            // In a single line with a label, the row holds the label and the text, so its height
            // doubles. Two spacing units are added, and the A and D edges add one each.
            if (!multiline) {
                if (label != null) {
                    rowHeight *= 2;
                }
                int total = top + (rowHeight + 2);
                if (isEnabledA()) {
                    textY++;
                    total++;
                }
                if (isEnabledD()) {
                    total++;
                }
                setHeightFrom(total);
                if (getIcon() != null && getContentHeight() < getIcon().getHeight()) {
                    setHeightFrom(getIcon().getHeight());
                }
                // The vertical offset comes from UiUtils.alignOffset over half the row when a
                // label is present, or over the whole content height otherwise.
                if (label != null) {
                    textY += UiUtils.alignOffset(rowHeight / 2, lineHeight, false);
                } else {
                    textY += UiUtils.alignOffset(getContentHeight(), lineHeight, false);
                }
                textY += getBottomInset();
                setHeightFrom(total);
                if (getIcon() != null && getContentHeight() < getIcon().getHeight()) {
                    setHeightFrom(getIcon().getHeight());
                }
            } else {
                if (label != null) {
                    String[] wrapped = UiUtils.wrapWithSuffix(text, "-", available, getFont(), true);
                    lines = new String[wrapped.length + 1];
                    lines[0] = label;
                    for (int index = 0; index < wrapped.length; index++) {
                        lines[index + 1] = wrapped[index];
                    }
                } else {
                    lines = UiUtils.wrapWithSuffix(text, "-", available, getFont(), true);
                }
                // Each line costs the row height plus 2; e.g. 3 lines of 12 give 42, plus one for
                // each of the A and D edges.
                int total = rowHeight * lines.length + 2 * lines.length;
                lineOffsets = new int[lines.length];
                int borderOffset = 0;
                if (isEnabledA()) {
                    total++;
                    borderOffset = 1;
                }
                if (isEnabledD()) {
                    total++;
                }
                for (int index = 0; index < lines.length; index++) {
                    // Baselines sit one row apart starting one row down, shifted by the A edge and
                    // the bottom inset; e.g. row 12 with A on and inset 0 gives 13, 25, 37.
                    lineOffsets[index] = (index + 1) * rowHeight + borderOffset + getBottomInset();
                }
                setHeightFrom(total);
            }
        }
        // Only styled items record laidOut, so unstyled ones lay out again on every call.
        if (styled) {
            laidOut = true;
        }
    }

    /**
     * An active item draws in the laid-out content box, while an inactive one shrinks the box from
     * the painted size.
     */
    public void paintContent(Graphics graphics, int width, int height) {
        int boxWidth;
        int boxHeight;
        int rightEdge;
        int bottomEdge;
        updateLayout(width, height);
        this.painted = true;
        if (this.active) {
            boxWidth = getContentWidth();
            boxHeight = getContentHeight();
            rightEdge = getLastColumn();
            bottomEdge = getLastRow();
        } else {
            boxWidth = shrinkWidth(width);
            boxHeight = shrinkHeight(height);
            rightEdge = lastColumnOf(width);
            bottomEdge = lastRowOf(height);
        }
        // A fill of -1 means no fill. A zero border width selects a plain rectangle; otherwise a
        // rounded one with that corner size is used.
        if (getStateFill() != -1 && getStateFill() != -1) {
            if (getBorderWidth() == 0) {
                graphics.setColor(getStateFill());
                graphics.fillRect(getTopInset(), getBottomInset(), boxWidth, boxHeight);
            } else {
                graphics.setColor(getStateFill());
                graphics.fillRoundRect(getTopInset(), getBottomInset(), boxWidth - 1, boxHeight - 1, getBorderWidth(), getBorderWidth());
            }
        }
        graphics.setFont(getFont());
        graphics.setColor(getStateText());
        // The label is drawn in the border colour, and the text one font height below it; without
        // a label the text sits at textY.
        if (this.label != null && !this.multiline) {
            graphics.setColor(getStateBorderColor());
            graphics.drawString(this.label, this.textX, this.textY + 2, this.anchorPoint);
        }
        graphics.setColor(getStateText());
        if (!this.multiline) {
            if (this.label != null) {
                graphics.drawString(this.text, this.textX, this.textY + getFont().getHeight() + 2, this.anchorPoint);
            } else {
                graphics.drawString(this.text, this.textX, this.textY, this.anchorPoint);
            }
        } else {
            if (this.label != null) {
                graphics.setColor(getStateBorderColor());
            }
            if (this.lines != null) {
                if (this.lines[0] != null) {
                    graphics.drawString(this.lines[0], this.textX, this.lineOffsets[0], this.anchorPoint);
                }
                graphics.setColor(getStateText());
                for (int index = 1; index < this.lines.length; index++) {
                    if (this.lines[index] != null) {
                        graphics.drawString(this.lines[index], this.textX, this.lineOffsets[index], this.anchorPoint);
                    }
                }
            }
        }
        // The icon's offsets add the gap and padding to the insets for each alignment; e.g.
        // centred in width 100 with a 20-wide icon, gap 0 and inset 0 gives x 40.
        if (getIcon() != null) {
            int iconX = getIconGap();
            int iconY = getIconPadding();
            if (isTextAlignLeft()) {
                iconX += getTopInset();
            } else if (isTextAlignCenter()) {
                iconX = getContentWidth() / 2 + iconX + getTopInset() - getIcon().getWidth() / 2;
            } else if (isTextAlignRight()) {
                iconX = getContentWidth() - iconX + getTopInset() - getIcon().getWidth();
            }
            if (isTextAlignTop()) {
                iconY += getBottomInset();
            } else if (isTextAlignMiddle()) {
                iconY = getContentHeight() / 2 + iconY + getBottomInset() - getIcon().getHeight() / 2;
            } else if (isTextAlignBottom()) {
                iconY = getContentHeight() - iconY + getBottomInset() - getIcon().getHeight();
            }
            graphics.drawImage(getIcon(), iconX, iconY, Graphics.TOP | Graphics.LEFT);
        }
        // Without rounding, each enabled flag draws one edge: A top, D bottom, E left, B right.
        // With rounding, only flag C draws, as a full outline.
        if (getBorderWidth() == 0) {
            if (isEnabledA()) {
                graphics.setColor(getStatePaddingA());
                graphics.drawLine(getTopInset(), getBottomInset(), rightEdge, getBottomInset());
            }
            if (isEnabledD()) {
                graphics.setColor(getStatePaddingB());
                graphics.drawLine(getTopInset(), bottomEdge, rightEdge, bottomEdge);
            }
            if (isEnabledE()) {
                graphics.setColor(getStatePaddingC());
                graphics.drawLine(getTopInset(), getBottomInset(), getTopInset(), bottomEdge);
            }
            if (isEnabledB()) {
                graphics.setColor(getStatePaddingD());
                graphics.drawLine(rightEdge, getBottomInset(), rightEdge, bottomEdge);
            }
        } else if (isEnabledC()) {
            graphics.setColor(getStatePaddingE());
            graphics.drawRoundRect(getTopInset(), getBottomInset(), shrinkWidth(width) - 1, shrinkHeight(height) - 1, getBorderWidth(), getBorderWidth());
        }
    }

    public Image getIcon() {
        return this.backgroundIcon;
    }

    @Override
    public Font getFont() {
        // -1 keeps the inherited font. Any other size builds a font with the same face and style,
        // caches it, and rebuilds it when its size differs.
        if (fontSize == -1) {
            return super.getFont();
        }
        if (customFont == null || customFont.getSize() != fontSize) {
            customFont = Font.getFont(super.getFont().getFace(), super.getFont().getStyle(), fontSize);
        }
        return customFont;
    }

    /**
     * Active items keep their layout once built and paint within the full content box.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void reset() {
        super.reset();
        this.text = null;
        this.lines = null;
        this.label = null;
        this.lineOffsets = null;
    }
}
