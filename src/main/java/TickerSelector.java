/*
 * Lets the user cycle through a list of ThemedCommand options, drawing the selected option's icon
 * and label between left and right arrow triangles. Actions 2 and 5, and trigger, step the
 * selection with wraparound. layout computes every drawing coordinate from the font, the icon and
 * the item size. When the label is wider than the gap between the arrows, a truncated label is
 * shown. While the item is active, a background thread runs the item as a Runnable and replaces
 * the text with a scrolling MarqueeText frame every 200 ms. The UI side and that thread share
 * scrolling, thread, marquee and displayedText: clearing scrolling or starting a newer thread ends
 * the loop.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public class TickerSelector extends CommandItem implements Runnable {
	/**
	 * adjustBounds returns the negation of these for actions 1 and 6; both start true.
	 */
	private boolean upEnabled;

	private boolean downEnabled;

	/**
	 * All coordinates stay -1 until a layout runs with an option selected.
	 */
	private int iconX;

	private int iconY;

	private int textX;

	private int textY;

	private int leftArrowX1;

	private int leftArrowY1;

	private int leftArrowX2;

	private int leftArrowY2;

	private int leftArrowX3;

	private int leftArrowY3;

	private int rightArrowX1;

	private int rightArrowY1;

	private int rightArrowX2;

	private int rightArrowY2;

	private int rightArrowX3;

	private int rightArrowY3;

	private Vector options;

	/**
	 * -1 while there are no options; addOption sets it to 0 for the first one.
	 */
	private int selectedIndex;

	/**
	 * The text paintContent actually draws: a marquee frame, the full label or the truncated
	 * label.
	 */
	private String displayedText;

	/**
	 * The label truncated with "..." to fit between the arrows, or the whole label when it fits.
	 */
	private String fullText;

	/**
	 * The label seen at the last layout. resume and run compare it by reference with the current
	 * option's label to detect a selection change.
	 */
	private String selectedLabel;

	private MarqueeText marquee;

	/**
	 * True while the marquee loop runs; setting it false ends the loop at its next check.
	 */
	private boolean scrolling;

	// the marquee thread started last; an older one ends at its next check
	private Thread thread;

	/**
	 * Only ever false here; when true, layout keeps fullText instead of recomputing it.
	 */
	private boolean fullTextShown;

	public TickerSelector(int aWidth, int aHeight, StyleContext aStyle) {
		super("", false, false, aStyle);
		upEnabled = true;
		downEnabled = true;
		iconX = -1;
		iconY = -1;
		textX = -1;
		textY = -1;
		leftArrowX1 = -1;
		leftArrowY1 = -1;
		leftArrowX2 = -1;
		leftArrowY2 = -1;
		leftArrowX3 = -1;
		leftArrowY3 = -1;
		rightArrowX1 = -1;
		rightArrowY1 = -1;
		rightArrowX2 = -1;
		rightArrowY2 = -1;
		rightArrowX3 = -1;
		rightArrowY3 = -1;
		options = new Vector();
		selectedIndex = -1;
		selectedLabel = null;
		marquee = null;
		scrolling = false;
		fullTextShown = false;
		setup(aWidth);
	}

	@Override
	public void applyTheme(StyleContext aStyle) {
		super.applyTheme(aStyle);
		layout(getItemWidth(), -1);
	}

	private void setup(int aWidth) {
		layout(aWidth, -1);
	}

	/**
	 * Sizes the item and places the icon, arrows and text for the selected option, then picks the
	 * text to show.
	 */
	private void layout(int aWidth, int aHeight) {
		if (isResetPending())
			return;
		// No relayout while the marquee thread is animating, so its frames are not replaced
		// mid-scroll.
		if (scrolling)
			return;
		// skip only when the label differs from the last one by letter case alone
		if ((selectedLabel != null) & (selectedIndex != -1)
				&& (selectedLabel.toLowerCase()).equals((((ThemedCommand) options
						.elementAt(selectedIndex)).getLabel()).toLowerCase())
				&& aWidth == getItemWidth() && aHeight == getItemHeight()
				&& aWidth != -1
				&& aHeight != -1
				&& !((ThemedCommand) options.elementAt(selectedIndex))
						.getLabel().equals(selectedLabel))
			return;
		int fontHeight = getFont().getHeight();
		if (selectedIndex != -1) {
			int imageHeight = -1;
			if (((ThemedCommand) options.elementAt(selectedIndex))
					.getFocusedImage(getIndex()) != null)
				imageHeight = (((ThemedCommand) options
						.elementAt(selectedIndex))
						.getFocusedImage(getIndex())
						.getHeight());
			// Height is built up in steps: icon height, raised to the font height if smaller, plus
			// 4, then plus 1 for each enabled top or bottom line. For example, icon 12 and font 16
			// give 16, then 20, then 22 with both lines.
			setHeightFrom(imageHeight);
			if (getContentHeight() < fontHeight)
				setHeightFrom(fontHeight);
			setHeightFrom(getContentHeight() + 4);
			if (isEnabledD())
				setHeightFrom(getContentHeight() + 1);
			if (isEnabledA())
				setHeightFrom(getContentHeight() + 1);
			setItemWidth(aWidth);
			if (((ThemedCommand) options.elementAt(selectedIndex))
					.getFocusedImage(getIndex()) != null) {
				// The icon sits 2 pixels in from the left, one more when the left line is drawn,
				// and the left arrow starts 5 pixels after the icon.
				iconX = getTopInset() + 2;
				if (isEnabledE())
					iconX++;
				iconY = (UiUtils.alignOffset(getItemHeight(), imageHeight,
						false) + getBottomInset());
				leftArrowX1 = (iconX
						+ ((ThemedCommand) options
								.elementAt(selectedIndex))
								.getFocusedImage(
										getIndex())
								.getWidth() + 5);
			} else
				leftArrowX1 = getTopInset() + 5;
			// The left triangle's tip is at the vertical middle of the text band, with its base 10
			// pixels to the right spanning the band's top and bottom.
			leftArrowY1 = ((getContentHeight() - fontHeight) / 2 + fontHeight / 2 + getBottomInset());
			leftArrowX2 = leftArrowX1 + 10;
			leftArrowY2 = ((getContentHeight() - fontHeight) / 2 + getBottomInset());
			leftArrowX3 = leftArrowX1 + 10;
			leftArrowY3 = ((getContentHeight() - fontHeight) / 2 + fontHeight + getBottomInset());
			// The right triangle's base is 15 pixels in from the right edge, with its tip 10
			// pixels further right at mid-height.
			rightArrowX1 = getContentWidth() - 15 + getTopInset();
			rightArrowY1 = (getContentHeight() - fontHeight) / 2 + getBottomInset();
			rightArrowX2 = getContentWidth() - 15 + getTopInset();
			rightArrowY2 = (getContentHeight() - fontHeight) / 2 + fontHeight + getBottomInset();
			rightArrowX3 = rightArrowX1 + 10;
			rightArrowY3 = ((getContentHeight() - fontHeight) / 2 + fontHeight / 2 + getBottomInset());
			// Text is centred between the arrows, for example left base 15 and right base 85 give
			// 50.
			textX = ((rightArrowX1 - leftArrowX2) / 2 + leftArrowX2);
			textY = (UiUtils.alignOffset(getContentHeight(), fontHeight, false) + getBottomInset());
		} else {
			setHeightFrom(fontHeight + 2);
			setItemWidth(aWidth);
		}
		if (selectedIndex != -1) {
			// Room for the label is the gap between the arrows less 4, for example 85 - 15 - 4 =
			// 66.
			int availableWidth = (rightArrowX1 - leftArrowX2 - 4);
			int truncatedWidth = 0;
			int labelWidth = (getFont()
					.stringWidth(((ThemedCommand) options
							.elementAt(selectedIndex)).getLabel()));
			if (selectedIndex != -1)
				selectedLabel = (((ThemedCommand) options
						.elementAt(selectedIndex)).getLabel());
			if (!fullTextShown)
				fullText = selectedLabel;
			// A label that is too wide is truncated with "..." for the static view and prepared as
			// a marquee joined with " +++ ". The existing marquee is reused and updated when there
			// is one.
			if (availableWidth < labelWidth) {
				if (!fullTextShown)
					fullText = UiUtils.truncateWithSuffix(selectedLabel,
							"...", availableWidth, getFont(), false);
				truncatedWidth = getFont().stringWidth(fullText);
				if (marquee == null)
					marquee = new MarqueeText(selectedLabel, " +++ ",
							availableWidth, getFont());
				else {
					marquee.setFont(getFont());
					marquee.setPrefix(selectedLabel);
					marquee.setSuffix(" +++ ");
					marquee.setWidth(availableWidth);
				}
			} else {
				// The label fits, so any scrolling ends and the marquee is dropped.
				scrolling = false;
				marquee = null;
			}
			// With a marquee, the truncated text shows until the thread starts animating; without
			// one, the whole label shows while active.
			if (marquee != null)
				displayedText = fullText;
			else if (isActive())
				displayedText = selectedLabel;
			else
				displayedText = fullText;
		}
	}

	/**
	 * Every action first calls resume. Actions 2 and 5 change the selection and return true;
	 * actions 1 and 6 return the negated enable flags.
	 */
	@Override
	public boolean adjustBounds(int action, int x, int y, int[] bounds) {
		super.adjustBounds(action, x, y, bounds);
		resume();
		switch (action) {
		case 1:
			return !upEnabled;
		case 6:
			return !downEnabled;
		case 2:
			selectPrevious();
			return true;
		case 5:
			selectNext();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Ends the marquee once layout completes.
	 */
	@Override
	public void onLayoutComplete() {
		super.onLayoutComplete();
		stop();
	}

	/**
	 * If the selected option's label object changed since the last layout, scrolling is cleared
	 * and a repaint requested so the next paint lays out again. Otherwise a fresh thread is
	 * started for an active item with a marquee that is not already scrolling.
	 */
	public void resume() {
		if (selectedIndex != -1
				&& ((ThemedCommand) options.elementAt(selectedIndex))
						.getLabel() != selectedLabel) {
			scrolling = false;
			requestRepaint();
		} else {
			// The marquee restarts from its first frame. Assigning thread first makes any older
			// loop exit.
			if (isActive() && (marquee != null) & !scrolling) {
				marquee.reset();
				thread = new Thread(this);
				thread.setPriority(5);
				thread.start();
			}
			if (marquee == null && fullTextShown) {
				displayedText = selectedLabel;
				requestRepaint();
			}
		}
	}

	/**
	 * Clearing scrolling ends the marquee loop at its next check, and the truncated label comes
	 * back.
	 */
	public void stop() {
		if (marquee != null) {
			scrolling = false;
			displayedText = fullText;
		}
	}

	/**
	 * Advances one marquee frame and repaints every 200 ms while this thread is current, the item
	 * is active and the selection is unchanged.
	 */
	@Override
	public void run() {
		scrolling = true;
		while (scrolling && thread == Thread.currentThread()) {
			if (isActive() && selectedIndex != -1
					&& ((ThemedCommand) options.elementAt(selectedIndex))
							.getLabel() == selectedLabel) {
				// A local copy keeps this frame working even if marquee is replaced or cleared
				// meanwhile.
				MarqueeText marquee = this.marquee;
				if (marquee != null) {
					marquee.setFont(getFont());
					displayedText = marquee.nextFrame();
					requestRepaint();
					synchronized (this) {
						try {
							Thread.sleep(200L);
						} catch (InterruptedException e) {
						}
						continue;
					}
				}
				scrolling = false;
				continue;
			}
			// The item is inactive or the selection changed, so the loop ends; resume then
			// repaints for a new label.
			scrolling = false;
			resume();
		}
	}

	/**
	 * Wraps past the end: with 3 options, index 2 becomes 0. With fewer than 2 options the index
	 * stays put.
	 */
	public void selectNext() {
		setClosing(true);
		if (options.size() > 1) {
			selectedIndex++;
			if (selectedIndex > options.size() - 1)
				selectedIndex = 0;
			requestRepaint();
		}
		focus();
	}

	public void selectPrevious() {
		setClosing(true);
		if (options.size() > 1) {
			selectedIndex--;
			if (selectedIndex < 0)
				selectedIndex = options.size() - 1;
			requestRepaint();
		}
		focus();
	}

	/**
	 * Lays out again for the given size on every paint before drawing.
	 */
	@Override
	public void paintContent(Graphics g, int availableWidth,
			int availableHeight) {
		layout(availableWidth, availableHeight);
		if (getStateFill() != -1) {
			g.setColor(getStateFill());
			g.fillRect(getTopInset(), getBottomInset(), getContentWidth(), getContentHeight());
		}
		if (selectedIndex >= 0) {
			if (((ThemedCommand) options.elementAt(selectedIndex))
					.getFocusedImage(getIndex()) != null)
				g.drawImage(
						((ThemedCommand) options.elementAt(this.selectedIndex))
								.getFocusedImage(getIndex()),
						iconX, iconY, Graphics.BOTTOM | Graphics.LEFT);
			g.setFont(getFont());
			g.setColor(getStateText());
			g
					.fillTriangle(leftArrowX1, leftArrowY1, leftArrowX2,
							leftArrowY2, leftArrowX3, leftArrowY3);
			// The label's bottom edge is at textY, centred on textX.
			g.drawString(displayedText, textX, textY, Graphics.BOTTOM | Graphics.HCENTER);
			g.fillTriangle(rightArrowX1, rightArrowY1,
					rightArrowX2, rightArrowY2, rightArrowX3, rightArrowY3);
		}
		if (isEnabledA()) {
			g.setColor(getStatePaddingA());
			g.drawLine(getTopInset(), getBottomInset(), getLastColumn(), getBottomInset());
		}
		if (isEnabledD()) {
			g.setColor(getStatePaddingB());
			g.drawLine(getTopInset(), getLastRow(), getLastColumn(), getLastRow());
		}
		if (isEnabledE()) {
			g.setColor(getStatePaddingC());
			g.drawLine(getTopInset(), getBottomInset(), getTopInset(), getLastRow());
		}
		if (isEnabledB()) {
			g.setColor(getStatePaddingD());
			g.drawLine(getLastColumn(), getBottomInset(), getLastColumn(), getLastRow());
		}
	}

	/**
	 * Commands that are not ThemedCommand are ignored; the first option added becomes the
	 * selection.
	 */
	public void addOption(Command command) {
		if (command instanceof ThemedCommand) {
			setFocused(true);
			options.addElement((ThemedCommand) command);
			if (options.size() == 1)
				selectedIndex = 0;
		}
	}

	/**
	 * Requires at least one option, since with none the index is -1 and elementAt throws.
	 */
	public Command getCommand() {
		return (ThemedCommand) options.elementAt(selectedIndex);
	}

	/**
	 * Drops all options and the marquee; clearing scrolling ends any running marquee loop.
	 */
	public void reset() {
		super.reset();
		options = new Vector();
		selectedIndex = -1;
		marquee = null;
		scrolling = false;
	}

	/**
	 * Triggering the item steps to the next option.
	 */
	public void trigger() {
		super.trigger();
		selectNext();
	}
}
