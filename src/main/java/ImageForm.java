/*
 * Abstract screen that keeps its own Vector of components next to the base screen's list, and can
 * draw a three-layer image skin behind them. Items enter the local Vector only through
 * addItemWithStyle. Set, insert and remove change it when the index is in range and always
 * delegate to BaseScreen. indexOfItem and the lifecycle loops (notifyShown, notifyHidden,
 * refreshFields, disposeItems, updateLevel) therefore see only items in the local list. When the
 * style background is an ImageSkin, the top, middle and bottom images are taken from it at
 * construction and pushed back into it on each paint. The title is cut with "..." to a width taken
 * from style key 240, or otherwise computed from a 176-pixel base.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ImageForm extends BaseScreen implements AppScreen {

	private String subtitle;

	/**
	 * The index methods pass their index unchanged to the base screen, so both lists are kept in
	 * step by position.
	 */
	private Vector items = new Vector();

	/**
	 * Visibility flags for the overlay, middle and bottom skin layers; paint re-applies them to
	 * the skin every time.
	 */
	private boolean topEnabled = true;

	private boolean bottomEnabled = true;

	private boolean middleEnabled = true;

	/**
	 * Layer images stay null until set or read from the skin. The enable setters fill a null one
	 * from the skin instead of clearing the skin's image.
	 */
	private Image topImage = null;

	private Image bottomImage = null;

	private Image middleImage = null;

	private Font titleFont = null;

	/**
	 * Starts as the screen width during field setup; the constructor then replaces it with the
	 * computed title width.
	 */
	private int titleWidth = this.getWidth();

	/**
	 * Non-null only when the style background is an ImageSkin; every skin call is guarded on it.
	 */
	private ImageSkin backgroundSkin = null;

	public ImageForm(String title, String subtitle, StyleContext styleSource) {
		// The title is truncated before it reaches BaseScreen, measured with the style font or the
		// default font. Example: with no key 240, padding 4 and 4, border 1 and right margin 2,
		// the limit is 176-4-4-1-2 = 165.
		super(UiUtils
				.truncateWithSuffix(
						title,
						"...",
						computeTitleWidth(176, styleSource),
						styleSource.font != null ? styleSource.font : Font
								.getDefaultFont(), false), styleSource);
		if (styleSource.background instanceof ImageSkin) {
			this.backgroundSkin = (ImageSkin) styleSource.background;
			this.middleImage = backgroundSkin.getImage();
			this.topImage = backgroundSkin.getOverlayImage();
			this.bottomImage = backgroundSkin.getBottomImage();

		}
		this.subtitle = subtitle;
		// Kept for later setTitle calls, which truncate to this width minus 5.
		this.titleWidth = computeTitleWidth(176, styleSource);
	}

	public void applyStyle(StyleContext source) {
		super.applyStyle(source);

		// Only an explicit key 240 overrides the title width; without it the previous value stays.
		Integer twidth = source
				.getInteger(240);
		if (twidth != null)
			this.titleWidth = twidth.intValue();
	}

	public String getSubtitle() {
		return subtitle;
	}

	public Enumeration getItems() {
		return this.items.elements();
	}

	/**
	 * Returns the first Controllable in list order whose isPaused is true, or null.
	 */
	public Component findPausedItem() {
		Enumeration e = items.elements();
		while (e.hasMoreElements()) {
			Component c = (Component) e.nextElement();
			if (c instanceof Controllable) {
				Controllable ci = (Controllable) c;
				if (ci.isPaused())
					return c;
			}
		}
		return null;
	}

	/**
	 * Returns the first SelectableItem in list order that has focus granted, or null.
	 */
	public Component findFocusableItem() {
		Enumeration e = items.elements();
		while (e.hasMoreElements()) {
			Component c = (Component) e.nextElement();
			if (c instanceof SelectableItem) {
				SelectableItem ci = (SelectableItem) c;
				if (ci.isFocusGranted())
					return c;
			}
		}
		return null;
	}

	/**
	 * An inactive Controllable gets mode 0 (not focusable).
	 */
	public int addItem(Component item) throws IllegalStateException {
		// Only the mode changes here, and it is set before delegating. Unlike addItemWithStyle,
		// this method does not touch the local list.
		if (item instanceof Controllable) {
			Controllable c = (Controllable) item;
			if (!c.isActive())
				item.mode = 0;
		}
		return super.addItem(item);
	}

	public int addItemWithStyle(Component item, StyleContext styles) {
		// The index comes from the base screen, while the local list simply appends the item.
		int index = super.addItemWithStyle(item, styles);
		items.addElement(item);
		return index;
	}

	public void setItem(int index, Component item) {
		// The item is replaced locally only when the index already exists; an out-of-range index
		// still reaches the base screen.
		if (items.size() > index)
			items.setElementAt(item, index);
		super.setItem(index, item);
	}

	public void insertItem(int index, Component item) {
		// Using >= allows insertion at the end; for example, index 3 on a list of 3 appends.
		if (items.size() >= index) {
			items.insertElementAt(item, index);
		}
		super.insertItem(index, item);
	}

	public void removeItem(int index) {
		if (items.size() > index) {
			items.removeElementAt(index);
		}
		super.removeItem(index);
	}

	/**
	 * contains and indexOf both match by equals. Removal goes through removeItem, so both lists
	 * change. Returns false when the item is not in the local list.
	 */
	public synchronized boolean removeItemRef(Component item) {
		if (items.contains(item)) {
			int index = items.indexOf(item);
			if (index >= 0) {
				removeItem(index);
				return true;
			}
		}

		return false;
	}

	public void clearAll() {
		items.removeAllElements();
		super.clearAll();
	}

	public int indexOfItem(Component item) {
		// Returns -1 when the item is absent from the local list.
		if (items.contains(item)) {
			return items.indexOf(item);
		} else
			return -1;
	}

	/**
	 * Pauses every Controllable in the local list; nothing is repainted here.
	 */
	public void refreshFields() {
		Enumeration e = items.elements();
		while (e.hasMoreElements()) {

			Object component = e.nextElement();
			if (component instanceof Controllable) {
				Controllable controllable = (Controllable) component;
				controllable.pause();
			}
		}
	}

	/**
	 * Resets each Resettable while it is still listed, then clears both lists through clearAll.
	 */
	public void disposeItems() {
		Enumeration e = items.elements();
		while (e.hasMoreElements()) {

			Object component = e.nextElement();
			if (component instanceof Resettable) {
				Resettable resettable = (Resettable) component;
				resettable.reset();
			}
		}
		clearAll();
	}

	/**
	 * Forwards ownerIndex to each item that is an IndexChangeListener.
	 */
	public void updateLevel(int ownerIndex) {
		Enumeration e = getItems();
		while (e.hasMoreElements()) {
			Object component = e.nextElement();
			if (component instanceof IndexChangeListener) {
				IndexChangeListener listener = (IndexChangeListener) component;
				listener.onIndexChanged(ownerIndex);
			}
		}
	}

	/**
	 * Resumes each Controllable; notifyHidden below stops them instead.
	 */
	public void notifyShown() {
		Enumeration e = items.elements();
		while (e.hasMoreElements()) {
			Object component = e.nextElement();
			if (component instanceof Controllable) {
				Controllable controllable = (Controllable) component;
				controllable.resume();
			}
		}
	}

	public void notifyHidden() {
		Enumeration e = items.elements();
		while (e.hasMoreElements()) {
			Object component = e.nextElement();
			if (component instanceof Controllable) {
				Controllable controllable = (Controllable) component;
				controllable.stop();
			}
		}

	}

	/**
	 * With a skin, the image is pushed to it at once; without one, it is only kept for
	 * getMiddleImage.
	 */
	public void setMiddleImage(Image image) {
		this.middleImage = image;
		if (backgroundSkin != null) {
			backgroundSkin.setImage(middleImage);
		}
	}

	public Image getMiddleImage() {
		return middleImage;
	}

	/**
	 * With a skin, a null stored image is filled from the skin rather than clearing it, and a
	 * non-null one is written to it. The layer's visibility then follows the flag. The top and
	 * bottom setters below follow the same pattern.
	 */
	public void setMiddleEnabled(boolean enabled) {
		this.middleEnabled = enabled;
		if (backgroundSkin != null) {
			if (middleImage == null) {
				middleImage = backgroundSkin.getImage();
			} else {
				backgroundSkin.setImage(middleImage);
			}
			backgroundSkin.setImageVisible(enabled);
		}
	}

	public void setTopImage(Image image) {
		this.topImage = image;
		if (backgroundSkin != null) {
			backgroundSkin.setOverlayImage(topImage);
		}
	}

	public Image getTopImage() {
		return topImage;
	}

	public void setTopEnabled(boolean enabled) {
		this.topEnabled = enabled;
		if (backgroundSkin != null) {
			if (topImage == null) {
				topImage = backgroundSkin.getOverlayImage();
			} else {
				backgroundSkin.setOverlayImage(topImage);
			}
			backgroundSkin.setOverlayVisible(enabled);
		}
	}

	public void setBottomImage(Image image) {
		this.bottomImage = image;
		if (backgroundSkin != null) {
			backgroundSkin.setBottomImage(bottomImage);
		}
	}

	public Image getBottomImage() {
		return bottomImage;
	}

	public void setBottomEnabled(boolean enabled) {
		bottomEnabled = enabled;
		if (backgroundSkin != null) {
			if (bottomImage == null) {
				bottomImage = backgroundSkin.getBottomImage();
			} else {
				backgroundSkin.setBottomImage(bottomImage);
			}
			backgroundSkin.setBottomVisible(enabled);
		}
	}

	public int getTitleWidth() {
		return titleWidth;
	}

	/**
	 * A title width of 0 turns truncation off. Otherwise the limit is 5 pixels under it; for
	 * example, 165 gives 160. The text is measured with titleFont, or the default font when that
	 * is null.
	 */
	public void setTitle(String title) {
		super
				.setTitle(getTitleWidth() != 0 ? UiUtils.truncateWithSuffix(
						title, "..." , getTitleWidth() - 5,
						titleFont != null ? titleFont : Font.getDefaultFont(),
						false) : title);
	}

	/**
	 * Example: width 176, padding 3 and 3, border 1 and right margin 0 gives 169. The left margin
	 * is not subtracted.
	 */
	public static int computeWidth(int width, StyleContext styleSource) {
		return width - styleSource.paddingLeft - styleSource.paddingRight
				- styleSource.borderWidth - styleSource.marginRight;
	}

	/**
	 * Style key 240, when present, wins over the computed width whatever width is passed.
	 */
	public static int computeTitleWidth(int width, StyleContext styleSource) {
		Integer mWidth = styleSource
				.getInteger(240);
		if (mWidth != null) {
			return mWidth.intValue();
		} else
			return computeWidth(width, styleSource);
	}

	/**
	 * Re-applies the enable flags on each paint, which syncs images into the skin. Without a skin
	 * only super.paint draws.
	 */
	public void paint(Graphics g) {
		setTopEnabled(topEnabled);
		setMiddleEnabled(middleEnabled);
		setBottomEnabled(bottomEnabled);
		if (backgroundSkin != null) {

			// The skin covers the whole screen from 0,0.
			backgroundSkin.paint(0, 0, getWidth(), getHeight(), g);
		}
		// Drawn last so the base screen's content appears over the skin.
		super.paint(g);
	}
}
