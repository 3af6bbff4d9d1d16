/*
 * Paints a screen background in layers: an optional fill color, a main image placed by alignment
 * or tiled, a bottom strip and bottom image, then an overlay image centred near the bottom edge.
 * Each image can be set directly or is loaded on the first paint from its path through
 * Theme.loadImage. After a load the path is nulled and a loaded flag set, so even a failed load is
 * tried only once. Images are transient, so readState and writeState carry only paths, colors,
 * modes and flags.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScreenBackground extends Widget implements ImageSkin {
	private transient Image bottomImage;
	private transient Image overlayImage;

	private String bottomPath;
    private String overlayPath;

	private int stripColor;
	private int stripHeight;

	private boolean hasBottom;
	private boolean hasOverlay;
	/**
	 * These flags mark an image supplied through a setter; while one is set, paint does not load
	 * that layer from its path.
	 */
	private boolean hasImage;

	/**
	 * These flags record that a load from the path was already tried, whatever its outcome.
	 */
	private boolean bottomLoaded;
	private boolean overlayLoaded;
	private boolean imageLoaded;

	private boolean bottomVisible;
	private boolean imageVisible;
	private boolean overlayVisible;

	private transient Image image;

	private int backgroundColor;
	private int tileMode;
	private String imagePath;
	private boolean centeredAlignment;
	/**
	 * Graphics anchor bits, used as the drawImage anchor when tileMode is -1.
	 */
	private int alignment;

	/**
	 * image tiling mode.
	 * -1  -   image isn't tiled, it is placed by the alignment
	 * 1  -   image is tiled horizontally and vertically
	 * 2  -  image is tiled horizontally only 
	 * any other value  -  image is tiled vertically only
	 */
	
	public ScreenBackground(int backgroundColor, String imagePath, int tileMode, int alignment, 
					 int stripColor, int stripHeight, String bottomPath, String overlayPath) {
		bottomImage = null;
		overlayImage = null;
		hasImage = false;
		hasOverlay = false;
		hasBottom = false;
		overlayLoaded = false;
		bottomLoaded = false;
		overlayVisible = true;
		bottomVisible = true;
		imageVisible = true;
    	this.backgroundColor = backgroundColor;
		this.tileMode = tileMode;
    	// "/null" stands for no image
    	if (imagePath != null && "/null".toLowerCase().equals(imagePath.toLowerCase())) {
			this.imagePath = null;
    	} else {
			this.imagePath = imagePath;
    	}
		this.overlayPath = overlayPath;
		this.bottomPath = bottomPath;
		this.stripColor = stripColor;
		this.stripHeight = stripHeight;
    	this.alignment = alignment;
    	// Exactly VCENTER|HCENTER takes the shortcut branch in paint; any other mix goes through
    	// the per-bit offset branch.
    	this.centeredAlignment = (alignment == (Graphics.VCENTER|Graphics.HCENTER));
	  }

	  public void setImage(final Image image) {
	    hasImage = image != null;
	    this.image = image;
	  }

	public Image getImage() {
		return this.image;
	}

	  public void setImageVisible(final boolean imageVisible) {
	    this.imageVisible = imageVisible;
	  }
	  
	  /**
	   * Marks the overlay as supplied even for null, so after any call paint never loads
	   * overlayPath.
	   */
	  public void setOverlayImage(final Image overlayImage) {
	    hasOverlay = true;
	    this.overlayImage = overlayImage;
	  }

	public Image getOverlayImage() {
		return overlayImage;
	}

	public void setOverlayVisible(final boolean overlayVisible) {
	    this.overlayVisible = overlayVisible;
	  }
	  
	  public void setBottomImage(final Image bottomImage) {
	    hasBottom = bottomImage != null;
	    this.bottomImage = bottomImage;
	  }

	public Image getBottomImage() {
		return bottomImage;
	}

	public void setBottomVisible(final boolean bottomVisible) {
	    this.bottomVisible = bottomVisible;
	}
	  
	public void paint(final int x, final int y, final int w, final int h, final Graphics gc) {
	
		// The load runs only when a path is set, no image came through setImage and no attempt was
		// made before; an IOException leaves image null.
		if (imagePath != null && imagePath.length() > 0) {
	    	if (!hasImage) {
	    		if (!imageLoaded) {
	    			try {
	    				image = Theme.loadImage(imagePath, this, false);
	    			} catch (final IOException e) {
	    			}
	    			imagePath = null;
	    			imageLoaded = true;
	    		}
	    	}
	    }
	  
		// -1 means no fill; otherwise the rectangle is filled one pixel wider and taller than w by
		// h.
		if (backgroundColor != -1) {
			gc.setColor(backgroundColor);
			gc.fillRect(x, y, w + 1, h + 1);
		}

	    if (imageVisible && image != null) {
	    	if (tileMode == -1) {
				// aligned painting
				if (centeredAlignment) {
					int xx = x + (w / 2);
					int yy = y + (h / 2);
					gc.drawImage(image, xx, yy, Graphics.VCENTER|Graphics.HCENTER);
				} else {
					int xx = x;
					int yy = y;
					// The anchor point moves with the alignment bits, so RIGHT|BOTTOM with x=0,
					// y=0, w=240 and h=320 anchors the image's bottom-right corner at (240, 320).
					if ((alignment & Graphics.HCENTER) == Graphics.HCENTER) {
						xx += w / 2;
					} else if ((alignment & Graphics.RIGHT) == Graphics.RIGHT) {
						xx += w;
					}
					if ((alignment & Graphics.VCENTER) == Graphics.VCENTER) {
						yy += h / 2;
					} else if ((alignment & Graphics.BOTTOM) == Graphics.BOTTOM) {
						yy += h;
					}
					gc.drawImage(image, xx, yy, alignment);
				}
	    	} else {
				// we always assume that tiling mode isn't "none"
				final int imageWidth = image.getWidth();
				final int imageHeight = image.getHeight();
				int xx = x;
				int yy = y;
				final int xMax = x + w;
				final int yMax = y + h;
				// Mode 1 fills rows left to right from (x, y); with w=100 and a 40-pixel-wide
				// image the columns start at x, x+40 and x+80, the last reaching past x+w.
				if (tileMode == 1) {
					while (yy < yMax) {
						while (xx < xMax) {
							gc.drawImage(image, xx, yy, Graphics.TOP | Graphics.LEFT);
							xx += imageWidth;
						}
						yy += imageHeight;
						xx = x;
					}
				} else if (tileMode == 2) {
					// Mode 2 draws a single row whose images are vertically centred on the middle
					// of the area.
					yy += h / 2;
					while (xx < xMax) {
						gc.drawImage(image, xx, yy, Graphics.VCENTER | Graphics.LEFT);
						xx += imageWidth;
					}
				} else {
					// Any other mode draws a single column at x, stacked downward from y.
					while (yy < yMax) {
						gc.drawImage(image, xx, yy, Graphics.TOP | Graphics.LEFT);
						yy += imageHeight;
					}
				}
	    	}
	    }
	  
		if (bottomPath != null && bottomPath.length() > 0) {
	    	if (!hasBottom) {
	    		if (!bottomLoaded) {
	    			try {
						bottomImage = Theme.loadImage(bottomPath, this, false);
	    			} catch (final IOException e) {
	    			}
					bottomPath = null;
					bottomLoaded = true;
	    		}
	    	}
		}
		
		if (bottomVisible) {
			// The strip needs both a color and a height other than -1; the strip and the bottom
			// image are placed from the origin and height h, not from x and y.
			if (stripColor != -1 && stripHeight != -1) {
				gc.setColor(stripColor);
				gc.fillRect(0, h - stripHeight, w, stripHeight);
			}
			
			// The bottom image's lower edge lands on row h.
			if (bottomImage != null) {
		    	gc.drawImage(bottomImage, 0, h - bottomImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			}
		}
		
		if (overlayPath != null && overlayPath.length() > 0) {
	    	if (!hasOverlay) {
	    		if (!overlayLoaded) {
	    			try {
						overlayImage = Theme.loadImage(overlayPath, this, false);
	    			} catch (final IOException e) {
	    			}
					overlayPath = null;
					overlayLoaded = true;
	    		}
	    	}
		}
		
		if (overlayVisible && overlayImage != null) {
	    	// Top-centre anchor at w/2, raised so the image ends two pixels above h; with h=320
	    	// and a 30-pixel-tall image its top is at 288.
	    	gc.drawImage(overlayImage, w / 2, h - overlayImage.getHeight() - 2, Graphics.TOP | Graphics.HCENTER);
		}
	  }

    public ScreenBackground() {
    }

    public void readState(final DataInputStream in) throws IOException {
    	// Fields are read after the superclass state in exactly the order writeState writes them,
    	// so any change must be made to both methods together.
    	super.readState(in);
        overlayPath = (String)ObjectSerializer.readObject(in);
		hasImage = in.readBoolean();
		imageVisible = in.readBoolean();
		overlayLoaded = in.readBoolean();
		hasOverlay = in.readBoolean();
		overlayVisible = in.readBoolean();
		hasBottom = in.readBoolean();
		bottomLoaded = in.readBoolean();
		bottomVisible = in.readBoolean();
		stripColor = in.readInt();
		stripHeight = in.readInt();
		bottomPath = (String)ObjectSerializer.readObject(in);
		alignment = in.readInt();
		backgroundColor = in.readInt();
		centeredAlignment = in.readBoolean();
		imagePath = (String)ObjectSerializer.readObject(in);
		imageLoaded = in.readBoolean();
		tileMode = in.readInt();
    }

    public void writeState(final DataOutputStream out) throws IOException {
    	super.writeState(out);
       ObjectSerializer.writeObject(this.overlayPath, out);
		out.writeBoolean(hasImage);
		out.writeBoolean(imageVisible);
		out.writeBoolean(overlayLoaded);
		out.writeBoolean(hasOverlay);
		out.writeBoolean(overlayVisible);
		out.writeBoolean(hasBottom);
		out.writeBoolean(bottomLoaded);
		out.writeBoolean(bottomVisible);
		out.writeInt(stripColor);
		out.writeInt(stripHeight);
		ObjectSerializer.writeObject(this.bottomPath, out);
		out.writeInt(alignment);
		out.writeInt(backgroundColor);
		out.writeBoolean(centeredAlignment);
		ObjectSerializer.writeObject(this.imagePath, out);
		out.writeBoolean(imageLoaded);
		out.writeInt(tileMode);
    }

}
