import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Gauge item displays a value as a filled bar, optionally with the value
 * as text, or an animated bar for continuous progress.
 */
public class GaugeItem extends Component {
    private static int defaultMax = 1;
    private int value;                   // Gauge reading
    private String valueText;            // The reading formatted
    private int maxValue;                // value to be considered "100%"
    private boolean interactive;         // gauge can be edited
    private int filledColor;             // filled fill color
    private int patternStyle;            // 1 for stripes, otherwise solid
    private int stripeOffset;            // the initial offset of a sripe
    private int stripeWidth;             // the width of a stripe
    private int stripeColor;             // the color of a stripe
    private Image fillImage;             // the image to draw in the filled region
    private int imageYOffset;            // the calculated amount to draw the fill image at a vertical offset;
    private Image barImage;              // bar image generated internally
    private boolean continuous;          // the gauge does not have a max value so it is a continuous progress dialog type 
                                         //display that displays a stripe with variable offset
    private int pulsePosition; 
    private boolean showLabel;           // true when the label is to be appended with the current value
    private boolean labelBeforeBar;      // true when the dialog label (and value) are to be displayed before the bar image
    private int textColor;               // the label color
    private Font labelFont;              // the label font
    private int labelWidth;              // label width
   
    private boolean focused;             // true when the item is shown and may be animated
    
    /**
     * In continuous mode newValue must be one of the four Gauge constants, or
     * IllegalArgumentException is thrown. Otherwise it is clamped to 0..maxValue, so with max 10 a
     * value of 15 becomes 10.
     */
    public void setValue(int newValue) {
    	// Continuous mode changes animation state
        if (continuous) {
        	// Stopping animation
        	if (value==Gauge.CONTINUOUS_RUNNING && newValue != Gauge.CONTINUOUS_RUNNING) {
                // Leaving the running state stops the per-tick animation.
                UiUpdateThread.unregister(this);
        	}
        	
        	// Stop 
        	if (newValue == Gauge.CONTINUOUS_IDLE) {
        		pulsePosition = 0;
        		
        	}
        	//Start 
        	else if (newValue == Gauge.CONTINUOUS_RUNNING) {
                // Registers only on entering the running state while shown. Otherwise onShow
                // registers later.
                if (value != Gauge.CONTINUOUS_RUNNING && focused) {
                    UiUpdateThread.register(this);
                }
        	}
        	//Stop
        	else if (newValue==Gauge.INCREMENTAL_IDLE) {
        		pulsePosition = 0;
        	}
        	//inc
        	else if (newValue==Gauge.INCREMENTAL_UPDATING) {
        		// Advances one step per call and wraps to 0 after passing maxValue.
        		pulsePosition++;
                if (pulsePosition > maxValue) {
                    pulsePosition = 0;
                }
        	}
        	else {
        		throw new IllegalArgumentException();
        	}
        } else {
	        if(newValue<0) {
	            newValue = 0;
	        } else if(newValue>maxValue) {
	            newValue = maxValue;
	        }
        }

        value = newValue;

        // In continuous mode this is a Gauge constant, but layoutContent hides the label then.
        valueText = ""+newValue;

        // Rebuild the image
        if (layoutValid) {
	        if (continuous) {
	        	buildProgressImage();
	        }
	        else if (fillImage==null) {
	        	buildFillImage();
	        }
        }
        
        // Since we have changed content, attempt to refresh the layout
        if (layoutValid) { 
        	refresh();
        }
    }

	/**
	 * Fill width is the value's percentage of the bar width without the label. For example, value
	 * 3, max 10, width 110 and label 10 give 30. The percentage is truncated, so 1 of 3 counts as
	 * 33%. A zero width is raised to 1, because Image.createImage needs a positive size.
	 */
	private void buildFillImage() {
		// Compute the size of the region
		int regionWidth = (((value * 100)/maxValue) * (contentWidth - labelWidth))/100;
		
		// Keep the region at least one pixel wide
		if (regionWidth==0)
			regionWidth = 1;
		
		// Create a new image for the fill
		barImage = Image.createImage(regionWidth, contentHeight);
		
		// Create a new graphics
		Graphics graphics = barImage.getGraphics();
		if (fillImage != null) {
		    // Draw the fillImage
		    int imageWidth = fillImage.getWidth();
		    int imageX = 0;
		    while(imageX<regionWidth) {
		        graphics.drawImage(fillImage, imageX, 0, Graphics.LEFT | Graphics.TOP);

		        imageX+=imageWidth;
		    }
		} else {
		    // Fill region with fill color
		    if (patternStyle==1) {
		        graphics.setColor(filledColor);
		        graphics.fillRect(0, 0, regionWidth, contentHeight);
		        graphics.setColor(stripeColor);
		        int xOffset = stripeOffset;
		        // stripeOffset is both the first offset and the gap. Offset 4 and width 2 put
		        // stripes at 4, 10, 16.
		        while (xOffset < regionWidth) {
		            graphics.fillRect(xOffset, 0, stripeWidth, contentHeight);
		            xOffset+=stripeWidth+stripeOffset;
		        }
		    } else {
		        graphics.setColor(filledColor);
		        graphics.fillRect(0, 0, regionWidth, contentHeight);
		    }
		}
	}

	/**
	 * Draws into barImage, which layoutContent must already have created.
	 */
	private void buildProgressImage() {
		// Redraw the bar for the current state
		
		switch (value) {
		case Gauge.CONTINUOUS_IDLE:
		case Gauge.INCREMENTAL_IDLE:
			Graphics graphics = barImage.getGraphics();
			// Fill region with elements color
			graphics.setColor(stripeColor);
			graphics.fillRect(0, 0, contentWidth, contentHeight);
			break;
		
		case Gauge.CONTINUOUS_RUNNING:
			graphics = barImage.getGraphics();
			// Fill region with elements color
			graphics.setColor(filledColor);
			graphics.fillRect(0, 0, contentWidth, contentHeight);
			graphics.setColor(stripeColor);
			
			// Draw the stripes until the end of the region
			int xOffset = pulsePosition-(stripeOffset+stripeWidth);
			int endx = contentWidth;
			while (xOffset < endx) {
				graphics.fillRect(xOffset, 0, stripeWidth, contentHeight);
				xOffset+=stripeWidth+stripeOffset;
			}
			break;	
		
		default:
			// Fill is pulsePosition/maxValue of the width. Pulse 5, max 20 and width 100 give 25.
			int regionWidth = (pulsePosition * 100/maxValue * (contentWidth))/100;

			graphics = barImage.getGraphics();
			// Fill region with elements color
			graphics.setColor(stripeColor);
			graphics.fillRect(0, 0, contentWidth, contentHeight);
			graphics.setColor(filledColor);
			
			// Draw the stripes until the end of the region
			xOffset = 0;
			while (xOffset < regionWidth) {
				// Here blocks are stripeOffset wide with stripeWidth gaps, the reverse of the
				// running pattern.
				graphics.fillRect(xOffset, 0, stripeOffset, contentHeight);
				xOffset+=stripeOffset+stripeWidth;
			}
			break;	
		}


	}

	/**
	 * Paints the bar and, if it is shown, the value label before or after it.
	 * @param x the x location of the component
	 * @param y the y location of the component
	 * @param left the left edge (not used)
	 * @param right the right edge, used for a label after the bar
	 */
    public void paintContent(int x, int y, int left, final int right, Graphics graphics) {
    	// If a label should be rendered..
        if (showLabel) { 
        	// If the label comes before the bar
        	if (labelBeforeBar) {
        		// Draw the label
            	graphics.setFont(labelFont);
                graphics.setColor(textColor);
                
                graphics.drawString(valueText, x, y, Graphics.TOP | Graphics.LEFT);
                // The bar shifts by labelWidth, which layoutContent sized from maxValue's text
                // plus borderLeft.
                x += labelWidth;
        	}
        }
        
        // Draw the filled gauge image if there is a reading
        if (continuous) {
        	// With fillImage, the image itself moves by pulsePosition. tick resets that to minus
        	// the image width so it re-enters from the left.
        	if (fillImage != null) {
		        // Draw the image shifted by the pulse position
		        graphics.drawImage(fillImage, x+pulsePosition, y+imageYOffset, Graphics.LEFT | Graphics.TOP);
        	}
        	else if (barImage != null) {
        		graphics.drawImage(barImage, x, y+imageYOffset, Graphics.LEFT | Graphics.TOP);
        	}
        } else if (fillImage!=null) {
        	
        	// Avoid painting if reading is 0
        	if (value!=0) { 
		        // Compute the filled width
		        int w = (fillImage.getWidth() * value) / maxValue;
		
		        // Need to clip the width to the filled portion
		        int clipx = graphics.getClipX();
		        int clipy = graphics.getClipY();
		        int clipw = graphics.getClipWidth();
		        int cliph = graphics.getClipHeight();
		
		        // The clip is narrowed to the filled width. A 100-pixel image at value 3 of 10
		        // shows 30 pixels. The original clip is restored afterwards.
		        graphics.clipRect(x, clipy, w, cliph);
		
		        // Draw the fill image
		        graphics.drawImage(fillImage, x, y+imageYOffset, Graphics.LEFT | Graphics.TOP);
		
		        // Set the clip rect back
		        graphics.setClip(clipx, clipy, clipw, cliph);
        	}
        }
        else {
        	// barImage already holds only the filled part, built by buildFillImage.
        	graphics.drawImage(barImage, x, y, Graphics.LEFT | Graphics.TOP);
        }
        
        if (showLabel) { 
        	// If the label comes after the bar, draw it here
        	if (!labelBeforeBar) {
            	graphics.setFont(labelFont);
                graphics.setColor(textColor);
                // Right-aligned at the right edge, not placed directly after the bar.
                graphics.drawString(valueText, right, y, Graphics.TOP | Graphics.RIGHT);
        	}
        }
    }
        
	/**
	 * Calculates the height and width of a component such that it perfectly fits inside.
	 */
	public void layoutContent(int maxContentWidth, int maxContentHeight) {
		// Reset so that continuous gauges and hidden labels reserve no width.
		labelWidth = 0;
		int labelHeight = 0;
		
		// Computes an uninterrupted progress display
		if (continuous) {
			showLabel = false;
		}
		
		// If we should show the label
	    if (showLabel) {
            // Calculate font
            if (labelFont==null) {
                labelFont = Font.getDefaultFont();
            }
            labelHeight = labelFont.getHeight();
            // Measures maxValue's digits so the bar does not shift as the value changes. For
            // example, max 100 measures "100".
            labelWidth = labelFont.stringWidth(""+maxValue) + horizontalSpacing;
	    }

		// If we have height, we shall calculate the height of the item
		if (marginLeft>0) {
	        // marginLeft serves as the explicit bar height.
	        contentHeight = (marginLeft);
			if (fillImage!=null) {
		        int imgh = fillImage.getHeight();

		        // With bit 0x20 alone the image sits at the bottom. Height 20 and image 12 give
		        // offset 8.
		        if ((style & 0x30) == 0x20) {
		            imageYOffset = marginLeft - imgh;
		        }
		        else if ((style & 0x30) == 0x30) {
		        	imageYOffset = (marginLeft - imgh)/2;
		        }
			}
		}
		else {
			if (fillImage!=null) {
				contentHeight = (fillImage.getHeight());
			}
			else {
				// Default height of 10 pixels when neither a height nor an image is given.
				contentHeight = (10);
			}
		}
		
		// The bar is never shorter than the label.
		if (contentHeight<labelHeight) {
			contentHeight = labelHeight;
		}
		
		// Favor fillImage width if used, otherwise use the specified width
		// Note: This is not used for a progress dialog
		if (fillImage!=null && !continuous && marginTop==0) {
			contentWidth = (fillImage.getWidth()+labelWidth);
		}
		// Use the specified width
		else if (marginTop > 0){
			contentWidth = (marginTop+labelWidth);
		}
		// Full width was requested
		else if (fullWidth) {
			contentWidth = (maxContentHeight);
		} 
		// Use large profile flag
		else if ((style & 0x400) == 0x400) {
			contentWidth = Math.max( maxContentHeight / 3, 10 );
		}
		// Standard 
		else {
			contentWidth = (maxContentWidth);
		}
		
		
		// Set the max value to a number of fillImages if this is a progress image
		if (continuous) {
			
			// Determine the max (number of image chunks to display)
	    	if (fillImage != null) {
	    		int imgw = fillImage.getWidth();
	    		if (value == Gauge.CONTINUOUS_IDLE || value == Gauge.CONTINUOUS_RUNNING) {
	    			// While idle or running, the image shifts across the full pixel width.
	    			// Otherwise maxValue counts whole image chunks, so width 100 with a 30-pixel
	    			// image gives 3.
	    			maxValue = contentWidth;
	    		}
	    		else {
	    			maxValue = (contentWidth/imgw);
	    		}
	    	} 
	    	else {
	    		// Without an image the incremental bar has 20 steps.
	    		maxValue = 20; 
	    		 
	    	}

    		int regionWidth = contentWidth-labelWidth;
    		int regionHeight = contentHeight;
    		
    		// createImage needs a positive size. labelWidth is 0 here because continuous gauges
    		// hide the label.
    		if (regionWidth <= 0 || regionHeight <= 0) {
    			throw new IllegalArgumentException();
    		}
    		
    		// Create a new image for the fill
    		barImage = Image.createImage(regionWidth, regionHeight);
    		buildProgressImage();
    		
		}
	    else {
	    	// Non-continuous gauges without fillImage rebuild the bar after every layout.
	    	if (fillImage == null)
	    		buildFillImage();
	    }
	}

	public String getTitle() {
		return "gauge";
	}
	
    /**
     * Applies the style. Unless the maximum is -1, the label color and,
     * if set, the label font are taken from it.
     */
    public void applyTheme(StyleContext highlightBackground) {
    	super.applyTheme(highlightBackground);

    	if (maxValue!=-1) {
    		if (highlightBackground.font!=null)
    			labelFont = highlightBackground.font;
    		
    		textColor = highlightBackground.getFontColor();
    	}
    }

	/**
	 * Changes the reading of an interactive gauge: right increments it,
	 * left decrements it.
	 *
	 * @param keyCode int
	 * @param gameAction int
	 * @return boolean
	 */
	public boolean handleKeyPress(int keyCode, int gameAction) {
	    // If not an interactive component, return false
	    if (!interactive)
	        return false;

	    // Left and right are reported as handled even at the limits.
	    if (gameAction == Canvas.RIGHT) {
	        if (value < maxValue) {
	            // The field is changed before setValue, which then clamps it and rebuilds the
	            // image.
	            setValue(++value);
	            focus();
	            
	            return true;
	        }
	        else {
	            return true;
	        }
	    }
	    else if (gameAction == Canvas.LEFT) {
	        if (value > 0) {
	            setValue(--value);
	            focus();
	            
	            return true;
	        }
	        else {
	            return true;
	        }
	    }

	    return false;
	}

	/**
	 * When the gauge displays a continuous activity bar, it must be cycled.
	 * On each tick the offset is advanced and the image is refreshed.
	 */
	public boolean tick() {
	    boolean repaintRegion = super.tick();
	    
	    // With a custom renderer the pulse does not advance.
	    if(renderer != null) return repaintRegion;

	    if (continuous)  
	        if (value == Gauge.CONTINUOUS_RUNNING && layoutValid) 
	        {
	        	
	        	pulsePosition++;
	        	
	        	// Rebuild the image
	        	if (fillImage == null) {
		            // Without an image the pulse wraps after one stripe period. Offset 4 and width
		            // 2 wrap after 6, and since the stripes are 6 apart the pattern repeats
		            // without a jump.
		            if (pulsePosition > stripeOffset + stripeWidth) {
		                pulsePosition = 0;
		            }
		            
		        	buildProgressImage();
	        	}
	        	
	        	// Shift the image
	        	else {
		            // With an image the pulse runs to maxValue (the bar width), then restarts at
		            // minus the image width.
		            if (pulsePosition > maxValue) {
		                pulsePosition = - fillImage.getWidth();
		            }
	        	}

	            repaintRegion = true;
	        }

	    return repaintRegion;
	}

	/**
	 * Stops the animation while the item is hidden.
	 */
	public void onHide() {
	    super.onHide();
	    // Paired with onShow: only running continuous gauges are registered. setValue reads
	    // focused.
	    if (continuous && value == Gauge.CONTINUOUS_RUNNING) {
	        UiUpdateThread.unregister(this);
	    }
	    focused = false;
	}

	/**
	 * Starts the animation when the item is shown.
	 */
	public void onShow() {
	    super.onShow();
	    if (continuous && value == Gauge.CONTINUOUS_RUNNING) {
	        UiUpdateThread.register(this);
	    }
	    focused = true;
	}
}
