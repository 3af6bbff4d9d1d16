import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>An item that shows the label of a {@link ThemedCommand} together with its start and end icons. When the label does not fit
 * the text area it is shortened with "...", and while the item is selected it scrolls as a marquee.</p>
 *
 * @see ThemedCommand
 * @see MarqueeText
 * @see CommandItem
 */
public class MarqueeItem extends CommandItem implements Runnable {
	/**
	 * The command that this screen displays.
	 */
    private ThemedCommand item = null;

    
    /**
     * The text that is drawn: the shortened text, the full label, or the current marquee frame.
     */
    private String displayText;
    
    /**
     * The label, shortened with "..." when it does not fit in the text area.
     */
    private String fullText;
    
    /**
     * The label of the item at the last layout.
     */
    private String label = null;
    
    /**
     * The marquee used to render truncated text, if the text does not fit in the items display area.
     */
	private MarqueeText marquee = null;
	
	/**
	 * <code>true</code> if the screen is currently in the scrolling phase of its sequence.
	 */
	private boolean running = false;
	/**
	 * The marquee thread started last; an older one ends at its next check.
	 */
	private Thread thread;
	/**
	 * The x position of the first character of text to render.
	 */
	private int textX;
	/**
	 * The y position of the text to render.
	 */
	private int textY;
	/**
	 * The level within a hierarchical list, used so that lists items can be indented on the display screen.
	 */
	private int level = 0;
	/**
	 * If <code>fixedText = true</code>, the shortened text is not recomputed during layout.
	 */
	private boolean fixedText = false;
	/**
	 * If <code>evenRows = true</code>, the height will adjust to be an 'even' pixel number.
	 */
	private boolean evenRows = false;

    /**
     * Construct a marquee using an item, which has specific display properties.
     *
     * @param cmd The command that this screen relates to.
     * @param width the width that the item can occupy.
     * @param y the y position of this item.
	 * @param level The level within a hierarchical list.
     * @param closable Is the marqee screen closable?
     * @param evenRows Render to an even pixel row.
     */
    public MarqueeItem (ThemedCommand cmd, int width, int y, int level, boolean closable, boolean evenRows) {
		// The empty title goes to CommandItem; the text drawn always comes from the command
		// label at layout.
		super ("", true, closable);
		setItem(cmd, width, y, level, evenRows);
    }
    
   
    /**
     * Construct a marquee using an item command, rendering to even pixel rows.
     * @param cmd The item that this screen relates to.
     * @param width the width that the item can occupy.
     * @param y the y position of this item.
     * @param level The level within a hierarchical list.
     * @param closable Is the marqee screen closable?
     * @param ctx the style context.
     */
    public MarqueeItem (ThemedCommand cmd, int width, int y, int level, boolean closable, StyleContext ctx) {
        // Heights are always rounded up to an even number
        // of pixels.
        this(cmd, width, y, level, closable, true, ctx);
    }
    
   
    /**
     * Construct a marquee using an item command, applying the specified style context.
     * @param cmd The item that this screen relates to.
     * @param width the width that the item can occupy.
     * @param y the y position of this item.
     * @param level The level within a hierarchical list.
     * @param closable Is the marqee screen closable?
     * @param evenRows Render to an even pixel row.
     * @param ctx the style context.
     */
    public MarqueeItem (ThemedCommand cmd, int width, int y, int level, boolean closable, boolean evenRows, StyleContext ctx) {
		super ("", true, closable, ctx);
		// Unlike the other constructors, the width is adjusted for the style context before the
		// first layout.
		setItem(cmd, innerWidth(width, ctx), y, level, evenRows);
    }

	public void applyTheme (StyleContext ctx) {
		super.applyTheme (ctx);
		// Relayout because the font, borders and images that set the height and text area may
		// change with the theme.
		layout(getItemWidth(), -1);
	}
    

	/**
	 * A null command makes the item unselectable. The layout runs at once so the text fields are
	 * set before the first paint.
	 */
	private void setItem(ThemedCommand cmd, int width, int y, int level, boolean evenRows) {
		item = cmd;
	    setFocused (item != null);
	    this.level = level;
	    this.evenRows = evenRows;
	    layout(width, -1);
	}

	
	/**
	 * The height is the font height plus 4, at least the start image height, plus 1 per top or
	 * bottom border, then made even when evenRows is set. For example, font 15 gives 19, a bottom
	 * border gives 20, and nothing more is added.
	 */
	public void layout(int availableWidth, int availableHeight) {
		
		// Don't layout while layout is suspended.
		if(isResetPending()) {
			return;
		}
		
		// If running, we already have a label etc. 
		if(running)
			return;

		// Same size and the label only differs in case: keep the current text.
		if(label != null & item != null && label.toLowerCase().equals(item.getLabel().toLowerCase()) && availableWidth == getContentWidth() && availableHeight == getContentHeight() && getContentWidth() != -1 && getContentHeight() != -1 && !item.getLabel().equals(label))
		{
			return;
		}
		
		// getTextAreaWidth below reads this width, so it must be set first.
		setItemWidth (availableWidth);
		
		int h = getFont().getHeight() ;

		setHeightFrom(h + 4);
		
		if(getStartImage() != null && getContentHeight() < getStartImage().getHeight())
		{
			setHeightFrom(getStartImage().getHeight());
		}

		if(isEnabledD())
		{
			setHeightFrom(getContentHeight() + 1);
		}
		
		if(isEnabledA())
		{
			setHeightFrom(getContentHeight() + 1);
		}

		// An odd height grows by one, for example 21 becomes 22.
		if(evenRows)
		{
			if((getContentHeight() % 2) != 0)
			{
				setHeightFrom(getContentHeight() + 1);
			}
		}

		textY = getBottomInset() + UiUtils.alignOffset(getContentHeight() , h, false);		
		
		int textWidth = getTextAreaWidth();
		int fw = 0;
		
		if(item != null)
		{
			fw = getFont().stringWidth(item.getLabel());
		}

		label = item == null ? "" : item.getLabel();
		
		// With fixedText the previously set fullText is kept, and only label is refreshed.
		if(!fixedText)
		{
			fullText = label;
		}

		// A label wider than the text area gets a "..." form for display. fw is then the width of
		// that form, so centring uses what is drawn.
		if(textWidth < fw)
		{
			if(!fixedText)
			{
				fullText = UiUtils.truncateWithSuffix(label, "...", textWidth, getFont(), false);
			}
			fw = getFont().stringWidth(fullText);
			
			if(marquee == null)
			{
				// The marquee is reused across layouts, and only its font, text, suffix and width
				// are updated.
				marquee = new MarqueeText(label, " +++ ", textWidth, getFont());
			}
			else
			{
				marquee.setFont(getFont());
				marquee.setPrefix(label);
				marquee.setSuffix(" +++ ");
				marquee.setWidth(textWidth);
			}
		}
		else
		{
			running = false;
			// A label that fits needs no marquee.
			marquee = null;
		}
		
		// Without a marquee, a selected item shows the label and an unselected one shows fullText.
		// These differ only when fixedText is set.
		if(marquee != null)
		{
			displayText = fullText; 
		}
		else if(isFocusGranted())
		{
			displayText = label;
		}
		else
		{
			displayText = fullText;
		}
		
		if(isModeBoth())
		{
			int contentWidth = getIconAreaWidth();
			textX = UiUtils.alignOffset(getContentWidth(), fw, true) + getTopInset();
			// Centred text that would run into the icons moves half an icon width away from the
			// icon side. For example, item 100, text 80 and icon 16 give 114 > 100, so the text
			// moves 8 pixels.
			if(fw + 2 + contentWidth * 2 > getContentWidth())
			{
				if(isTextAlignRight() || isIconAlignRight())
				{
					textX -= contentWidth / 2;
				}
				else if(isTextAlignLeft() || isIconAlignLeft())
				{
					textX += contentWidth / 2;
				}
			}
		}
		else {
			// Left-aligned text starts 4 pixels in from the item's left edge.
			textX = getTopInset() + 4;
			// This matches getTextAreaWidth: 1 pixel for a left border, plus the start image width
			// when that image sits on the left.
			if(isEnabledE())
			{
				textX++;
			}
			if(getStartImage() != null)
			{
				if(isTextAlignLeft())
				{
					textX += getStartImage().getWidth();
				}
			}
		}
	}
    
    /**
     * Return the image to draw at the end of the item's display area, using the selected variant while the item is selected.
     * @return the end image to draw.
     */
    public Image getEndImage() {
    	if(item == null)
    		return null;
    	
    	// The command's image for the current index wins, and the screen default is used only when
    	// the command has none.
    	if(!isFocusGranted()) {
    		Image image = item.getDisabledImage(getIndex());
    		if(image == null)
    			return getStateImage();
    		else
    			return image;
    	}
    	else {
    		Image image = item.getPressedImage(getIndex());
    		if(image == null)
    			return getStateImageB();
    		else
    			return image;    		
    	}
    }

    /**
     * Return the image to draw at the start of the item's display area, using the selected variant while the item is selected.
     * @return the start image to draw.
     */
    public Image getStartImage() {
    	if(item == null)
    		return null;
  	
    	if(!isFocusGranted()) {
    		Image image = item.getNormalImage(getIndex());
    		if(image == null)
    			return getStateImageA();
    		else
    			return image;
    	}
    	else {
    		Image image = item.getFocusedImage(getIndex());
    		if(image == null)
    			return getStateImageC();
    		else
    			return image;
    	}	
    }
    
	public int getTopInset() {
		// Each list level adds one indent width. For example, level 2 with indent 8 moves the item
		// 16 pixels right.
		return (level * getSpacing() ) + super.getTopInset();
	}

	public void reset() {
		super.reset();
		// With no command the item cannot be selected, and the marquee loop ends at its next
		// check.
		setFocused (false);
		item = null;
		running = false;
	}
	
	public void paintContent(Graphics g, int width, int height) {
		// Layout runs on every paint so the text follows size and label changes; it returns early
		// while the marquee runs.
		layout(width, height);
	    if (getStateFill() != -1 && getStateFill() != -1) {
	    	if(getBorderWidth() == 0)
	    	{
				g.setColor(getStateFill());
    	    	g.fillRect(getTopInset(), getBottomInset(), shrinkWidth(width), shrinkHeight(height));
	    	}
	    	else 
	    	{
	    		g.setColor(getStateFill());
    	    	g.fillRoundRect(getTopInset(), getBottomInset(), shrinkWidth(width) - 1, shrinkHeight(height) - 1, getBorderWidth(), getBorderWidth());			
	    	}
	    }
	    
		g.setFont(getFont());

		g.setColor(getStateText());
		g.drawString(displayText, textX, textY, Graphics.BOTTOM | Graphics.LEFT);

		//paint the start icon if set.
		if (getStartImage () != null) {
		    	
		    	// Offsets are measured from the chosen edge. A right-aligned image is drawn at
		    	// itemWidth - offset - imageWidth from the item's x.
		    	int x = getIconGap();
		    	int y = getIconPadding();
		    	
		    	if (isTextAlignLeft()) {
		    		x += getTopInset();
		    	}
		    	else if (isTextAlignCenter()) {
		    		x = ((getContentWidth()/2)+ x) + getTopInset() - (getStartImage ().getWidth()/2);
		    	}
		    	else if (isTextAlignRight()) {
		    		x = (getContentWidth() - x) + getTopInset() - getStartImage ().getWidth();
		    	}
		    	
		    	if (isTextAlignTop()) {
		    		y += getBottomInset();
		    	}
		    	else if (isTextAlignMiddle()) {
		    		y = ((getContentHeight()/2) + y + getBottomInset() - getStartImage ().getHeight()/2);
		    	}
		    	else if (isTextAlignBottom()) {
		    		y = (getContentHeight() - y) + getBottomInset() - getStartImage().getHeight();
		    	}
		    	
		    	g.drawImage (getStartImage(), x, y, Graphics.TOP | Graphics.LEFT);
		    }
		    
		    //paint the end icon if set.
		    if (getEndImage() != null) {
		    	int x = getOffsetA();
		    	int y = getOffsetB();
		    	if (isIconAlignLeft()) {
		    		x += getTopInset();
		    	}
		    	else if (isIconAlignCenter()) {
		    		x = ((getContentWidth()/2)+ x) + getTopInset() - (getEndImage().getWidth() /2);
		    	}
		    	else if (isIconAlignRight()) {
		    		x = (getContentWidth() - x) + getTopInset() - getEndImage().getWidth();
		    	}
		    	if (isIconAlignTop()) {
		    		y += getBottomInset();
		    	}
		    	else if (isIconAlignMiddle()) {
		    		y = ((getContentHeight()/2) + y + getBottomInset() - getEndImage().getHeight() /2);
		    	}
		    	else if (isIconAlignBottom()) {
		    		y = (getContentHeight() - y) + getBottomInset() - getEndImage().getHeight();
		    	}
		    	
		    	g.drawImage (getEndImage(), x, y, Graphics.TOP | Graphics.LEFT);
		    }   
		    
		    // Square corners draw each border as its own line, while rounded corners draw only the
		    // frame outline.
		    if(getBorderWidth() == 0)
		    {
			    //draw top border
			    if(isEnabledA())
			    {
					g.setColor(getStatePaddingA());
			        g.drawLine(getTopInset(), getBottomInset(), lastColumnOf(width), getBottomInset());
			    }
	            //draw bottom border
	            if (isEnabledD()) {
	                g.setColor (getStatePaddingB());
			        g.drawLine(getTopInset(), lastRowOf(height), lastColumnOf(width), lastRowOf(height));
	            }
			    
			    //draw left border
			    if (isEnabledE()) {
			        g.setColor (getStatePaddingC());
			        g.drawLine(getTopInset(), getBottomInset(), getTopInset(), lastRowOf(height));
			    }
			    //draw right border
			    if (isEnabledB()) {
	                g.setColor (getStatePaddingD());
			        g.drawLine(lastColumnOf(width) , getBottomInset() , lastColumnOf(width), lastRowOf(height));
			    }
		    }	
		    else
		    {
		    	if(isEnabledC())
		    	{
		            g.setColor (getStatePaddingE());
			        g.drawRoundRect(getTopInset(), getBottomInset(), shrinkWidth(width) - 1, shrinkHeight(height) - 1, getBorderWidth(), getBorderWidth());	    		
		    	}
		       
		    }
	}

	/**
	 * @return the cmd
	 */
	public Command getCommand() {
		return item;
	}

	public boolean adjustBounds(int delta, int speed, int y, int[] adjust) {
		boolean ret= super.adjustBounds(delta, speed, y, adjust);
		// After a bounds change the marquee restarts if the item is selected.
		resume();
		return ret;
	}


	public void onLayoutComplete() {
		super.onLayoutComplete();
		// Scrolling stops and the shortened text is shown again.
		stop();
	}


	
	public void resume() {
	    // A label object other than the one laid out cancels scrolling. The refresh lets the next
	    // paint lay out the new label.
	    if(item != null && item.getLabel() != label) {
	    	running = false;
	    	refresh();
	    }
	    else {
	        // A thread starts only for a selected, truncated item that is not marked running.
	        // running is set by the thread itself.
	        if (isFocusGranted() && ((marquee != null) & !running)) {
				marquee.reset();
				thread = new Thread(this);
				thread.setPriority(Thread.NORM_PRIORITY);
				thread.start();
	        }
			// With fixedText and no marquee, the full label replaces the fixed text.
			if (marquee == null && fixedText)
			{
	    		displayText = label;
	    		refresh();
	    	}
	    }
	}


	public void stop() {
		if(marquee != null)
		{
			running = false;
			displayText = fullText;
		}
	}


	/**
	 * Each frame shows for 200 ms. Deselection, a removed command or a changed label ends the loop
	 * through resume, which restores the text.
	 */
	public void run() {


	    	running = true;
	
	    	while (running && thread == Thread.currentThread()) {
	            if (!isFocusGranted() || item == null || item.getLabel() != label) {
	                running = false;
	                resume();
	            }
	            else {
	    			// A local copy, because layout on another thread may set the field to null
	    			// between the check and the use.
	    			MarqueeText marquee2 = marquee;
	                
	    			if(marquee2 != null)
	    			{
	    				marquee2.setFont(getFont());
	    				displayText = marquee2.nextFrame();
	    				refresh();
	    				synchronized (this) {
	    		    		try {
	    		    			Thread.sleep (200);
	    		    	    }
	    		    	    catch (InterruptedException e) {}    
	    	            }
	    			}
	    			else
	    			{
	    				running = false;
	    			}
	            }
	        }
	    
	}



	/**
	 * This is the wider of the start and end images, or 0 when neither exists.
	 */
	private int getIconAreaWidth() {
			int contentWidth = 0;
			if (getStartImage() != null) {
				contentWidth = getStartImage().getWidth();
			}
			if (getEndImage() != null) {
				if (getEndImage().getWidth() > contentWidth) {
					contentWidth = getEndImage().getWidth();
				}
			}
			return contentWidth;
	}

	
	public int getTextAreaWidth() {
		int contentWidth = getIconAreaWidth();
		// For example, width 120, a 16 pixel icon and a left border give 120 - 16 - 4 - 2 - 1 =
		// 97. Only the wider icon is subtracted.
		int textWidth = getContentWidth() - contentWidth;
		textWidth -= 4;
		
		if(contentWidth != 0)
    	{
    		// there was an icon, so allow extra width for these
	    	textWidth -= 2;
    	}
    		
		if(isEnabledE())
		{
			textWidth--;
		}
		
		if(isEnabledB())
		{
			textWidth--;
		}
		
		return textWidth;
	}
	
}
