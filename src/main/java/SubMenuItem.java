/*
 * Builds a menu entry from a Command. Without a sub menu, FIRE sends that command to the
 * displayable. With hasSubMenu set, the entry draws a right-pointing triangle, and FIRE or RIGHT
 * expands a nested Container. While expanded, every key goes to the sub menu; LEFT, or a key the
 * sub menu does not handle, collapses it. Painting places the expanded sub menu beside the item or
 * over it, inside the clip. applyTheme sizes the arrow to the icon's height.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public class SubMenuItem
	extends IconItem
{
	public final Command itemCommand;
	private Container subMenu;
	
	/** Whether this item opens a sub menu. */
	public boolean hasSubMenu;
	
	private int arrowWidth = 5;
	private int arrowOffset;
	private int arrowHeight = 5;
	
	private boolean expanded;
	
	public SubMenuItem (Command command, Component parent, StyleContext docStyleContext)
	{
		super(null, command.getLabel(), null, docStyleContext);
		mode = 3;
		itemCommand = command;
		this.parent = parent;
	}
	
	public void layoutContent (int availableW, int availableH)
	{
		if (hasSubMenu)
		{
			// Space for the arrow is taken out before the icon and label are laid out, then added
			// back to the content width.
			availableW -= arrowWidth + horizontalSpacing;
			availableH -= arrowWidth + horizontalSpacing;
		}
		
		super.layoutContent(availableW, availableH);
		
		if (hasSubMenu)
		{
			contentWidth += arrowWidth + horizontalSpacing;
			
			// Content is at least as tall as the arrow. When the label is taller, the arrow is
			// centered: with a content height of 15 and an arrow height of 5, the offset is 5.
			if (arrowHeight > contentHeight)
			{
				contentHeight = arrowHeight;
			}
			else
			{
				arrowOffset = (contentHeight - arrowHeight)/2;
			}
		}
	}
	
	public void paintContent (int contentX, int contentY, int clipLeft, int clipRight, Graphics g)
	{
		super.paintContent(contentX, contentY, clipLeft, clipRight, g);
		
		if (hasSubMenu)
		{
			// The triangle is aligned to the right clip edge, with its tip at half the arrow's
			// height.
			int x1 = clipRight - arrowWidth;
			int y1 = contentY + arrowOffset;
			int x2 = clipRight;
			int y2 = contentY + arrowOffset + arrowHeight/2;
			int x3 = clipRight - arrowWidth;
			int y3 = contentY + arrowOffset + arrowHeight;
			
			g.fillTriangle(x1, y1, x2, y2, x3, y3);
			
			if (expanded)
			{
				int orig_y = contentY;
				int clipX = g.getClipX();
				int clipW = g.getClipWidth();
				int clipY = g.getClipY() - 1;
				int clipH = g.getClipHeight();
				
				// The sub menu is measured at two thirds of the clip width, so a clip 240 wide
				// gives 160.
				int width1 = 2 * clipW / 3;
				int expandedWidth = subMenu.measureWidth(width1, width1);
				int expandedHeight = ((Container)subMenu).height;
				
				int positionX = clipRight + horizontalSpacing;
				
				// The sub menu goes right of the item when it fits. Otherwise it is aligned to the
				// right clip edge if that leaves more than 10 pixels past clipLeft; failing that,
				// it goes left of the item but no further left than the clip.
				if (positionX + expandedWidth < clipX + clipW)
				{
					// Nice, we fit.
				}
				else
				{
					if (clipX + clipW - expandedWidth > clipLeft + 10)
					{
						positionX = clipX + clipW - (expandedWidth + 1);
					}
					else
					{
						positionX = Math.max(clipLeft - expandedWidth, clipX);
					}
				}
				
				// The sub menu is shifted up so that its bottom fits in the clip, but never above
				// clipY. With contentY 200, a height of 100 and a clip bottom of 240, contentY
				// becomes 140.
				if (contentY + expandedHeight > clipY + clipH)
				{
					contentY -= contentY + expandedHeight - (clipY + clipH);
					
					if (contentY < clipY)
					{
						contentY = clipY;
					}
				}
				
				((Container)subMenu).x = positionX - clipLeft;
				((Container)subMenu).y = contentY - orig_y;
				
				subMenu.setAvailableHeight(clipH);
				subMenu.paint(positionX, contentY, positionX, positionX + expandedWidth, g);
			}
		}
	}
	
	public boolean handleKeyPress (int keyCode, int action)
	{
		// While expanded, every key is consumed, so nothing reaches the item's parent.
		if (expanded)
		{
			if (action == Canvas.LEFT)
			{
				setExpanded(false);
			}
			else
			{
				if (!subMenu.handleKeyPress(keyCode, action))
				{
					setExpanded(false);
				}
			}
			
			return true;
		}
		
		if (hasSubMenu)
		{
			if (action == Canvas.FIRE || action == Canvas.RIGHT)
			{
				setExpanded(true);
				return true;
			}
		}
		else
		{
			if (action == Canvas.FIRE)
			{
				// An item without a sub menu sends its own command to the displayable when FIRE is
				// pressed.
				getDisplayable().handleCommand(itemCommand);
				return true;
			}
		}
		
		return false;
	}
	
	public void setExpanded (boolean expanded)
	{
		this.expanded = expanded;
		
		if (expanded)
		{
			subMenu.applyTempStyle(getEffectiveStyle(), 0);
		}
		else if (subMenu != null)
		{
			// Collapsing sets the sub menu's active index and highlight back to the first entry.
			subMenu.setActiveIndex(0);
			subMenu.setHighlight(0);
		}
	}
	
	public void applyTheme (StyleContext styleContext)
	{
		super.applyTheme(styleContext);
		// The arrow is a square whose side is the icon image's height.
		arrowHeight = arrowWidth = image.getHeight();
	}
	
	public boolean tick ()
	{
		boolean changed = super.tick();
		
		if (expanded)
		{
			if (focused)
			{
				// The sub menu is ticked only when expanded and focused.
				changed |= subMenu.tick();
			}
		}
		
		return changed;
	}
	
	public void onHide ()
	{
		// Hiding passes the hide on to the sub menu and also collapses it, so it is not painted
		// expanded the next time the item is shown.
		if (hasSubMenu)
		{
			subMenu.onHide();
			
			if (expanded)
			{
				setExpanded(false);
			}
		}
		
		super.onHide();
	}
}
