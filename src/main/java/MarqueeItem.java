import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>An item that shows the label of a {@link ThemedCommand} together with its start and end icons. When the label does not fit
 * the text area it is shortened with "...", and while the item is selected it scrolls as a marquee.</p>
 *
 * @see ThemedCommand
 * @see MarqueeText
 * @see ClosableScreen
 */
public class MarqueeItem extends ClosableScreen implements Runnable {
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
		// The empty title goes to ClosableScreen; the text drawn always comes from the command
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
     * @param ctx the style context, not used.
     */
    public MarqueeItem (ThemedCommand cmd, int width, int y, int level, boolean closable, StyleContext ctx) {
        // The style context is ignored here, and heights are always rounded up to an even number
        // of pixels.
        this(cmd, width, y, level, closable, true);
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
		setItem(cmd, adjustWidth(width, ctx), y, level, evenRows);
    }

	public void applyTheme (StyleContext ctx) {
		super.applyTheme (ctx);
		// Relayout because the font, borders and images that set the height and text area may
		// change with the theme.
		layout(getAvailableWidth(), -1);
	}
    

	/**
	 * A null command makes the item unselectable. The layout runs at once so the text fields are
	 * set before the first paint.
	 */
	private void setItem(ThemedCommand cmd, int width, int y, int level, boolean evenRows) {
		item = cmd;
	    setSelectable (item != null);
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
		if(isLayoutSuspended()) {
			return;
		}
		
		// If running, we already have a label etc. 
		if(running)
			return;

		// Same size and the label only differs in case: keep the current text.
		if(label != null & item != null && label.toLowerCase().equals(item.getLabel().toLowerCase()) && availableWidth == getItemWidth() && availableHeight == getItemHeight() && getItemWidth() != -1 && getItemHeight() != -1 && !item.getLabel().equals(label))
		{
			return;
		}
		
		// getTextAreaWidth below reads this width, so it must be set first.
		setItemWidth (availableWidth);
		
		int h = getFont().getHeight() ;

		setItemHeight(h + 4);
		
		if(getStartImage() != null && getItemHeight() < getStartImage().getHeight())
		{
			setItemHeight(getStartImage().getHeight());
		}

		if(hasBottomBorder())
		{
			setItemHeight(getItemHeight() + 1);
		}
		
		if(hasTopBorder())
		{
			setItemHeight(getItemHeight() + 1);
		}

		// An odd height grows by one, for example 21 becomes 22.
		if(evenRows)
		{
			if((getItemHeight() % 2) != 0)
			{
				setItemHeight(getItemHeight() + 1);
			}
		}

		textY = getItemY() + UiUtils.alignOffset(getItemHeight() , h, false);		
		
		int textWidth = getTextAreaWidth();
		int fw = 0;
		
		if(item != null)
		{
			fw = getFont().stringWidth(item.getLabel());
		}

		label = item.getLabel();
		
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
		else if(isSelected())
		{
			displayText = label;
		}
		else
		{
			displayText = fullText;
		}
		
		if(isTextCentered())
		{
			int contentWidth = getContentWidth();
			textX = UiUtils.alignOffset(getItemWidth(), fw, true) + getItemX();
			// Centred text that would run into the icons moves half an icon width away from the
			// icon side. For example, item 100, text 80 and icon 16 give 114 > 100, so the text
			// moves 8 pixels.
			if(fw + 2 + contentWidth * 2 > getItemWidth())
			{
				if(isStartImageRight() || isEndImageRight())
				{
					textX -= contentWidth / 2;
				}
				else if(isStartImageLeft() || isEndImageLeft())
				{
					textX += contentWidth / 2;
				}
			}
		}
		else {
			// Left-aligned text starts 4 pixels in from the item's left edge.
			textX = getItemX() + 4;
			// This matches getTextAreaWidth: 1 pixel for a left border, plus the start image width
			// when that image sits on the left.
			if(hasLeftBorder())
			{
				textX++;
			}
			if(getStartImage() != null)
			{
				if(isStartImageLeft())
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
    	if(!isSelected()) {
    		Image image = item.getEndImage(getImageIndex());
    		if(image == null)
    			return getDefaultEndImage();
    		else
    			return image;
    	}
    	else {
    		Image image = item.getSelectedEndImage(getImageIndex());
    		if(image == null)
    			return getDefaultSelectedEndImage();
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
  	
    	if(!isSelected()) {
    		Image image = item.getStartImage(getImageIndex());
    		if(image == null)
    			return getDefaultStartImage();
    		else
    			return image;
    	}
    	else {
    		Image image = item.getSelectedStartImage(getImageIndex());
    		if(image == null)
    			return getDefaultSelectedStartImage();
    		else
    			return image;
    	}	
    }
    
	public int getItemX() {
		// Each list level adds one indent width. For example, level 2 with indent 8 moves the item
		// 16 pixels right.
		return (level * getIndentWidth() ) + super.getItemX();
	}

	public void reset() {
		super.reset();
		// With no command the item cannot be selected, and the marquee loop ends at its next
		// check.
		setSelectable (false);
		item = null;
		running = false;
	}
	
	public void paintContent(Graphics g, int width, int height) {
		// Layout runs on every paint so the text follows size and label changes; it returns early
		// while the marquee runs.
		layout(width, height);
	    if (getBackgroundColor() != -1 && getBackgroundColor() != -1) {
	    	if(getCornerRadius() == 0)
	    	{
				g.setColor(getBackgroundColor());
    	    	g.fillRect(getItemX(), getItemY(), getPaintWidth(width), getPaintHeight(height));
	    	}
	    	else 
	    	{
	    		g.setColor(getBackgroundColor());
    	    	g.fillRoundRect(getItemX(), getItemY(), getPaintWidth(width) - 1, getPaintHeight(height) - 1, getCornerRadius(), getCornerRadius());			
	    	}
	    }
	    
		g.setFont(getFont());

		g.setColor(getForegroundColor());
		// 0x24 is Graphics.BOTTOM | Graphics.LEFT; 0x14 below is TOP | LEFT.
		g.drawString(displayText, textX, textY, 0x24);

		//paint the start icon if set.
		if (getStartImage () != null) {
		    	
		    	// Offsets are measured from the chosen edge. A right-aligned image is drawn at
		    	// itemWidth - offset - imageWidth from the item's x.
		    	int x = getStartImageOffsetX();
		    	int y = getStartImageOffsetY();
		    	
		    	if (isStartImageLeft()) {
		    		x += getItemX();
		    	}
		    	else if (isStartImageCenter()) {
		    		x = ((getItemWidth()/2)+ x) + getItemX() - (getStartImage ().getWidth()/2);
		    	}
		    	else if (isStartImageRight()) {
		    		x = (getItemWidth() - x) + getItemX() - getStartImage ().getWidth();
		    	}
		    	
		    	if (isStartImageTop()) {
		    		y += getItemY();
		    	}
		    	else if (isStartImageMiddle()) {
		    		y = ((getItemHeight()/2) + y + getItemY() - getStartImage ().getHeight()/2);
		    	}
		    	else if (isStartImageBottom()) {
		    		y = (getItemHeight() - y) + getItemY() - getStartImage().getHeight();
		    	}
		    	
		    	g.drawImage (getStartImage(), x, y, 0x14);
		    }
		    
		    //paint the end icon if set.
		    if (getEndImage() != null) {
		    	int x = getEndImageOffsetX();
		    	int y = getEndImageOffsetY();
		    	if (isEndImageLeft()) {
		    		x += getItemX();
		    	}
		    	else if (isEndImageCenter()) {
		    		x = ((getItemWidth()/2)+ x) + getItemX() - (getEndImage().getWidth() /2);
		    	}
		    	else if (isEndImageRight()) {
		    		x = (getItemWidth() - x) + getItemX() - getEndImage().getWidth();
		    	}
		    	if (isEndImageTop()) {
		    		y += getItemY();
		    	}
		    	else if (isEndImageMiddle()) {
		    		y = ((getItemHeight()/2) + y + getItemY() - getEndImage().getHeight() /2);
		    	}
		    	else if (isEndImageBottom()) {
		    		y = (getItemHeight() - y) + getItemY() - getEndImage().getHeight();
		    	}
		    	
		    	g.drawImage (getEndImage(), x, y, 0x14);
		    }   
		    
		    // Square corners draw each border as its own line, while rounded corners draw only the
		    // frame outline.
		    if(getCornerRadius() == 0)
		    {
			    //draw top border
			    if(hasTopBorder())
			    {
					g.setColor(getTopBorderColor());
			        g.drawLine(getItemX(), getItemY(), getRightEdge(width), getItemY());
			    }
	            //draw bottom border
	            if (hasBottomBorder()) {
	                g.setColor (getBottomBorderColor());
			        g.drawLine(getItemX(), getBottomEdge(height), getRightEdge(width), getBottomEdge(height));
	            }
			    
			    //draw left border
			    if (hasLeftBorder()) {
			        g.setColor (getLeftBorderColor());
			        g.drawLine(getItemX(), getItemY(), getItemX(), getBottomEdge(height));
			    }
			    //draw right border
			    if (hasRightBorder()) {
	                g.setColor (getRightBorderColor());
			        g.drawLine(getRightEdge(width) , getItemY() , getRightEdge(width), getBottomEdge(height));
			    }
		    }	
		    else
		    {
		    	if(hasFrame())
		    	{
		            g.setColor (getFrameColor());
			        g.drawRoundRect(getItemX(), getItemY(), getPaintWidth(width) - 1, getPaintHeight(height) - 1, getCornerRadius(), getCornerRadius());	    		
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
	        if (isSelected() && ((marquee != null) & !running)) {
				marquee.reset();
				Thread thread = new Thread(this);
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
	
	    	while (running) {
	            if (!isSelected() || item == null || item.getLabel() != label) {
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
	private int getContentWidth() {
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
		int contentWidth = getContentWidth();
		// For example, width 120, a 16 pixel icon and a left border give 120 - 16 - 4 - 2 - 1 =
		// 97. Only the wider icon is subtracted.
		int textWidth = getItemWidth() - contentWidth;
		textWidth -= 4;
		
		if(contentWidth != 0)
    	{
    		// there was an icon, so allow extra width for these
	    	textWidth -= 2;
    	}
    		
		if(hasLeftBorder())
		{
			textWidth--;
		}
		
		if(hasRightBorder())
		{
			textWidth--;
		}
		
		return textWidth;
	}
	
}
