/*
 * Draws an image beside, above or below a text block: layout reserves room for the image, and
 * painting shifts the area handed to the inherited text painting. layoutContent computes
 * iconWidth, iconHeight and the two vertical offsets that paintContent reads, so layout must run
 * before painting and again after the image changes. The alignment code picks the arrangement: 4
 * and 8 place the icon left or right, aligned vertically by the style bits 0x30; 16 and 32 stack
 * it above or below; any other value centres it over the text.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text block with Icon
 */
public class IconItem extends TextBlock {

    
    public Image image;
    // icon position: 4 left, 8 right, 16 top, 32 bottom, otherwise centered
    private int alignment=4;
    /**
     * Image size plus the spacing on the stacking axis; set by layoutContent and read by
     * paintContent.
     */
    private int iconHeight;
    private int iconWidth;
	
    /**
     * Downward shift of the text when a side icon is taller than the text.
     */
    private int baseOffset;
	/**
	 * Downward shift of a side icon when the text is taller than the icon.
	 */
	private int yOffset;

	public IconItem(String navigationAction, Image image ) {
        this(null,navigationAction,image, null);
    }

    public IconItem(String navigationAction,Image image,StyleContext context) {
        this(null,navigationAction,image, context);
    }

	/**
	 * The shorter constructors pass a null text; a null image leaves the item laid out and painted
	 * as plain text.
	 */
	public IconItem(String text,String navigationAction,Image image,
					StyleContext context) {
		super(text,navigationAction,1,context);
		if (image != null) {
			setImage(image);
		}
	}

       
    public String getTitle() {
        return "icon";
    }
    

    /** lays out the text beside, above or below the icon */
    public void layoutContent(int width,int height) {
        if ( image == null ){
            super.layoutContent(width ,height) ;
        } else {
			iconWidth=image.getWidth();
			iconHeight = image.getHeight();
			if (alignment == 4 || alignment == 8) {
				iconWidth += horizontalSpacing;
				int width2 = width - iconWidth;
				int height2 = height - iconWidth;
				super.layoutContent(width2,height2);
				// Update content cache sizes
				if (iconHeight > contentHeight) {
					// Icon taller than text: the item takes the icon's height and the text moves
					// instead; e.g. icon 20, text 12, valign 0 gives baseOffset (20 - 12) / 2 = 4.
					yOffset = 0;
					int valign = (style & 0x30);
					if ( valign == 48 ||
						 valign == 0) {
						baseOffset = (iconHeight - contentHeight) / 2;
					}
					else if (valign == 32 ) {
						baseOffset = iconHeight - contentHeight;
					}
					else 
						baseOffset = 0;

					contentHeight = iconHeight;

				} else if (contentHeight > iconHeight) {
					// Apply vertical alignment on the icon
					baseOffset = 0;
					int valign = (style & 0x30);
					if ( valign == 48 ||
						 valign == 0) {
						// Text taller than icon: the icon moves; valign 48 or 0 centres it, 32
						// aligns it to the bottom, and any other value keeps it at the top.
						yOffset = (contentHeight - iconHeight) / 2;
					}
					else if (valign == 32 ) {
						yOffset = contentHeight - iconHeight;
					}
					else {
						yOffset = 0;
					}
				} else {
					baseOffset = 0;
					yOffset = 0;					
				}

				// a full width item puts the right icon at the far edge
				if (fullWidth && (this.alignment == 8)) {
					contentWidth = width2;
				}
				// Adds the icon and its spacing to the text width, so a right icon drawn with its
				// right edge at x + contentWidth ends at the item's edge.
				contentWidth += iconWidth;
			}

			else {
				 // Stacked placement puts the spacing into the height only, so the width check
				 // below uses the bare image width.
				 iconHeight += verticalSpacing;
				 super.layoutContent(width,height);
				 contentHeight += iconHeight;
				 if(iconWidth > contentWidth)
			             contentWidth=iconWidth ;
			}

		}
	}


    /** paint the icon and call  parent paint()  */
    public void paintContent(int x,int y,int x1,int y1,Graphics g) {
        if ( image != null) {
            // x1 and y1 act as the left and right bounds of the text; for a left icon, both x and
            // x1 move past the icon and its spacing.
            if ( alignment == 4 )   {
                g.drawImage( image, x, y + yOffset, Graphics.LEFT | Graphics.TOP  );
                x += iconWidth;
                x1 += iconWidth;
				y += baseOffset;
            }
            else if ( alignment == 8 ) {
                g.drawImage( image, x + contentWidth ,y + yOffset, Graphics.RIGHT | Graphics.TOP ) ;
				// The right bound y1 shrinks by the icon width plus spacing, so the text stops
				// before the icon.
				y1 -= iconWidth ;
				y += baseOffset;
            }
			else if (alignment == 16) {
				// The icon is centred between the bounds x1 and y1, and the text then starts below
				// the icon and its spacing.
				int x2 = x1 + ((y1 - x1) / 2);
				g.drawImage( image, x2, y, Graphics.HCENTER | Graphics.TOP) ;
				y += iconHeight;
			} 
			else if (alignment == 32) {
				int x2 = x1 + ((y1 - x1) / 2);
				// contentHeight includes the icon, so anchoring the icon's bottom there leaves the
				// text above it, starting at y.
				int y2 = y + contentHeight;
				g.drawImage( image, x2, y2, Graphics.HCENTER | Graphics.BOTTOM) ;
			}
			else {
				int x2 = x1 + ((y1 - x1) / 2);
				int y2 = y + contentHeight / 2;
				g.drawImage( image, x2, y2, Graphics.HCENTER | Graphics.VCENTER) ;
			}
		}
        super.paintContent(x,y,x1 ,y1,g);
    }

		   
	public void applyTheme(StyleContext context) {
		super.applyTheme(context);
	}

	public void setImage(Image image) {
		setImage(image,null);
	}

	public void setImage(Image image,StyleContext context) {
		if (context != null ) {
			applyTheme(context);
		}
		this.image = image;
		// redo a pending layout
		if (layoutValid) {
			layoutValid = false;
			refresh();
		}
	}

       
}
