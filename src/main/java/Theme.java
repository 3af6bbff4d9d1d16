/*
 * Builds the application's fixed set of StyleContext objects as static constants, seeds a shared
 * Hashtable with some of them, and keeps a lazily created image cache plus a few UI globals. Class
 * initialization runs the field initializers in textual order, then the static block fills
 * styleMap, gives styles their lowercase styleName values and creates the OK and Cancel commands.
 * findStyle(Component) resolves a component's style by trying path-shaped keys built from the
 * screen name, the parent title and the component title, then writes the result back into styleMap
 * so repeat calls hit at once. loadImage returns images by resource path and stores them only when
 * asked, and clearCache empties the image cache and calls notifyListener on each value in
 * styleMap.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Holds only static members, so loading the class runs all initialization below once, and every
 * later access sees the same shared style objects and tables.
 */
public final class Theme {

	/**
	 * Stays null until the first loadImage call with cached set to true creates it; it maps
	 * resource path strings to Image objects. clearCache empties it but keeps the Hashtable
	 * object.
	 */
	public static Hashtable imageCache;
	/**
	 * Font.getFont(0, 0, 0) asks MIDP for the system face, plain style and medium size; the styles
	 * below that pass Theme.defaultFont share this one Font instead of requesting their own.
	 */
	public static final Font defaultFont = Font.getFont( 0, 0, 0 );	
	/**
	 * Typed null constant; defaultItem is the only style here that passes it, and the other styles
	 * pass a literal null or a new widget in the same position.
	 */
	public static final Widget defaultBackground = null;
	/**
	 * Typed null constant like defaultBackground, passed only into defaultItem.
	 */
	public static final BorderWidget defaultBorder = null;
	/**
	 * Returned for components without a screen and for every miss in both findStyle methods, and
	 * also the first value of labelStyle. Both trailing array arguments are null, so it carries no
	 * keyed properties, unlike most styles below.
	 */
	public static final StyleContext defaultItem = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, Theme.defaultFont, Theme.defaultBackground, Theme.defaultBorder, null, null );
	/**
	 * Two StyleContext argument shapes appear in this table: eighteen arguments, with a slot
	 * before the Font that holds a ColorValue or null, and seventeen arguments without that slot,
	 * as in the next line. A new entry must match one of these shapes exactly.
	 */
	public static final StyleContext dialogueImageItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2051, 0, null, Theme.defaultFont, null, null, new short[]{ 267 }, new Object[]{ new Integer(0) } );
	/**
	 * The short array and the Object array line up index by index; here key 348 holds the plain
	 * icon path and key 407 its ".focused" variant, both resource paths beginning with "/", the
	 * form Image.createImage(String) accepts.
	 */
	public static final StyleContext forgotPasswordMenuItem = new StyleContext( 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 444, 414, 324, 446, 233, 419, 306, 485, 348, 457, 312, 471, 407, 462, 344, 267, 352 }, new Object[]{ new Integer(0), new Integer(0), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "RIGHT", StyleContext.outerStyle, new Integer(0), "CENTER", "/icon.authentication.menue.item.forgot.password.png", new Integer(0), new ColorValue(4747653, false), new Integer(0), "/icon.authentication.menue.item.forgot.password.focused.png", new ColorValue(1776411, false), new ColorValue(16777215, false), new Integer(0), new ColorValue(13426662, false) } );
	/**
	 * Has the same keys and values as entryDescriptionLabel below except for the ColorValue under
	 * key 312.
	 */
	public static final StyleContext entryDescriptionItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 306, 444, 457, 312, 311, 267, 344 }, new Object[]{ new Integer(10), new Integer(0), new Integer(10), new ColorValue(13491941, false), new Integer(0), new Integer(0), new ColorValue(4747653, false) } );
	/**
	 * disclaimerItem, optionsItem and enterSafeItem share one key layout and value set, with
	 * innerStyle under 419 and "RIGHT" under 233; they differ only in the two icon paths under 348
	 * and 407.
	 */
	public static final StyleContext disclaimerItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 311, 446, 233, 419, 306, 485, 348, 457, 312, 471, 407, 344, 267, 462, 352 }, new Object[]{ new Integer(0), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(10), new Integer(0), "RIGHT", StyleContext.innerStyle, new Integer(0), "CENTER", "/icon.main.menue.item.disclaimer.png", new Integer(10), new ColorValue(4747653, false), new Integer(0), "/icon.main.menue.item.disclaimer.focused.png", new ColorValue(16777215, false), new Integer(0), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Same keys and values as safeEntryAddItem, helpOptionsItem, safeEntryItem,
	 * safeCategoryAddItem and the other option entries below apart from the two icon paths; they
	 * use outerStyle under 419 and "LEFT" under 233.
	 */
	public static final StyleContext safeCategoryHighSecurityItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.category.security.high.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.category.security.high.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Matches bannerItem, directoryItem, fileItem and tableRowItem key for key and value for
	 * value, except that it passes 51 where they pass 2049; it has no 348 or 407 keys, so no icon
	 * path.
	 */
	public static final StyleContext imageItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 51, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 457, 471, 312, 462, 267, 344, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", new Integer(10), new Integer(0), new ColorValue(4747653, false), new ColorValue(1776411, false), new Integer(0), new ColorValue(16777215, false), new ColorValue(13426662, false) } );
	/**
	 * Font.getFont(0, 1, 8) requests the bold style at small size, unlike the plain small font
	 * used by most item styles here.
	 */
	public static final StyleContext topLabelItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 1, 8 ), null, null, new short[]{ 419, 444, 306, 457, 312, 311, 267, 344 }, new Object[]{ StyleContext.outerStyle, new Integer(5), new Integer(0), new Integer(0), new ColorValue(84046, false), new Integer(0), new Integer(0), new ColorValue(16777215, false) } );
	/**
	 * Follows the same layout as safeCategoryHighSecurityItem; only the icon paths under 348 and
	 * 407 differ.
	 */
	public static final StyleContext safeEntryAddItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.entry.add.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.entry.add.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Matches passwordLabel argument for argument except for the icon path under key 348; there is
	 * no 407 key, so no focused icon path is given.
	 */
	public static final StyleContext usernameLabel = new StyleContext( 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 306, 444, 348, 457, 312, 311, 267, 344, 233 }, new Object[]{ new Integer(5), new Integer(0), new Integer(5), "/icon.entry.username.label.png", new Integer(0), new ColorValue(4747653, false), new Integer(0), new Integer(0), new ColorValue(16777215, false), "LEFT" } );
	/**
	 * bannerItem, directoryItem, fileItem and tableRowItem are built from identical arguments but
	 * are distinct objects, each later given its own styleName, so changing one leaves the others
	 * untouched.
	 */
	public static final StyleContext bannerItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 457, 471, 312, 462, 267, 344, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", new Integer(10), new Integer(0), new ColorValue(4747653, false), new ColorValue(1776411, false), new Integer(0), new ColorValue(16777215, false), new ColorValue(13426662, false) } );
	/**
	 * Uses the bold medium font (style 1, size 0) and only three keys, with outerStyle under 419.
	 */
	public static final StyleContext titleItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2051, 0, Font.getFont( 0, 1, 0 ), null, null, new short[]{ 419, 312, 344 }, new Object[]{ StyleContext.outerStyle, new ColorValue(7196662, false), new ColorValue(4747653, false) } );
	/**
	 * Differs from entryDescriptionItem only in the ColorValue under key 312.
	 */
	public static final StyleContext entryDescriptionLabel = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 306, 444, 457, 312, 311, 267, 344 }, new Object[]{ new Integer(10), new Integer(0), new Integer(10), new ColorValue(16777215, false), new Integer(0), new Integer(0), new ColorValue(4747653, false) } );
	/**
	 * Passes the same values as defaultItem, since defaultBackground and defaultBorder are null,
	 * but is a separate instance with its own styleName.
	 */
	public static final StyleContext tickerItem = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, Theme.defaultFont, null, null, null, null );
	/**
	 * Uses the eighteen-argument shape with a ColorValue and a FillWidget background; key 31 holds
	 * the one-character string "|".
	 */
	public static final StyleContext textFieldItem = new StyleContext( 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 4747653, new ColorValue(4747653, false), Font.getFont( 0, 0, 8 ), new FillWidget(new ColorValue(13491941, false)), null, new short[]{ 28, 30, 32, 31 }, new Object[]{ new Integer(15), new ColorValue(0, false), StyleContext.innerStyle, "|" } );
	/**
	 * Same as tickerItem except for key 39, which gets a LineLayout of its own; formItem below
	 * creates another, so the two styles never share one layout object.
	 */
	public static final StyleContext browser = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, Theme.defaultFont, null, null, new short[]{ 39 }, new Object[]{ new LineLayout() } );
	/**
	 * Same layout as disclaimerItem; only the icon paths differ.
	 */
	public static final StyleContext optionsItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 311, 446, 233, 419, 306, 485, 348, 457, 312, 471, 407, 344, 267, 462, 352 }, new Object[]{ new Integer(0), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(10), new Integer(0), "RIGHT", StyleContext.innerStyle, new Integer(0), "CENTER", "/icon.main.menue.item.options.png", new Integer(10), new ColorValue(4747653, false), new Integer(0), "/icon.main.menue.item.options.focused.png", new ColorValue(16777215, false), new Integer(0), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * linedPaperItemTail and linedPaperItemBody are built from identical arguments, innerStyle
	 * under 361 and outerStyle under 419.
	 */
	public static final StyleContext linedPaperItemTail = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 419, 312, 344, 361, 352 }, new Object[]{ StyleContext.outerStyle, new ColorValue(16777215, false), new ColorValue(149326, false), StyleContext.innerStyle, new ColorValue(13948116, false) } );
	/**
	 * Same key-value pairs as safeEntryItem apart from "RIGHT" under 233 and its icon paths; keys
	 * 462 and 267 are listed in a different order, which does not change any pairing.
	 */
	public static final StyleContext helpMenuItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 462, 267, 344, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "RIGHT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.help.menue.item.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.help.menue.item.focused.png", new ColorValue(1776411, false), new Integer(0), new ColorValue(16777215, false), new ColorValue(13426662, false) } );
	/**
	 * Starts with 10, 10 and passes 2051, and has neither key 348 nor 407, so no icon path is
	 * given.
	 */
	public static final StyleContext hackSelectItem = new StyleContext( 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 2051, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 444, 414, 324, 446, 233, 419, 306, 485, 457, 312, 471, 344, 462, 267, 352 }, new Object[]{ new Integer(0), new Integer(0), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(0), "CENTER", new Integer(0), new ColorValue(13491941, false), new Integer(0), new ColorValue(4747653, false), new ColorValue(1776411, false), new Integer(0), new ColorValue(13426662, false) } );
	/**
	 * Identical arguments to bannerItem; see the note there.
	 */
	public static final StyleContext directoryItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 457, 471, 312, 462, 267, 344, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", new Integer(10), new Integer(0), new ColorValue(4747653, false), new ColorValue(1776411, false), new Integer(0), new ColorValue(16777215, false), new ColorValue(13426662, false) } );
	/**
	 * Shares its keys with labelItem, with key 344 and key 267 swapped in order but paired with
	 * the same kinds of values.
	 */
	public static final StyleContext hackLabelItem = new StyleContext( 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 444, 306, 457, 312, 311, 344, 267 }, new Object[]{ new Integer(5), new Integer(5), new Integer(0), new Integer(0), new ColorValue(4747653, false), new Integer(0), new ColorValue(16777215, false), new Integer(0) } );
	/**
	 * Counterpart of usernameLabel; only the path under 348 differs.
	 */
	public static final StyleContext passwordLabel = new StyleContext( 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 306, 444, 348, 457, 312, 311, 267, 344, 233 }, new Object[]{ new Integer(5), new Integer(0), new Integer(5), "/icon.entry.password.label.png", new Integer(0), new ColorValue(4747653, false), new Integer(0), new Integer(0), new ColorValue(16777215, false), "LEFT" } );
	/**
	 * Same pattern as safeCategoryHighSecurityItem with its own icon paths.
	 */
	public static final StyleContext helpOptionsItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.options.menue.item.help.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.options.menue.item.help.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Another instance with defaultItem's values, kept separate so it can carry its own styleName.
	 */
	public static final StyleContext infoMenuItem = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, Theme.defaultFont, null, null, null, null );
	/**
	 * Key 509 gets the same ColorValue as in hackLabelItemCorrect; this style uses the plain
	 * medium font rather than the small one.
	 */
	public static final StyleContext dialogueTextItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2051, 0, Font.getFont( 0, 0, 0 ), null, null, new short[]{ 509, 312, 344, 267 }, new Object[]{ new ColorValue(78204, false), new ColorValue(4747653, false), new ColorValue(16777215, false), new Integer(10) } );
	/**
	 * One of the eighteen-argument entries, with ColorValue(0, false) in the slot before its bold
	 * small font.
	 */
	public static final StyleContext linedPaperItemHeading = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2051, 0, new ColorValue(0, false), Font.getFont( 0, 1, 8 ), null, null, new short[]{ 310, 306, 444, 457, 312, 311, 267, 344 }, new Object[]{ new Integer(0), new Integer(0), new Integer(0), new Integer(0), new ColorValue(16777215, false), new Integer(0), new Integer(0), new ColorValue(0, false) } );
	/**
	 * Same pattern as safeCategoryHighSecurityItem with its own icon paths.
	 */
	public static final StyleContext changeMasterPasswordOptionsItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.options.menue.item.change.master.password.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.options.menue.item.change.master.password.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Shares key 509 and its ColorValue with dialogueTextItem.
	 */
	public static final StyleContext hackLabelItemCorrect = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 444, 306, 509, 457, 312, 344 }, new Object[]{ new Integer(5), new Integer(5), new Integer(10), new ColorValue(78204, false), new Integer(10), new ColorValue(4747653, false), new ColorValue(16777215, false) } );
	/**
	 * Same key order as linedPaperItemHeading but with its own integer and colour values.
	 */
	public static final StyleContext labelItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 306, 444, 457, 312, 311, 267, 344 }, new Object[]{ new Integer(5), new Integer(10), new Integer(5), new Integer(10), new ColorValue(4747653, false), new Integer(0), new Integer(0), new ColorValue(16777215, false) } );
	/**
	 * Same layout as safeCategoryHighSecurityItem with its own icon paths.
	 */
	public static final StyleContext safeEntryItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.entry.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.entry.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Same layout as safeCategoryHighSecurityItem with its own icon paths.
	 */
	public static final StyleContext aboutOptionsItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.options.menue.item.about.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.options.menue.item.about.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Lists keys in a different order from bannerItem, yet each key gets the same value there (for
	 * example 312 with ColorValue 4747653, 462 with ColorValue 1776411), so the two carry the same
	 * pairs.
	 */
	public static final StyleContext menueItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 457, 312, 471, 344, 267, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", new Integer(10), new ColorValue(4747653, false), new Integer(0), new ColorValue(16777215, false), new Integer(0), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Identical arguments to bannerItem.
	 */
	public static final StyleContext fileItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 457, 471, 312, 462, 267, 344, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", new Integer(10), new Integer(0), new ColorValue(4747653, false), new ColorValue(1776411, false), new Integer(0), new ColorValue(16777215, false), new ColorValue(13426662, false) } );
	/**
	 * Has a FillWidget background of its own and three keys, 123, 120 and 119.
	 */
	public static final StyleContext scrollbar = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, Theme.defaultFont, new FillWidget(new ColorValue(13948116, false)), null, new short[]{ 123, 120, 119 }, new Object[]{ new Integer(2), new ColorValue(0, false), new Integer(3) } );
	/**
	 * Builds its own FillWidget with the same ColorValue as the one in menu below, so the two
	 * styles do not share a widget object.
	 */
	public static final StyleContext menuItem = new StyleContext( 0, 0, 0, 0, 3, 3, 0, 0, 0, 0, 49, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 0, 8 ), new FillWidget(new ColorValue(2645372, false)), null, null, null );
	/**
	 * Same keys as labelItem but with the ColorValue order reversed in effect: 312 gets 12310528
	 * and 344 gets 84046.
	 */
	public static final StyleContext securityLabel = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2051, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 444, 306, 457, 312, 311, 267, 344 }, new Object[]{ new Integer(5), new Integer(5), new Integer(10), new Integer(10), new ColorValue(12310528, false), new Integer(0), new Integer(0), new ColorValue(84046, false) } );
	/**
	 * Same pattern as safeCategoryHighSecurityItem with its own icon paths.
	 */
	public static final StyleContext safeCategoryLowSecurityItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.category.security.low.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.category.security.low.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Like labelItem but without key 310.
	 */
	public static final StyleContext textItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 444, 306, 457, 312, 311, 344, 267 }, new Object[]{ new Integer(5), new Integer(10), new Integer(10), new ColorValue(4747653, false), new Integer(0), new ColorValue(16777215, false), new Integer(0) } );
	/**
	 * Same pattern as safeCategoryHighSecurityItem with its own icon paths.
	 */
	public static final StyleContext safeCategoryAddItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.category.add.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.category.add.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Same layout as disclaimerItem; only the icon paths differ.
	 */
	public static final StyleContext enterSafeItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 311, 446, 233, 419, 306, 485, 348, 457, 312, 471, 407, 344, 267, 462, 352 }, new Object[]{ new Integer(0), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(10), new Integer(0), "RIGHT", StyleContext.innerStyle, new Integer(0), "CENTER", "/icon.main.menue.item.enter.safe.png", new Integer(10), new ColorValue(4747653, false), new Integer(0), "/icon.main.menue.item.enter.safe.focused.png", new ColorValue(16777215, false), new Integer(0), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Same pattern as safeCategoryHighSecurityItem with its own icon paths.
	 */
	public static final StyleContext changeHighSecurityPasswordOptionsItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 348, 457, 471, 312, 407, 267, 344, 462, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", "/icon.options.menue.item.change.high.security.password.png", new Integer(10), new Integer(0), new ColorValue(4747653, false), "/icon.options.menue.item.change.high.security.password.focused.png", new Integer(0), new ColorValue(16777215, false), new ColorValue(1776411, false), new ColorValue(13426662, false) } );
	/**
	 * Identical arguments to linedPaperItemTail.
	 */
	public static final StyleContext linedPaperItemBody = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 419, 312, 344, 361, 352 }, new Object[]{ StyleContext.outerStyle, new ColorValue(16777215, false), new ColorValue(149326, false), StyleContext.innerStyle, new ColorValue(13948116, false) } );
	/**
	 * Identical arguments to bannerItem.
	 */
	public static final StyleContext tableRowItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 310, 414, 324, 446, 233, 419, 306, 485, 457, 471, 312, 462, 267, 344, 352 }, new Object[]{ new Integer(5), new ColorValue(2776442, false), new ColorValue(149326, false), new Integer(0), "LEFT", StyleContext.outerStyle, new Integer(10), "CENTER", new Integer(10), new Integer(0), new ColorValue(4747653, false), new ColorValue(1776411, false), new Integer(0), new ColorValue(16777215, false), new ColorValue(13426662, false) } );
	/**
	 * Carries only a FillWidget background and no keyed properties; it is named "focused" in the
	 * static block but is not put into styleMap.
	 */
	public static final StyleContext focusedStyle = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, null, Theme.defaultFont, new FillWidget(new ColorValue(13491941, false)), null, null, null );
	/**
	 * Stored in styleMap under "form", so any component whose title is "form" falls back to it in
	 * findStyle, and any screen named "form" gets it from findStyle(CanvasScreen).
	 */
	public static final StyleContext formItem = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, null, Theme.defaultFont, new FillWidget(new ColorValue(16777215, false)), null, new short[]{ 39 }, new Object[]{ new LineLayout() } );
	/**
	 * Title styles all use the bold medium font and identical TiledImage and ThickLine arguments,
	 * differing only in the icon path under key 191; each one constructs its own TiledImage and
	 * ThickLine objects.
	 */
	public static final StyleContext titleStyle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.main.menue.png" } );
	/**
	 * Title pattern; only the key 191 path differs.
	 */
	public static final StyleContext changePasswordScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.change.password.png" } );
	/**
	 * Title pattern; only the key 191 path differs.
	 */
	public static final StyleContext safeScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.safe.png" } );
	/**
	 * Referenced by helpScreen under key 1 and seeded in styleMap under "1".
	 */
	public static final StyleContext linedPaperItemFocused = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont( 0, 0, 8 ), null, null, new short[]{ 423, 417, 419, 312, 344, 361, 352 }, new Object[]{ new ColorValue(13294378, false), StyleContext.innerStyle, StyleContext.outerStyle, new ColorValue(13948116, false), new ColorValue(149326, false), StyleContext.innerStyle, new ColorValue(13948116, false) } );
	/**
	 * No keyed properties; dialogueScreen uses it under key 1.
	 */
	public static final StyleContext dialogueItemFocused = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2051, 0, Font.getFont( 0, 0, 0 ), null, null, null, null );
	/**
	 * Each browser*Focused style like this one is declared above the plain browser style that
	 * names it under key 1, as required by textual initialization order.
	 */
	public static final StyleContext browserTextBoldItalicFocused = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorValue(16711680, false), Font.getFont( 0, 3, 0 ), null, null, new short[]{ 209 }, new Object[]{ StyleContext.outerStyle } );
	/**
	 * Title pattern; only the key 191 path differs.
	 */
	public static final StyleContext aboutScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.about.png" } );
	/**
	 * Title pattern; used by authenticationScreen under key 2.
	 */
	public static final StyleContext authenticationScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.authentication.png" } );
	/**
	 * Title pattern; used by editCategoryScreen under key 2.
	 */
	public static final StyleContext editCategoryScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.edit.category.png" } );
	/**
	 * Shares keys 27, 30, 32 and 31 and their values with textFieldItemFocused, plus the focus
	 * keys of itemFocused; it differs from textFieldItemFocused by "RIGHT" instead of "LEFT" under
	 * 233.
	 */
	public static final StyleContext forgotPasswordMenuItemFocused = new StyleContext( 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 4747653, new ColorValue(4747653, false), Font.getFont( 0, 0, 8 ), new FillWidget(new ColorValue(16777215, false)), null, new short[]{ 419, 485, 312, 471, 344, 233, 27, 30, 32, 31 }, new Object[]{ StyleContext.outerStyle, "CENTER", new ColorValue(12310528, false), new Integer(0), new ColorValue(84046, false), "RIGHT", new Integer(164), new ColorValue(0, false), StyleContext.innerStyle, "|" } );
	/**
	 * Under key 1 of safeCategoryScreen, optionsScreen, safeEntryScreen and safeScreen; it pairs
	 * outerStyle with "LEFT", while helpMenuItemFocused has "RIGHT" and mainMenuItemFocused has
	 * innerStyle with "RIGHT".
	 */
	public static final StyleContext itemFocused = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 4747653, new ColorValue(4747653, false), Font.getFont( 0, 0, 8 ), null, null, new short[]{ 419, 485, 312, 471, 344, 233 }, new Object[]{ StyleContext.outerStyle, "CENTER", new ColorValue(12310528, false), new Integer(0), new ColorValue(84046, false), "LEFT" } );
	/**
	 * Bold medium font; browserLink, the last style, names it under key 1.
	 */
	public static final StyleContext browserLinkFocused = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorValue(16711680, false), Font.getFont( 0, 1, 0 ), null, null, new short[]{ 209 }, new Object[]{ StyleContext.outerStyle } );
	/**
	 * Title pattern; used by safeCategoryScreen under key 2.
	 */
	public static final StyleContext categoryScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.category.png" } );
	/**
	 * Under key 1 of editCategoryScreen, changePasswordScreen, editEntryScreen and
	 * forgotPasswordScreen; key 27 gets 164 here where textFieldItem uses key 28 with 15.
	 */
	public static final StyleContext textFieldItemFocused = new StyleContext( 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 4747653, new ColorValue(4747653, false), Font.getFont( 0, 0, 8 ), new FillWidget(new ColorValue(16777215, false)), null, new short[]{ 27, 30, 32, 31, 419, 485, 471, 312, 233, 344 }, new Object[]{ new Integer(164), new ColorValue(0, false), StyleContext.innerStyle, "|", StyleContext.outerStyle, "CENTER", new Integer(0), new ColorValue(12310528, false), "LEFT", new ColorValue(84046, false) } );
	/**
	 * Uses Font.getDefaultFont() and a RoundedBorder; browserInput below names it under key 1.
	 */
	public static final StyleContext browserInputFocused = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 16711680, new ColorValue(16711680, false), Font.getDefaultFont(), null, new RoundedBorder(1321040, 2, 10, 10), new short[]{ 209 }, new Object[]{ StyleContext.outerStyle } );
	/**
	 * Under key 1 of menu; it has the same 3, 3 in the fifth and sixth arguments as menuItem.
	 */
	public static final StyleContext menueEntryFocused = new StyleContext( 0, 0, 0, 0, 3, 3, 0, 0, 0, 0, 2049, 0, new ColorValue(0, false), Font.getFont( 0, 0, 8 ), new FillWidget(new ColorValue(16777215, false)), null, null, null );
	/**
	 * Title pattern; used by safeEntryScreen under key 2.
	 */
	public static final StyleContext entryScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.entry.png" } );
	/**
	 * Title pattern; used by optionsScreen under key 2.
	 */
	public static final StyleContext optionsScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.options.png" } );
	/**
	 * Title pattern; used by disclaimerScreen under key 2.
	 */
	public static final StyleContext disclaimerScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.disclaimer.png" } );
	/**
	 * Font.getFont(0, 2, 0) requests italic at medium size; browserTextItalic names it under key
	 * 1.
	 */
	public static final StyleContext browserTextItalicFocused = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorValue(16711680, false), Font.getFont( 0, 2, 0 ), null, null, new short[]{ 209 }, new Object[]{ StyleContext.outerStyle } );
	/**
	 * Default device font; browserText names it under key 1.
	 */
	public static final StyleContext browserTextFocused = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorValue(16711680, false), Font.getDefaultFont(), null, null, new short[]{ 209 }, new Object[]{ StyleContext.outerStyle } );
	/**
	 * Bold medium font; browserTextBold names it under key 1.
	 */
	public static final StyleContext browserTextBoldFocused = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorValue(16711680, false), Font.getFont( 0, 1, 0 ), null, null, new short[]{ 209 }, new Object[]{ StyleContext.outerStyle } );
	/**
	 * Title pattern; shared by helpScreen and helpMenuScreen under key 2.
	 */
	public static final StyleContext helpScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.help.png" } );
	/**
	 * Same keys as itemFocused but with "RIGHT" under 233; used by helpMenuScreen.
	 */
	public static final StyleContext helpMenuItemFocused = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 4747653, new ColorValue(4747653, false), Font.getFont( 0, 0, 8 ), null, null, new short[]{ 419, 485, 312, 471, 344, 233 }, new Object[]{ StyleContext.outerStyle, "CENTER", new ColorValue(12310528, false), new Integer(0), new ColorValue(84046, false), "RIGHT" } );
	/**
	 * Only focus style here with innerStyle under 419; used by mainMenuScreen.
	 */
	public static final StyleContext mainMenuItemFocused = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 4747653, new ColorValue(4747653, false), Font.getFont( 0, 0, 8 ), null, null, new short[]{ 419, 485, 312, 471, 344, 233 }, new Object[]{ StyleContext.innerStyle, "CENTER", new ColorValue(12310528, false), new Integer(0), new ColorValue(84046, false), "RIGHT" } );
	/**
	 * Title pattern; used by forgotPasswordScreen under key 2.
	 */
	public static final StyleContext forgotPasswordScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.forgot.password.png" } );
	/**
	 * Title pattern; used by editEntryScreen under key 2.
	 */
	public static final StyleContext editEntryScreenTitle = new StyleContext( 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2097, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 1, 0 ), new TiledImage(16777215, "/background.title.tile.png", 2, 3, 0, 0, false, 0, 0), new ThickLine(4210752, 0), new short[]{ 191 }, new Object[]{ "/icon.title.edit.entry.png" } );
	/**
	 * Must stay below helpScreenTitle and linedPaperItemFocused: static fields initialize in
	 * textual order, and a qualified Theme.x read of a field not yet initialized yields null
	 * instead of a compile error. Screen styles build identical ScreenBackground arguments but a
	 * new ScreenBackground each.
	 */
	public static final StyleContext helpScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.helpScreenTitle, new Integer(90), Theme.linedPaperItemFocused, new ColorValue(-1, true) } );
	/**
	 * Has no key 1, so no focus style is named, and passes 51 instead of 2051.
	 */
	public static final StyleContext aboutScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 51, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 36 }, new Object[]{ Theme.aboutScreenTitle, new Integer(90), new ColorValue(-1, true) } );
	/**
	 * Same arguments as aboutScreen except its title style under key 2.
	 */
	public static final StyleContext disclaimerScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 51, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 36 }, new Object[]{ Theme.disclaimerScreenTitle, new Integer(90), new ColorValue(-1, true) } );
	/**
	 * Uses textFieldItemFocused under key 1, like the other editing screens.
	 */
	public static final StyleContext editCategoryScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.editCategoryScreenTitle, new Integer(90), Theme.textFieldItemFocused, new ColorValue(-1, true) } );
	/**
	 * Puts the same ColorValue(-1, true) under both keys 16 and 36, and menueEntryFocused under
	 * key 1.
	 */
	public static final StyleContext menu = new StyleContext( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 49, 16777215, new ColorValue(16777215, false), Font.getFont( 0, 0, 8 ), new FillWidget(new ColorValue(2645372, false)), null, new short[]{ 16, 36, 1 }, new Object[]{ new ColorValue(-1, true), new ColorValue(-1, true), Theme.menueEntryFocused } );
	/**
	 * Plain browser styles pair outerStyle under 209 with their focused counterpart under key 1.
	 */
	public static final StyleContext browserInput = new StyleContext( 0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorValue(0, false), Font.getDefaultFont(), null, new RoundedBorder(1987926, 1, 10, 10), new short[]{ 209, 1 }, new Object[]{ StyleContext.outerStyle, Theme.browserInputFocused } );
	/**
	 * Uses itemFocused under key 1 and categoryScreenTitle under key 2.
	 */
	public static final StyleContext safeCategoryScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.categoryScreenTitle, new Integer(90), Theme.itemFocused, new ColorValue(-1, true) } );
	/**
	 * Passes 2099 like dialogueScreen, and names forgotPasswordMenuItemFocused under key 1.
	 */
	public static final StyleContext authenticationScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2099, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.authenticationScreenTitle, new Integer(90), Theme.forgotPasswordMenuItemFocused, new ColorValue(-1, true) } );
	/**
	 * Bold plus italic (style 3) at medium size, matching its focused counterpart's font.
	 */
	public static final StyleContext browserTextBoldItalic = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorValue(0, false), Font.getFont( 0, 3, 0 ), null, null, new short[]{ 209, 1 }, new Object[]{ StyleContext.outerStyle, Theme.browserTextBoldItalicFocused } );
	/**
	 * Italic medium font, focused counterpart under key 1.
	 */
	public static final StyleContext browserTextItalic = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorValue(0, false), Font.getFont( 0, 2, 0 ), null, null, new short[]{ 209, 1 }, new Object[]{ StyleContext.outerStyle, Theme.browserTextItalicFocused } );
	/**
	 * Default device font, focused counterpart under key 1.
	 */
	public static final StyleContext browserText = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorValue(0, false), Font.getDefaultFont(), null, null, new short[]{ 209, 1 }, new Object[]{ StyleContext.outerStyle, Theme.browserTextFocused } );
	/**
	 * Lists key 1 first and reuses the generic titleStyle under key 2 instead of a screen-specific
	 * title.
	 */
	public static final StyleContext dialogueScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2099, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 1, 2, 240, 36 }, new Object[]{ Theme.dialogueItemFocused, Theme.titleStyle, new Integer(90), new ColorValue(-1, true) } );
	/**
	 * Has no key 2, so no title style is named for this screen.
	 */
	public static final StyleContext mainMenuScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 1, 36, 240 }, new Object[]{ Theme.mainMenuItemFocused, new ColorValue(-1, true), new Integer(90) } );
	/**
	 * Bold medium font, focused counterpart under key 1.
	 */
	public static final StyleContext browserTextBold = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorValue(0, false), Font.getFont( 0, 1, 0 ), null, null, new short[]{ 209, 1 }, new Object[]{ StyleContext.outerStyle, Theme.browserTextBoldFocused } );
	/**
	 * Shares helpScreenTitle with helpScreen but uses helpMenuItemFocused under key 1.
	 */
	public static final StyleContext helpMenuScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.helpScreenTitle, new Integer(90), Theme.helpMenuItemFocused, new ColorValue(-1, true) } );
	/**
	 * Editing screen pattern with changePasswordScreenTitle.
	 */
	public static final StyleContext changePasswordScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.changePasswordScreenTitle, new Integer(90), Theme.textFieldItemFocused, new ColorValue(-1, true) } );
	/**
	 * Item screen pattern with optionsScreenTitle and itemFocused.
	 */
	public static final StyleContext optionsScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.optionsScreenTitle, new Integer(90), Theme.itemFocused, new ColorValue(-1, true) } );
	/**
	 * Item screen pattern with entryScreenTitle and itemFocused.
	 */
	public static final StyleContext safeEntryScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.entryScreenTitle, new Integer(90), Theme.itemFocused, new ColorValue(-1, true) } );
	/**
	 * Item screen pattern with safeScreenTitle and itemFocused.
	 */
	public static final StyleContext safeScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.safeScreenTitle, new Integer(90), Theme.itemFocused, new ColorValue(-1, true) } );
	/**
	 * Editing screen pattern with editEntryScreenTitle.
	 */
	public static final StyleContext editEntryScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.editEntryScreenTitle, new Integer(90), Theme.textFieldItemFocused, new ColorValue(-1, true) } );
	/**
	 * Editing screen pattern with forgotPasswordScreenTitle.
	 */
	public static final StyleContext forgotPasswordScreen = new StyleContext( 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2051, 0, null, Theme.defaultFont, new ScreenBackground(16777215, "/background.png", -1, 3, 4210752, 20, "/background.menubar.image.png", "/icon.center.key.png"), null, new short[]{ 2, 240, 1, 36 }, new Object[]{ Theme.forgotPasswordScreenTitle, new Integer(90), Theme.textFieldItemFocused, new ColorValue(-1, true) } );
	/**
	 * Last style declared; it depends on browserLinkFocused, declared earlier.
	 */
	public static final StyleContext browserLink = new StyleContext( 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 255, new ColorValue(255, false), Font.getFont( 0, 1, 0 ), null, null, new short[]{ 209, 1 }, new Object[]{ StyleContext.outerStyle, Theme.browserLinkFocused } );
	/**
	 * Not final and starts as the same object as defaultItem; reassigning it leaves defaultItem
	 * alone, but changing fields through it changes defaultItem too.
	 */
	public static StyleContext labelStyle = Theme.defaultItem;

	/**
	 * Initial capacity 95; the static block seeds 28 entries and findStyle(Component) adds cached
	 * path keys, so it grows at runtime. Hashtable rejects null keys and values.
	 */
	public static final Hashtable styleMap = new Hashtable(95);
	/**
	 * Not assigned in this class; null until set from outside.
	 */
	public static CanvasScreen currentScreen;
	/**
	 * Not assigned in this class; null until set from outside.
	 */
	public static Display display;
	/**
	 * Not assigned in this class; null until set from outside.
	 */
	public static UiUpdateThread uiUpdateThread;
	/**
	 * Created at the end of the static block.
	 */
	public static Command okCommand;
	public static Command cancelCommand;

	static {
		// Runs after every field initializer above, including styleMap; moving the block above
		// styleMap would make these puts hit a null table. Styles not put here are absent from
		// styleMap when initialization ends and are reached through their fields.
		styleMap.put("0", Theme.helpScreenTitle);
		styleMap.put("1", Theme.linedPaperItemFocused);
		styleMap.put("2", Theme.aboutScreenTitle);
		styleMap.put("3", Theme.disclaimerScreenTitle);
		styleMap.put("4", Theme.editCategoryScreenTitle);
		styleMap.put("5", Theme.textFieldItemFocused);
		styleMap.put("6", Theme.menueEntryFocused);
		styleMap.put("7", Theme.browserInputFocused);
		styleMap.put("8", Theme.categoryScreenTitle);
		styleMap.put("9", Theme.itemFocused);
		styleMap.put("A", Theme.authenticationScreenTitle);
		styleMap.put("B", Theme.forgotPasswordMenuItemFocused);
		styleMap.put("C", Theme.browserTextBoldItalicFocused);
		styleMap.put("D", Theme.browserTextItalicFocused);
		styleMap.put("E", Theme.browserTextFocused);
		styleMap.put("F", Theme.dialogueItemFocused);
		styleMap.put("G", Theme.titleStyle);
		styleMap.put("H", Theme.mainMenuItemFocused);
		styleMap.put("I", Theme.browserTextBoldFocused);
		styleMap.put("J", Theme.helpMenuItemFocused);
		styleMap.put("K", Theme.changePasswordScreenTitle);
		styleMap.put("L", Theme.optionsScreenTitle);
		styleMap.put("M", Theme.entryScreenTitle);
		styleMap.put("N", Theme.safeScreenTitle);
		styleMap.put("O", Theme.editEntryScreenTitle);
		styleMap.put("P", Theme.forgotPasswordScreenTitle);
		styleMap.put("Q", Theme.browserLinkFocused);
		// The only seeded key that equals a style's styleName; the single-character keys above do
		// not match the names given below.
		styleMap.put("form", Theme.formItem);
		// styleName is assigned after all constructors have run, so nothing set by this class
		// names a style during its construction.
		Theme.defaultItem.styleName = "default";
		Theme.dialogueImageItem.styleName = "dialogueimageitem";
		Theme.forgotPasswordMenuItem.styleName = "forgotpasswordmenueitem";
		Theme.entryDescriptionItem.styleName = "entrydescriptionitem";
		Theme.disclaimerItem.styleName = "disclaimeritem";
		Theme.safeCategoryHighSecurityItem.styleName = "safecategoryhighsecurityitem";
		Theme.imageItem.styleName = "imageitem";
		Theme.topLabelItem.styleName = "toplabelitem";
		Theme.safeEntryAddItem.styleName = "safeentryadditem";
		Theme.usernameLabel.styleName = "usernamelabel";
		Theme.bannerItem.styleName = "banneritem";
		Theme.titleItem.styleName = "titleitem";
		Theme.entryDescriptionLabel.styleName = "entrydescriptionlabel";
		Theme.tickerItem.styleName = "tickeritem";
		Theme.textFieldItem.styleName = "textfielditem";
		Theme.browser.styleName = "browser";
		Theme.optionsItem.styleName = "optionsitem";
		Theme.linedPaperItemTail.styleName = "linedpaperitemtail";
		Theme.helpMenuItem.styleName = "helpmenueitem";
		Theme.hackSelectItem.styleName = "hackselectitem";
		Theme.directoryItem.styleName = "directoryitem";
		Theme.hackLabelItem.styleName = "hacklabelitem";
		Theme.passwordLabel.styleName = "passwordlabel";
		Theme.helpOptionsItem.styleName = "helpoptionsitem";
		Theme.infoMenuItem.styleName = "infomenueitem";
		Theme.dialogueTextItem.styleName = "dialoguetextitem";
		Theme.linedPaperItemHeading.styleName = "linedpaperitemheading";
		Theme.changeMasterPasswordOptionsItem.styleName = "changemasterpasswordoptionsitem";
		Theme.hackLabelItemCorrect.styleName = "hacklabelitemcorrect";
		Theme.labelItem.styleName = "labelitem";
		Theme.safeEntryItem.styleName = "safeentryitem";
		Theme.aboutOptionsItem.styleName = "aboutoptionsitem";
		Theme.menueItem.styleName = "menueitem";
		Theme.fileItem.styleName = "fileitem";
		Theme.scrollbar.styleName = "scrollbar";
		Theme.menuItem.styleName = "menuitem";
		Theme.securityLabel.styleName = "securitylabel";
		Theme.safeCategoryLowSecurityItem.styleName = "safecategorylowsecurityitem";
		Theme.textItem.styleName = "textitem";
		Theme.safeCategoryAddItem.styleName = "safecategoryadditem";
		Theme.enterSafeItem.styleName = "entersafeitem";
		Theme.changeHighSecurityPasswordOptionsItem.styleName = "changehighsecuritypasswordoptionsitem";
		Theme.linedPaperItemBody.styleName = "linedpaperitembody";
		Theme.tableRowItem.styleName = "tablerowitem";
		Theme.focusedStyle.styleName = "focused";
		Theme.formItem.styleName = "form";
		Theme.titleStyle.styleName = "title";
		Theme.changePasswordScreenTitle.styleName = "changepasswordscreentitle";
		Theme.safeScreenTitle.styleName = "safescreentitle";
		Theme.linedPaperItemFocused.styleName = "linedpaperitemfocused";
		Theme.dialogueItemFocused.styleName = "dialogueitemfocused";
		Theme.browserTextBoldItalicFocused.styleName = "browsertextbolditalicfocused";
		Theme.aboutScreenTitle.styleName = "aboutscreentitle";
		Theme.authenticationScreenTitle.styleName = "authenticationscreentitle";
		Theme.editCategoryScreenTitle.styleName = "editcategoryscreentitle";
		Theme.forgotPasswordMenuItemFocused.styleName = "forgotpasswordmenueitemfocused";
		Theme.itemFocused.styleName = "itemfocused";
		Theme.browserLinkFocused.styleName = "browserlinkfocused";
		Theme.categoryScreenTitle.styleName = "categoryscreentitle";
		Theme.textFieldItemFocused.styleName = "textfielditemfocused";
		Theme.browserInputFocused.styleName = "browserinputfocused";
		Theme.menueEntryFocused.styleName = "menueentryfocused";
		Theme.entryScreenTitle.styleName = "entryscreentitle";
		Theme.optionsScreenTitle.styleName = "optionsscreentitle";
		Theme.disclaimerScreenTitle.styleName = "disclaimerscreentitle";
		Theme.browserTextItalicFocused.styleName = "browsertextitalicfocused";
		Theme.browserTextFocused.styleName = "browsertextfocused";
		Theme.browserTextBoldFocused.styleName = "browsertextboldfocused";
		Theme.helpScreenTitle.styleName = "helpscreentitle";
		Theme.helpMenuItemFocused.styleName = "helpmenueitemfocused";
		Theme.mainMenuItemFocused.styleName = "mainmenueitemfocused";
		Theme.forgotPasswordScreenTitle.styleName = "forgotpasswordscreentitle";
		Theme.editEntryScreenTitle.styleName = "editentryscreentitle";
		// Screen styles get names too, though none of them is seeded into styleMap;
		// findStyle(CanvasScreen) finds them by name only if some entry is added under that name.
		Theme.helpScreen.styleName = "helpscreen";
		Theme.aboutScreen.styleName = "aboutscreen";
		Theme.disclaimerScreen.styleName = "disclaimerscreen";
		Theme.editCategoryScreen.styleName = "editcategoryscreen";
		Theme.menu.styleName = "menu";
		Theme.browserInput.styleName = "browserinput";
		Theme.safeCategoryScreen.styleName = "safecategoryscreen";
		Theme.authenticationScreen.styleName = "authenticationscreen";
		Theme.browserTextBoldItalic.styleName = "browsertextbolditalic";
		Theme.browserTextItalic.styleName = "browsertextitalic";
		Theme.browserText.styleName = "browsertext";
		Theme.dialogueScreen.styleName = "dialoguescreen";
		Theme.mainMenuScreen.styleName = "mainmenuescreen";
		Theme.browserTextBold.styleName = "browsertextbold";
		Theme.helpMenuScreen.styleName = "helpmenuescreen";
		Theme.changePasswordScreen.styleName = "changepasswordscreen";
		Theme.optionsScreen.styleName = "optionsscreen";
		Theme.safeEntryScreen.styleName = "safeentryscreen";
		Theme.safeScreen.styleName = "safescreen";
		Theme.editEntryScreen.styleName = "editentryscreen";
		Theme.forgotPasswordScreen.styleName = "forgotpasswordscreen";
		Theme.browserLink.styleName = "browserlink";
		// Command type 4 is Command.OK with priority 2; Strings.getString runs during Theme's
		// class initialization, so an exception there fails initialization and later uses of Theme
		// throw NoClassDefFoundError.
		Theme.okCommand = new Command(Strings.getString(0x2c), 4, 2);
		// Command type 3 is Command.CANCEL, with the same priority as okCommand.
		Theme.cancelCommand = new Command(Strings.getString(0x67), 3, 2);
	}

	/**
	 * Checks the cache before looking at cached, so once a path is stored, every later call gets
	 * that same Image even with cached false. path must not be null once imageCache exists,
	 * because Hashtable.get rejects a null key.
	 */
	public static Image loadImage( final String path, final Object state, final boolean cached ) throws IOException {
		if ( imageCache != null ) {
			final Image image = (Image)imageCache.get( path );
			if( image != null ) {
				return image;
			}
		}
		// Reached on a miss or before any cache exists; Image.createImage(String) loads a resource
		// and throws IOException if it cannot, in which case nothing is stored. Uncached loads of
		// one path return distinct Image objects.
		final Image image = Image.createImage( path );
		if( cached ) {
			// The cache is created lazily on the first load that asks for storage.
			if( imageCache == null ) {
				imageCache = new Hashtable();
			}
			// Stores under the exact path string, so "/a.png" and "a.png" are cached separately.
			imageCache.put( path, image );
		}
		return image;
	} 

	// Looks up a style by screen/parent/component path keys, falling back to the
	// component's own name; the result is cached under the full path key.
	public static StyleContext findStyle( final Component component ) {
		// Returned without writing to styleMap, so components not attached to a screen are never
		// cached under a path key.
		if ( component.screen == null ) {
			return Theme.defaultItem;
		}
		// name1 must be non-null whenever the search reaches the bare-name fallback, because
		// Hashtable.get rejects a null key; in the path keys a null title is appended as "null".
		final String name1 = component.title;
		final String name2 = component.screen.name;
		StyleContext style = null;
		final StringBuffer buffer = new StringBuffer();
		// A null screen name is appended as the text "null", so such components share keys like
		// "null>title".
		buffer.append( name2 );
		String styleName = null;
		// Example: screen "main", no parent, title "9": "main>9" misses, "main 9" misses, the
		// fallback get("9") returns itemFocused, and that is cached under "main>9", so the next
		// call returns at the first lookup.
		if ( component.parent == null ) {
			buffer.append('>').append( name1 );
			styleName = buffer.toString();
			style = (StyleContext)styleMap.get(styleName);			
			if ( style != null ) {
				return style;
			} 
			// A hit under the space-separated key is cached under the '>' key, not under this one.
			style = (StyleContext)styleMap.get( name2 + " " + name1 );
		} else if ( component.parent.parent == null ) {
			String name3 = component.parent.title;
			if ( name3 == null ) {
				// Used only when the parent's title field is null; what getTitle returns is up to
				// the parent's class.
				name3 = component.parent.getTitle();
			}
            // Example: screen "S", parent "P", title "c" tries "S>P>c", then "S c", "S*c", "P>c",
            // "P c", and finally "c", from most to least specific.
            buffer.append('>').append( name3 ).append('>').append( name1 );
			styleName = buffer.toString();
			style = (StyleContext)styleMap.get(styleName);
			if ( style != null ) {
				return style;
			} 
			style = (StyleContext)styleMap.get( name2 + " " + name1 );
			if ( style == null ) {
				style = (StyleContext)styleMap.get( name2 + "*" + name1 );
				if ( style == null ) {
					style = (StyleContext)styleMap.get( name3 + ">" + name1 );
					if ( style == null ) {
						style = (StyleContext)styleMap.get( name3 + " " + name1 );
					}					
				}
			}			
		}
		
		// Reached on a miss in either branch, or directly for components nested two or more levels
		// deep.
		if ( style == null ) {
			style = (StyleContext)styleMap.get(name1);
			if ( style == null ) {
				style = Theme.defaultItem;
			}
		}
		
		// Because the fallback leaves style non-null, a search that ended at defaultItem is cached
		// too; a style added later under the bare title is then not seen for that path until the
		// cached entry is removed.
		if ( styleName != null && style != null ) {
			styleMap.put( styleName, style );
		}
		return style;
	}
	
	/**
	 * Direct lookup by screen name with no path keys and no write-back; event.name must not be
	 * null, since Hashtable.get rejects a null key.
	 */
	public static StyleContext findStyle( final CanvasScreen event) {
		final StyleContext result = (StyleContext)styleMap.get( event.name );
		// Any miss gives defaultItem, including for screen names that match none of the seeded
		// keys.
		if ( result == null ) {
			return Theme.defaultItem;
		}
		return result;	
	}

	/**
	 * Empties the image cache but keeps the Hashtable, so later cached loads reuse it; cached
	 * style path entries are not removed.
	 */
	public static void clearCache() {
		if ( imageCache != null ) {
			imageCache.clear();
		}
		// Hashtable.elements enumerates values, including path entries cached by findStyle, so a
		// style stored under several keys has notifyListener called once per key.
		final Enumeration enumeration = styleMap.elements();
		while( enumeration.hasMoreElements() ) {
			final StyleContext style = (StyleContext)enumeration.nextElement();
			style.notifyListener();
		}
	}

}
