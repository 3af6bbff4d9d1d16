/*
 * Carries one style's box metrics (padding, margins, border size), flags, font, colors and
 * background and border widgets. It also holds a table of extra properties: parallel keys and
 * values arrays searched by linear scan. The typed getters share that scan and differ only in how
 * they convert the value they find.
 */
import javax.microedition.lcdui.Font;

public class StyleContext {
	public static final Boolean innerStyle = Boolean.TRUE;

	public static final Boolean outerStyle = Boolean.FALSE;

	public String styleName;

	public final Widget background;

	public final BorderWidget border;

	public final Font font;

	public final int defaultFontColor;

	private final ColorValue fontColorValue;

	public int marginTop;

	public int marginLeft;

	public int marginRight;

	public int marginBottom;

	public int borderWidth;

	public int borderHeight;

	public int paddingTop;

	public int paddingRight;

	public int paddingLeft;

	public int paddingBottom;

	public final int flags;

	/**
	 * keys[i] names values[i]. values must be at least as long as keys, or a match past its end
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private final short[] keys;

	private final Object[] values;

	/**
	 * Style applied before this one's own keys; null when the style has no base.
	 */
	public StyleContext baseStyle;

	/**
	 * Note the parameter order: padding arrives top, left, right, bottom, while margins arrive
	 * top, right, left, bottom.
	 */
	public StyleContext(int aPaddingTop, int aPaddingLeft, int aPaddingRight, int aPaddingBottom, int aMarginTop,
			int aMarginRight, int aMarginLeft, int aMarginBottom, int aBorderWidth, int aBorderHeight, int aFlags,
			int aDefaultFontColor, Font aFont, Widget aBackground,
			BorderWidget aBorder, short[] aKeys, Object[] aValues)
	{
		// Passes no fontColorValue, so getFontColor returns defaultFontColor.
		this(aPaddingTop, aPaddingLeft, aPaddingRight, aPaddingBottom, aMarginTop, aMarginRight, aMarginLeft,
				aMarginBottom, aBorderWidth, aBorderHeight, aFlags,
				aDefaultFontColor, null, aFont, aBackground, aBorder, aKeys, aValues);
	}

	public StyleContext(int aPaddingTop, int aPaddingLeft, int aPaddingRight, int aPaddingBottom, int aMarginTop,
			int aMarginRight, int aMarginLeft, int aMarginBottom, int aBorderWidth, int aBorderHeight, int aFlags,
			int aDefaultFontColor, ColorValue aFontColorValue, Font aFont,
			Widget aBackground, BorderWidget aBorder, short[] aKeys, Object[] aValues)
	{
		paddingTop = aPaddingTop;
		paddingLeft = aPaddingLeft;
		paddingRight = aPaddingRight;
		paddingBottom = aPaddingBottom;
		marginTop = aMarginTop;
		marginRight = aMarginRight;
		marginLeft = aMarginLeft;
		marginBottom = aMarginBottom;
		borderWidth = aBorderWidth;
		borderHeight = aBorderHeight;
		flags = aFlags;
		defaultFontColor = aDefaultFontColor;
		fontColorValue = aFontColorValue;
		font = aFont;
		background = aBackground;
		border = aBorder;
		// Both arrays are stored as given, so later writes to them show up in lookups.
		values = aValues;
		keys = aKeys;
	}

	/**
	 * Returns the first matching entry's value as text, for example an Integer 5 gives "5". A null
	 * value or a missing key gives null; a later duplicate key is never reached.
	 */
	public String getString(int aKey) {
		if (keys == null)
			return null;
		int i = 0;
		while (i < keys.length) {
			// keys[i] is widened to int for the comparison, so a key outside the short range, such
			// as 70000, never matches.
			if (keys[i] == aKey) {
				Object object = values[i];
				if (object != null)
					return object.toString();
				break;
			}
			i++;
		}
		return null;
	}

	/**
	 * Returns the raw value of the first matching key, with no conversion.
	 */
	public Object getProperty(int aKey) {
		if (keys == null)
			return null;
		int i = 0;
		while (i < keys.length) {
			if (keys[i] == aKey) {
				Object object = values[i];
				return object;
			}
			i++;
		}
		return null;
	}

	public Integer getInteger(int aKey) {
		if (keys == null)
			return null;
		int i = 0;
		while (i < keys.length) {
			if (keys[i] == aKey) {
				Object object = values[i];
				// Color values are resolved through getColor. Any other type that is not an
				// Integer throws ClassCastException.
				if (object instanceof ColorValue)
					return ((ColorValue) object).getColor();
				return (Integer) object;
			}
			i++;
		}
		return null;
	}

	/**
	 * A matching value that is not a Boolean throws ClassCastException.
	 */
	public Boolean getBoolean(int aKey) {
		if (keys == null)
			return null;
		int i = 0;
		while (i < keys.length) {
			if (keys[i] == aKey)
				return (Boolean) values[i];
			i++;
		}
		return null;
	}

	/**
	 * Does nothing when no background is set.
	 */
	public void notifyListener() {
		if (background != null)
			background.unload();
	}

	/**
	 * A fontColorValue, when present, takes precedence over defaultFontColor.
	 */
	public int getFontColor() {
		if (fontColorValue != null)
			return fontColorValue.resolveColor();
		return defaultFontColor;
	}
}
