/*
 * Base for themed UI items drawn as nested boxes: margin, border, padding, an optional side image,
 * an optional label, and content drawn by a subclass or by a pluggable renderer. Styling is
 * applied lazily: layoutItem calls applyTheme or init before the first measurement, and applyTheme
 * copies the theme's spacing, alignment bits, background and border into fields. layoutItem
 * computes width, height and the background box and then sets layoutValid. paint uses those sizes
 * and records contentX/contentY, which repaintRegion adds up the parent chain. Changes clear
 * layoutValid and go through refresh to repaint on the current screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Component {
    public int style;
    public CommandHandler commandListener;
    public Command command;
    public int minWidth;
    public int maxWidth;
    public int maxHeight;
    public int minHeight;
    public boolean layoutValid;
    public Widget background;
    public BorderWidget border;
    public StyleContext theme;
    public int width;
    public int height;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int verticalSpacing;
    public int horizontalSpacing;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int contentWidth;
    public int contentHeight;
    public int borderWidth;
    public int backgroundWidth;
    public int backgroundHeight;
    public int mode;
    public CanvasScreen screen;
    public String title;
    public boolean initialized;
    public Component parent;
    public ItemObserver observer;
    public boolean centered;
    public boolean fullWidth;
    public boolean alignRight;
    public int x;
    public int y;
    public int contentX;
    public int contentY;
    public int savedOffset = -9999;
    public int offsetLeft;
    public int offsetTop;
    public int offsetRight;
    public boolean focused;
    private String imagePath;
    private int imageWidth;
    private int imageHeight;
    private Image image;
    /**
     * Style given to the label; applyTheme sets it again before restyling an existing label.
     */
    public StyleContext defaultTheme = Theme.labelStyle;
    public TextBlock label;
    // true when the label is painted beside the content instead of above it
    private boolean labelInline;
    public StyleContext focusTheme;
    /**
     * Vertical shift applied to both background and border in paint; setTheme puts it back to
     * zero.
     */
    public int backgroundOffset;
    public ContentRenderer renderer;

    public Component() {
        this(null, 0, 0, null);
    }

    public Component(StyleContext styleContext) {
        this(null, 0, 0, styleContext);
    }

    /**
     * A theme passed here is not applied yet: initialized stays false, so the first layoutItem
     * calls applyTheme. With no theme, layoutItem goes through init, which looks one up.
     */
    public Component(String text, int style, int mode, StyleContext theme) {
        this.theme = theme;
        this.style = style;
        this.mode = mode;
        if (text != null && text.length() != 0) {
            setText(text);
        }
        if (theme == null) {
            this.style = style;
        } else {
            this.theme = theme;
            initialized = false;
        }
    }

    /**
     * The label is created on first use with the label style and the current parent; later calls
     * only change its text. Only an item that was already laid out is invalidated and repainted,
     * because before the first layout there is nothing on screen to update.
     */
    public void setText(String text) {
        if (label == null) {
            label = new TextBlock(null, text, defaultTheme);
            label.parent = parent;
        } else {
            label.setText2(text);
        }
        if (layoutValid) {
            layoutValid = false;
            refresh();
        }
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int newStyle) {
        if (newStyle != style) {
            style = newStyle;
            if (layoutValid) {
                layoutValid = false;
                refresh();
            }
        }
    }

    /**
     * Copies everything that layout and paint read from the theme, and marks the layout stale. The
     * default item theme keeps the current style bits; any other theme replaces them with its
     * flags.
     */
    public void applyTheme(StyleContext theme) {
        layoutValid = false;
        initialized = true;
        this.theme = theme;
        if (theme != Theme.defaultItem) {
            style = theme.flags;
        }
        // The low two bits set the horizontal alignment; e.g. style 3 means centred, style 2 means
        // right aligned, and style 1 or 0 means neither.
        if ((style & 3) == 3) {
            centered = true;
            alignRight = false;
        } else {
            centered = false;
            if ((style & 2) == 2) {
                alignRight = true;
            } else {
                alignRight = false;
            }
        }
        // With bit 0x800 set, layoutItem gives the item the whole limit width.
        if ((style & 0x800) == 2048) {
            fullWidth = true;
        } else {
            fullWidth = false;
        }
        background = theme.background;
        border = theme.border;
        // When a border exists, its weight sets the inset. Otherwise the background's value does,
        // and with neither the inset is zero.
        if (border != null) {
            borderWidth = border.weight;
        } else if (background != null) {
            borderWidth = background.value;
        } else {
            borderWidth = 0;
        }
        paddingLeft = theme.paddingLeft;
        paddingRight = theme.paddingRight;
        paddingTop = theme.paddingTop;
        paddingBottom = theme.paddingBottom;
        // horizontalSpacing comes from theme.borderHeight and is also the gap added to the side
        // image's width.
        verticalSpacing = theme.borderWidth;
        horizontalSpacing = theme.borderHeight;
        marginLeft = theme.marginLeft;
        marginRight = theme.marginRight;
        this.marginTop = theme.marginTop;
        marginBottom = theme.marginBottom;
        // Property 191 holds the side image path; without it, the image slot shrinks to zero width
        // and height.
        String path = theme.getString(191);
        if (path != null) {
            // reload the side image only when its path changed
            if (!path.equals(imagePath)) {
                try {
                    image = Theme.loadImage(path, null, true);
                    imageWidth = image.getWidth() + horizontalSpacing;
                    imageHeight = image.getHeight();
                } catch (IOException e) {
                    // A failed load clears the slot. The path is still recorded below, so the same
                    // path is not retried until it changes.
                    imagePath = null;
                    imageWidth = 0;
                    imageHeight = 0;
                    image = null;
                }
            }
        } else {
            imageWidth = 0;
            imageHeight = 0;
            image = null;
        }
        imagePath = path;
        defaultTheme = Theme.labelStyle;
        if (label != null) {
            label.applyTheme(defaultTheme);
        }
        // Property 1 supplies a focus style; when it is missing, any earlier focusTheme stays in
        // place.
        StyleContext focusStyle = (StyleContext) theme.getProperty(1);
        if (focusStyle != null) {
            focusTheme = focusStyle;
        }
        // Property 39 supplies a renderer. It replaces the current one only when its class
        // differs, so reapplying a theme with the same renderer type keeps the existing instance
        // and its state.
        ContentRenderer newRenderer = (ContentRenderer) theme.getProperty(39);
        if (newRenderer != null && (renderer == null || renderer.getClass() != newRenderer.getClass())) {
            try {
                // a renderer already bound to another component is copied
                if (newRenderer.owner != null) {
                    // A fresh copy needs a public no-argument constructor; any failure is
                    // swallowed below.
                    newRenderer = (ContentRenderer) newRenderer.getClass().newInstance();
                }
                newRenderer.owner = this;
                renderer = newRenderer;
            } catch (Exception e) {
                // the renderer could not be created; the current one is kept
            }
        }
        // The active renderer is restyled on every applyTheme, even when it was not replaced.
        if (renderer != null) {
            renderer.applyTheme(theme);
        }
    }

    /**
     * A new layout runs when the layout is stale or when the cached width is over the new limit; a
     * larger limit alone does not trigger one.
     */
    public int measureWidth(int available, int limit) {
        if (!layoutValid || width > limit) {
            layoutItem(available, limit);
        }
        return width;
    }

    public int measureHeight(int available, int limit) {
        if (!layoutValid || width > limit) {
            layoutItem(available, limit);
        }
        return height;
    }

    /**
     * Repaints the item's box, marks a Container parent stale, and then repaints the whole screen
     * if it is the current one.
     */
    public void requestRepaint() {
        repaintRegion(x, y, width, height);
        if (parent instanceof Container) {
            ((Container) parent).layoutValid = false;
        }
        CanvasScreen displayable = getDisplayable();
        if (displayable != null && displayable == Theme.currentScreen) {
            displayable.repaint();
        }
    }

    /**
     * With a valid layout, only the item's box is repainted: passing -contentX,-contentY cancels
     * the content offset that repaintRegion adds for this item, which leaves its x,y. Otherwise
     * the whole screen repaints, because sizes may have changed.
     */
    public void refresh() {
        if (layoutValid) {
            repaintRegion(-contentX, -contentY, width, height);
        } else {
            requestRepaint();
        }
    }

    public void repaintRegion(int regionX, int regionY, int regionWidth, int regionHeight) {
        if (parent instanceof Container) {
            ((Container) parent).layoutValid = false;
        }
        // Converts to screen coordinates by walking up the parents and adding each one's position,
        // content offset and Container scroll offset. e.g. region x 0 on an item at x 4 with
        // contentX 2, inside a parent at x 10 with contentX 3, gives 19.
        for (Component component = this; component != null; component = component.parent) {
            regionX += component.x + component.contentX;
            regionY += component.y + component.contentY;
            if (component instanceof Container) {
                regionY += ((Container) component).scrollOffset;
            }
        }
        CanvasScreen displayable = getDisplayable();
        if (displayable != null && displayable == Theme.currentScreen) {
            displayable.repaint(regionX, regionY, regionWidth, regionHeight);
        }
    }

    /**
     * Every ancestor is marked stale. The item itself is invalidated and repainted only if it was
     * laid out.
     */
    public void invalidateParents() {
        for (Component component = this.parent; component != null; component = component.parent) {
            component.layoutValid = false;
        }
        if (layoutValid) {
            layoutValid = false;
            refresh();
        }
    }

    /**
     * The item's own screen wins; otherwise only the root ancestor's screen counts, and
     * intermediate parents' screens are ignored.
     */
    public CanvasScreen getDisplayable() {
        if (screen != null) {
            return screen;
        }
        if (this.parent != null) {
            Component root = this.parent;
            while (root.parent != null) {
                root = root.parent;
            }
            return root.screen;
        }
        return null;
    }

    /**
     * Prefers the current screen and falls back to the item's own. If neither is a BaseScreen, it
     * throws IllegalStateException.
     */
    public void focus() {
        CanvasScreen target = Theme.currentScreen;
        if (target == null) {
            target = getDisplayable();
        }
        if (target instanceof BaseScreen && target != null) {
            ((BaseScreen) target).focusComponent(this);
            return;
        }
        throw new IllegalStateException();
    }

    /**
     * left,top is the item's origin, and minX..maxX is the horizontal band it may use.
     */
    public void paint(int left, int top, int minX, int maxX, Graphics graphics) {
        int available = maxX - minX;
        int startX = left;
        int startY = top;
        // Lays out again when the layout is stale or the band is narrower than the laid-out width,
        // passing maxX - left as available width and the band width as the limit.
        if (!layoutValid || available < width) {
            layoutItem(maxX - left, available);
        }
        // With bit 0x400, the content band also shifts or narrows with the alignment, not only the
        // box.
        boolean detached = (style & 0x400) == 1024;
        if (label != null) {
            // An inline label takes the left part and pushes the content right; otherwise the
            // label sits above and the content moves down by its height.
            if (labelInline) {
                label.paint(left, top, minX, maxX - (contentWidth + horizontalSpacing), graphics);
                left += label.width;
                minX += label.width;
            } else {
                label.paint(left, top, minX, maxX, graphics);
                top += label.height;
            }
        }
        int contentMinX = minX + (marginLeft + borderWidth + paddingLeft);
        // The side image fills the right end of the band; contentMaxX is also the x where it is
        // drawn.
        int contentMaxX = maxX - (marginRight + borderWidth + paddingRight) - imageWidth;
        // Spare band width moves the box; e.g. a band of 200 and a width of 120 shift a centred
        // item 40 right or a right-aligned one 80 right.
        if (centered && available > width) {
            int half = (available - width) / 2;
            left += half;
            if (detached) {
                contentMinX += half;
                contentMaxX -= half;
            }
        } else if (alignRight && available > width) {
            left += available - width;
            if (detached) {
                contentMinX += available - width;
            }
        } else if (detached && available > width) {
            contentMaxX -= available - width;
        }
        int boxX = left + marginLeft;
        int boxY = top + marginTop;
        if (background != null) {
            background.paint(boxX, boxY + backgroundOffset, backgroundWidth, backgroundHeight, graphics);
        }
        if (border != null) {
            border.draw(boxX, boxY + backgroundOffset, backgroundWidth, backgroundHeight, graphics);
        }
        int contentLeft = boxX + (borderWidth + paddingLeft);
        int contentTop = boxY + (borderWidth + this.paddingTop);
        int baseTop = contentTop;
        // Bits 0x10 and 0x20 choose top or bottom alignment between the image and the content;
        // both set, like neither, means middle.
        boolean bothFlags = (style & 0x30) == 48;
        boolean alignTop = !bothFlags && (style & 0x10) == 16;
        boolean alignBottom = !bothFlags && (style & 0x20) == 32;
        if (image != null) {
            int imageY = baseTop;
            // The shorter of image and content is moved. e.g. with an image 30 high, content 20
            // high and middle alignment, the content drops by 5; with an image 10 high it is the
            // image that drops by 5.
            int difference = imageHeight - contentHeight;
            if (imageHeight < contentHeight) {
                if (alignTop) {
                    imageY = baseTop;
                } else if (alignBottom) {
                    imageY -= difference;
                } else {
                    imageY -= difference / 2;
                }
            } else if (!alignTop) {
                if (alignBottom) {
                    contentTop = baseTop + difference;
                } else {
                    contentTop = baseTop + difference / 2;
                }
            }
            graphics.drawImage(image, contentMaxX, imageY, Graphics.TOP | Graphics.LEFT);
        }
        // Stored relative to the paint origin so refresh and repaintRegion can find the content
        // later.
        contentX = contentLeft - startX;
        contentY = contentTop - startY;
        // A renderer fully replaces the subclass paintContent.
        if (renderer != null) {
            renderer.paint(this, contentLeft, contentTop, contentMinX, contentMaxX, graphics);
        } else {
            paintContent(contentLeft, contentTop, contentMinX, contentMaxX, graphics);
        }
    }

    /**
     * Styles the item first: a pending theme is applied, or with no theme init looks one up.
     */
    public void layoutItem(int available, int limit) {
        if (theme != null && !initialized) {
            applyTheme(theme);
        } else if (theme == null) {
            init();
        }
        int labelWidth = 0;
        int labelHeight = 0;
        if (label != null) {
            if (!label.layoutValid) {
                label.layoutItem(available, limit);
            }
            labelWidth = label.width;
            labelHeight = label.height;
        }
        // Total horizontal overhead, which the content does not get. e.g. margins 2+2, borders
        // 1+1, padding 3+3 and no image give 12, so available 100 leaves 88.
        int horizontal = marginLeft + borderWidth + paddingLeft + paddingRight + borderWidth + marginRight + imageWidth;
        int innerAvailable = available - horizontal;
        int innerLimit = limit - horizontal;
        if (renderer != null) {
            renderer.layout(this, innerAvailable, innerLimit);
            contentWidth = renderer.width;
            this.contentHeight = renderer.height;
        } else {
            layoutContent(innerAvailable, innerLimit);
        }
        // With empty content the item is just its label and has no background box.
        if (contentWidth == 0 && this.contentHeight == 0) {
            this.width = labelWidth;
            height = labelHeight;
            backgroundHeight = 0;
            backgroundWidth = 0;
            layoutValid = true;
            return;
        }
        this.width = horizontal + contentWidth;
        int innerHeight = this.contentHeight;
        if (this.contentHeight < imageHeight) {
            innerHeight = imageHeight;
        }
        int vertical = marginTop + borderWidth + this.paddingTop + paddingBottom + borderWidth + marginBottom;
        // The label goes beside the content when both fit within the limit, unless label style bit
        // 0x200 or item style bit 0x100 forces it above.
        if (this.width + labelWidth <= limit) {
            labelInline = true;
            if (label != null && ((label.style & 0x200) != 0 || (style & 0x100) == 256)) {
                labelInline = false;
                innerHeight += labelHeight;
            }
            if (labelInline) {
                this.width += labelWidth;
            }
            // A taller inline label stretches the inner height so the outer height is at least the
            // label's.
            if (innerHeight + vertical < labelHeight) {
                innerHeight = labelHeight - vertical;
            }
        } else {
            labelInline = false;
            innerHeight += labelHeight;
        }
        // A full-width item always takes the limit; any other item is only clamped to it.
        if (fullWidth) {
            this.width = limit;
        } else if (this.width > limit) {
            this.width = limit;
        }
        // minHeight sets a floor on the whole outer height, margins included.
        if (innerHeight + vertical < minHeight) {
            innerHeight = minHeight - vertical;
        }
        height = innerHeight + vertical;
        // The background box leaves out the margins and the label's column when inline, or the
        // label's rows when it is above.
        if (labelInline) {
            backgroundWidth = this.width - marginLeft - marginRight - labelWidth;
            backgroundHeight = innerHeight + vertical - marginTop - marginBottom;
        } else {
            backgroundWidth = this.width - marginLeft - marginRight;
            backgroundHeight = innerHeight + vertical - marginTop - marginBottom - labelHeight;
        }
        layoutValid = true;
    }

    /**
     * Finds a screen from the ancestors, or else from the current screen. Without a theme, it
     * looks one up and applies it and takes the title from getTitle; with a theme, it uses the
     * theme's style name as the title.
     */
    public void init() {
        if (screen == null) {
            if (parent != null) {
                screen = getDisplayable();
            } else {
                screen = Theme.currentScreen;
            }
        }
        if (theme == null) {
            title = getTitle();
            applyTheme(Theme.findStyle(this));
        } else {
            title = theme.styleName;
        }
        initialized = true;
    }

    public abstract void layoutContent(int availableWidth, int maxWidth);

    public abstract void paintContent(int left, int top, int minX, int maxX, Graphics graphics);

    public abstract String getTitle();

    /**
     * Action 8 fires this item's command, or the parent's when this item has none. The listener
     * always receives this item as the source.
     */
    public boolean handleKeyPress(int keyCode, int action) {
        Component target = this;
        if (command == null && parent != null) {
            target = parent;
        }
        if (action == 8 && target.command != null && target.commandListener != null) {
            target.commandListener.handleCommand(target.command, this);
            return true;
        }
        return false;
    }

    public boolean onKeyEvent(int keyCode, int action) {
        return handleKeyPress(keyCode, action);
    }

    public boolean onPointerEvent(int pointerX, int pointerY) {
        return false;
    }

    /**
     * Combines background.isInteractive() and renderer.isDirty(); either one being true makes the
     * result true.
     */
    public boolean tick() {
        boolean changed = false;
        if (background != null) {
            changed = background.isInteractive();
        }
        if (renderer != null) {
            changed |= renderer.isDirty();
        }
        return changed;
    }

    /**
     * Searches up the parent chain for a focusTheme and falls back to Theme.focusedStyle at the
     * root.
     */
    public StyleContext getEffectiveStyle() {
        if (focusTheme != null) {
            return focusTheme;
        }
        if (parent != null) {
            return parent.getEffectiveStyle();
        }
        return Theme.focusedStyle;
    }

    /**
     * Applies a focus style (the item's own focusTheme overrides the argument) and notifies the
     * screen when an observer is set. It returns the previous theme, or the default item theme
     * when there was none, so a caller can restore it with setTheme.
     */
    public StyleContext applyTempStyle(StyleContext newTheme, int direction) {
        StyleContext previous = this.theme;
        if (focusTheme != null) {
            newTheme = focusTheme;
        }
        applyTheme(newTheme);
        focused = true;
        if (observer != null) {
            CanvasScreen displayable = getDisplayable();
            if (displayable != null) {
                displayable.itemStyleChanged(this);
            }
        }
        height += 5;
        if (previous == null) {
            previous = Theme.defaultItem;
        }
        return previous;
    }

    /**
     * A null theme strips background, border and theme, so the next layoutItem goes through init
     * and looks a style up again.
     */
    public void setTheme(StyleContext newTheme) {
        backgroundOffset = 0;
        if (newTheme != null) {
            applyTheme(newTheme);
        } else {
            background = null;
            border = null;
            theme = null;
        }
        focused = false;
        if (observer != null) {
            CanvasScreen displayable = getDisplayable();
            if (displayable != null) {
                displayable.itemStyleRemoved(this);
            }
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Does nothing without a screen; otherwise the screen prepares this item before it becomes
     * current.
     */
    public void show(Display display) {
        CanvasScreen displayable = getDisplayable();
        if (displayable == null) {
            return;
        }
        displayable.prepareItem(this);
        display.setCurrent(displayable);
    }
}
