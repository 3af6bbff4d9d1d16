/*
 * Base for form items that read their look from a StyleContext into plain fields and expose them
 * through getters. applyTheme fills paddings, border, spacing, width and vertical modes,
 * alignments and the first slot of the per-state arrays. onIndexChanged picks which slot the state
 * getters read. Focus is driven by layout: setFocused marks the item active, adjustBounds grants
 * focus and calls focus() during layout, and onLayoutComplete releases it again. The size helpers
 * convert between the stored item size and the content size by the paddings.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public abstract class StyledItem extends CustomFormItem
		implements Controllable, SelectableItem, IndexChangeListener, Resettable {

	/**
	 * Set by reset, which also clears the font; callers query it through isResetPending.
	 */
	private boolean resetPending = false;

	private boolean focusGranted = false;
	private boolean active;
	private boolean paused;

	/**
	 * -1 until setItemWidth or setWidthFrom stores a value; the preferred and raw getters return
	 * it unchanged.
	 */
	private int itemWidth = -1;
	private int itemHeight = -1;

	private Font font = Font.getDefaultFont();

	/**
	 * Guards the one-time walk into style.baseStyle in applyTheme.
	 */
	private boolean styleApplied = false;

	private int padTop = 0;
	private int padRight = 0;
	private int padBottom = 0;
	private int padLeft = 0;
	
	private int borderWidth = 0;
	
	private int spacing = 0;

	/**
	 * Width mode taken from the low two flag bits; each branch in applyTheme turns one of the
	 * three on and clears the other two.
	 */
	private boolean modeBoth = false;
	private boolean modeStart = false;
	private boolean modeEnd = false;
	
	private boolean vertTop = false;
	private boolean vertMiddle = false;
	private boolean vertBottom = false;
	

	private boolean fullWidthOnly = true;
	
	/**
	 * State slot read by the array getters; onIndexChanged stores it without a range check, so 0
	 * to 4 fits every array and 5 fits only the six-entry int arrays.
	 */
	private int index = 0;
	
	/**
	 * These six-slot int arrays start at -1 in every slot; applyTheme writes only slot 0 of
	 * stateText and stateFill.
	 */
	private int[] stateFill = new int[] {
		-1,
		-1,
		-1,
		-1,
		-1,
		-1 };

	private int[] stateBorder = new int[] {
		-1,
		-1,
		-1,
		-1,
		-1,
		-1 };

	private int[] stateText = new int[] {
		-1,
		-1,
		-1,
		-1,
		-1,
		-1 };

	private int[] stateBackground = new int[] {
		-1,
		-1,
		-1,
		-1,
		-1,
		-1 };

	private int[] stateIcon = new int[] {
		-1,
		-1,
		-1,
		-1,
		-1,
		-1 };

	private int[] stateBorderColor = new int[] {
			-1,
			-1,
			-1,
			-1,
			-1,
			-1 };
	
	private Image[] stateImage = {
		null,
		null,
		null,
		null,
		null };

	private Image[] stateImageA = {
		null,
		null,
		null,
		null,
		null };

	private Image[] stateImageB = {
		null,
		null,
		null,
		null,
		null };

	private Image[] stateImageC = {
		null,
		null,
		null,
		null,
		null };

	/**
	 * The five-slot padding arrays start at 0; applyTheme sets slot 0 of all five from one key and
	 * then lets four further keys override B to E.
	 */
	private int[] statePaddingA = {
		0,
		0,
		0,
		0,
		0 };

	private int[] statePaddingB = {
		0,
		0,
		0,
		0,
		0 };

	private int[] statePaddingC = {
		0,
		0,
		0,
		0,
		0 };

	private int[] statePaddingD = {
		0,
		0,
		0,
		0,
		0 };

	private int[] statePaddingE = {
		0,
		0,
		0,
		0,
		0 };

	private int[] stateGaps = {
		0,
		0,
		0,
		0,
		0 };
	
	private int[] stateWidths = new int[] {
			   -1,
			   -1,
			   -1,
			   -1,
			   -1,
			   -1 };
	
	private int offsetA = 0;
	private int offsetB = 0;
	private int iconGap = 0;
	private int iconPadding = 0;
	// horizontal alignment: 4 left, 16 center, 8 right; vertical: 1 top, 16 center, 2 bottom
	private int iconVAlign = 1;
	private int iconAlign = 4;
	private int textVAlign = 1;
	private int textAlign = 4;
	
	/**
	 * Key 419 sets all seven flags at once, and key 361 then overrides enabledD alone.
	 */
	private boolean enabledA = false;
	private boolean enabledD = false;
	private boolean enabledE = false;
	private boolean enabledB = false;
	private boolean enabledC = false;
	private boolean enabledF = false;
	private boolean enabledG = false;
	
	public StyledItem() {
		this(null, false, false);
	}

	public StyledItem(String s, boolean active, boolean paused) {
		super(s);
		this.paused = paused;
		// active goes through setFocused, so the inherited mode field matches it from construction
		// on.
		this.setFocused(active);
	}
	
    public StyledItem(String s, boolean active, boolean paused, StyleContext style) {
		super(s, style);
		this.paused = paused;
		this.setFocused(active);
	}

	public void applyTheme(StyleContext style) {
		super.applyTheme(style);
		// The base style is applied once, inside the first call and before this style's values, so
		// this style's later assignments win over the base's. Because styleApplied is already true
		// during that nested call, the base's own baseStyle is not followed.
		if (!styleApplied) {
			styleApplied = true;
			if (style.baseStyle != null) applyTheme(style.baseStyle);
		}

		// fullWidthOnly is recomputed on every call, whereas the mode and alignment flags below
		// change only when their bits are set.
		fullWidthOnly = (style.flags & 0x800) == 0x800;

		// flag bits 1, 2 and 3 select the width mode
		if ((style.flags & 1) == 1) {
			modeBoth = false;
			modeStart = true;
			modeEnd = false;
		}
		if ((style.flags & 2) == 2) {
			modeBoth = false;
			modeStart = false;
			modeEnd = true;
		}
		// Value 3 passes all three tests in turn, so flags ending in binary 11 end as modeBoth,
		// while 1 alone gives modeStart and 2 alone gives modeEnd.
		if ((style.flags & 3) == 3) {
			modeBoth = true;
			modeStart = false;
			modeEnd = false;
		}
		// flag bits 0x10, 0x20 and 0x30 select the vertical alignment
		if ((style.flags & 0x10) == 0x10) {
			vertBottom = false;
			vertTop = true;
			vertMiddle = false;
		}
		if ((style.flags & 0x20) == 0x20) {
			vertBottom = false;
			vertTop = false;
			vertMiddle = true;
		}
		// Likewise 0x30 passes all three tests and ends as vertBottom, while 0x10 alone gives
		// vertTop and 0x20 alone gives vertMiddle.
		if ((style.flags & 0x30) == 0x30) {
			vertBottom = true;
			vertTop = false;
			vertMiddle = false;
		}
		Integer gap = style.getInteger(446);
		if (gap != null) {
			spacing = gap.intValue();
		}
		// Key 267 sets all four sides and the four keys after it override single sides, so 267=4
		// with 306=0 gives 4 top, 0 right, 4 bottom and 4 left.
		Integer padding = style.getInteger(267);
		if (padding != null) {
			padTop = padding.intValue();
			padRight = padding.intValue();
			padBottom = padding.intValue();
			padLeft = padding.intValue();
		}
		padding = style.getInteger(457);
		if (padding != null) {
			padTop = padding.intValue();
		}
		padding = style.getInteger(306);
		if (padding != null) {
			padRight = padding.intValue();
		}
		padding = style.getInteger(310);
		if (padding != null) {
			padBottom = padding.intValue();
		}
		padding = style.getInteger(444);
		if (padding != null) {
			padLeft = padding.intValue();
		}
		padding = style.getInteger(311);
		if (padding != null) {
			borderWidth = padding.intValue();
		}
		Boolean state = style.getBoolean(419);
		if (state != null) {
			this.enabledA = state.booleanValue();
			enabledB = state.booleanValue();
			enabledC = state.booleanValue();
			enabledD = state.booleanValue();
			enabledE = state.booleanValue();
			enabledF = state.booleanValue();
			enabledG = state.booleanValue();
		}
		state = style.getBoolean(361);
		if (state != null) {
			this.enabledD = state.booleanValue();
		}
		String alignment = style.getString(233);
		// Matching ignores case; an unknown string keeps the earlier textAlign value.
		if (alignment != null) {
			if (alignment.toUpperCase().equals("LEFT")) {
				textAlign = 4;
			} else if (alignment.toUpperCase().equals("CENTER")) {
				textAlign = 16;
			} else if (alignment.toUpperCase().equals("RIGHT")) {
				textAlign = 8;
			}
		}
		alignment = style.getString(485);
		if (alignment != null) {
			if (alignment.toUpperCase().equals("TOP")) {
				textVAlign = 1;
			} else if (alignment.toUpperCase().equals("CENTER")) {
				textVAlign = 16;
			} else if (alignment.toUpperCase().equals("BOTTOM")) {
				textVAlign = 2;
			}
		}
		padding = style.getInteger(471);
		if (padding != null) {
			iconGap = padding.intValue();
		}
		padding = style.getInteger(344);
		if (padding != null) {
			stateText[0] = padding.intValue();
		}
		Integer color = style.getInteger(312);
		if (color != null) {
			stateFill[0] = color.intValue();
		}
		Integer aux = style.getInteger(509);
		if (aux != null) {
			this.statePaddingA[0] = aux.intValue();
			this.statePaddingB[0] = aux.intValue();
			this.statePaddingC[0] = aux.intValue();
			this.statePaddingD[0] = aux.intValue();
			this.statePaddingE[0] = aux.intValue();
		}
		aux = style.getInteger(352);
		if (aux != null) {
			this.statePaddingB[0] = aux.intValue();
		}
		aux = style.getInteger(324);
		if (aux != null) {
			this.statePaddingC[0] = aux.intValue();
		}
		aux = style.getInteger(414);
		if (aux != null) {
			this.statePaddingD[0] = aux.intValue();
		}
		aux = style.getInteger(462);
		if (aux != null) {
			this.statePaddingE[0] = aux.intValue();
		}
		String spath = style.getString(348);
		// A failed load is ignored and leaves the slot as it was.
		if (spath != null && spath.length() != 0) {
			try {
				stateImageA[0] = ImageCache.getInstance().loadImage(spath);
			} catch (IOException e) {
			}
		}
		spath = style.getString(407);
		if (spath != null && spath.length() != 0) {
			try {
				stateImageC[0] = ImageCache.getInstance().loadImage(spath);
			} catch (IOException e) {
			}
		}
	}
	
	public boolean adjustBounds(final int contentWidth, final int row, final int col, final int[] bounds){
	
		// An active item takes the focus the first time layout sizes it, before the superclass
		// computes the bounds.
		if (active && !focusGranted) {
			focusGranted = true;
			focus();
		}
		return super.adjustBounds(contentWidth, row, col, bounds);
	}

	public void releaseFocus() {
		// Undoes the grant from adjustBounds; it does nothing for inactive items or when focus was
		// not granted.
		if (active && focusGranted) {
			focusGranted = false;
			focus();				
		}
	}
	
	/**
	 * Runs when the focus style is taken away again, so the focus goes with it.
	 */
	public void onLayoutComplete() {
		releaseFocus();
		super.onLayoutComplete();
	}

	public boolean isActive() {
		return this.active;
	}
	
	public void setFocused(boolean b) {
		// Only active changes here; focusGranted waits for the next adjustBounds.
		this.active = b;
		if (active) {
			mode = 3;
		} else {
			mode = 0;
		}
	}
	
	public boolean isFocusGranted() {
		return focusGranted;
	}

	public boolean isResetPending() {
		return resetPending;
	}
	
	public void reset() {
		// font stays null until setFont is called, and getFont returns it as it is.
		font = null;
		resetPending = true;
	}
	
	public boolean isPaused() {
		return this.paused;
	}
	
	public int getItemWidth() {
		return itemWidth;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public int getRawItemWidth() {
		return itemWidth;
	}
	
	public int getRawItemHeight() {
		return itemHeight;
	}

	/**
	 * Returns itemWidth, the field that setWidthFrom sets and getContentWidth reads; the argument
	 * is not used.
	 */
	public int getPreferredWidth(int whatever) {
		
		return getItemWidth();
	}

	public int getPreferredHeight(int whatever) {
		return getItemHeight();
	}

	public void setItemWidth(int s) {
		this.itemWidth = s;
	}

	public void setItemHeight(int s) {
		this.itemHeight = s;
	}

	public boolean isEnabledA() {
		return this.enabledA;
	}
	
	public boolean isEnabledD() {
		return this.enabledD;
	}
	
	public boolean isEnabledE() {
		return this.enabledE;
	}
	
	public boolean isEnabledB() {
		return this.enabledB;
	}
	
	public boolean isEnabledC() {
		return this.enabledC;
	}
	
	public void pause() {
		// pause only calls refresh and leaves paused unchanged.
		refresh();
	}

	public void resume() {
		;
	}

	public void stop() {
	
	}

	public int getStatePaddingA() {
		return statePaddingA[index];
	}

	public int getStatePaddingB() {
		return statePaddingB[index];
	}

	public int getStatePaddingC() {
		return statePaddingC[index];
	}

	public int getStatePaddingD() {
		return statePaddingD[index];
	}

	public int getStatePaddingE() {
		return statePaddingE[index];
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Calculates the width available to a hypothetical inner rectangle
	 * with respect to the paddings and the border size.
	 * @param width total width of the area for the component
	 * @param style {@link StyleContext} of the control
	 * @return inner width
	 */
	public int innerWidth(int width, StyleContext style) {
		// Example: width 100, paddings 4 and 4, border 1 and right margin 2 give 100-4-4-1-2 = 89.
		return width - style.paddingLeft - style.paddingRight - style.borderWidth - style.marginRight;
	}

	public int getStateText() {
		return stateText[index];
	}

	public int getStateBorderColor() {
		return stateBorderColor[index];
	}

	public int getStateFill() {
		return stateFill[index];
	}

	public Image getStateImage() {
		return stateImage[index];
	}

	public Image getStateImageB() {
		return stateImageB[index];
	}

	public int getOffsetA() {
		return offsetA;
	}

	public int getOffsetB() {
		return offsetB;
	}

	public Image getStateImageA() {
		return stateImageA[index];
	}

	public Image getStateImageC() {
		return stateImageC[index];
	}

	public int getIconGap() {
		return iconGap;
	}

	public int getIconPadding() {
		return iconPadding;
	}

	public boolean isTextAlignLeft() {
		return textAlign == 4;
	}

	public boolean isTextAlignCenter() {
		return textAlign == 16;
	}

	public boolean isTextAlignRight() {
		return textAlign == 8;
	}

	public boolean isTextAlignTop() {
		return textVAlign == 1;
	}

	public boolean isTextAlignMiddle() {
		return textVAlign == 16;
	}

	public boolean isTextAlignBottom() {
		return textVAlign == 2;
	}

	public boolean isIconAlignLeft() {
		return iconAlign == 4;
	}

	public boolean isIconAlignCenter() {
		return iconAlign == 16;
	}

	public boolean isIconAlignRight() {
		return iconAlign == 8;
	}

	public boolean isIconAlignTop() {
		return iconVAlign == 1;
	}

	public boolean isIconAlignMiddle() {
		return iconVAlign == 16;
	}

	public boolean isIconAlignBottom() {
		return iconVAlign == 2;
	}

	public int getPadTop() {
		return padTop;
	}

	public int getPadRight() {
		return padRight;
	}

	public int getPadBottom() {
		return padBottom;
	}

	public int getPadLeft() {
		return padLeft;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public int getSpacing() {
		return spacing;
	}


	public boolean isFullWidthOnly() {
		return fullWidthOnly;
	}

	public boolean isModeBoth() {
		return modeBoth;
	}

	public boolean isModeStart() {
		return modeStart;
	}

	public boolean isModeEnd() {
		return modeEnd;
	}

	public int getContentWidth() {
		// Reverses setWidthFrom: aggregate 50 with padTop 2 and padRight 3 stores 55, and 55-2-3
		// gives back 50.
		return shrinkWidth(getRawItemWidth());
	}

	public int shrinkWidth(int width) {
		return width
			- getTopInset()
			- getPadRight();
	}

	public void setWidthFrom(int aggregate) {
		setItemWidth(aggregate + getPadTop() + getPadRight());
	}

	public int getContentHeight() {
		return shrinkHeight(getRawItemHeight());
	}

	public int shrinkHeight(int height) {
		return height
			- getBottomInset()
			- getPadLeft();
	}

	public void setHeightFrom(int aggregate) {
		// Pairs with getContentHeight through padBottom and padLeft, so 40 with both at 2 stores
		// 44 and gives back 40.
		setItemHeight(aggregate + getPadBottom() + getPadLeft());
	}

	public int getTopInset() {
		return getPadTop();
	}

	public int getBottomInset() {
		return getPadBottom();
	}

	public int getLastColumn() {
		return lastColumnOf(getRawItemWidth());
	}

	public int lastColumnOf(int width) {
		// Zero-based index of the last usable column: width 55 with padRight 3 gives 51.
		return width - getPadRight() - 1;
	}

	public int getLastRow() {
		return lastRowOf(getRawItemHeight());
	}

	public int lastRowOf(int height) {
		// The same rule for rows uses padLeft: height 44 with padLeft 2 gives 41.
		return height - getPadLeft() - 1;
	}

	public void onIndexChanged(int i) {
		// Receives the new state slot; every state getter reads it on its next call.
		this.index = i;
	}

	public int getIndex() {
		return index;
	}
}
