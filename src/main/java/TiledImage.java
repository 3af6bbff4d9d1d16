import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This widget is a tiled view of an image.
 * <p>
 * This widget supports also the {@link Persistable} interface..
 * 
 */
public class TiledImage extends Widget {
	
	/**
	 * The image to be tiled.
	 */
	private Image image;
	
	
	/**
	 * The background color to use to paint the area under the tiled images, may be
	 * -1 to not paint any background at all.
	 */
	private int background;

	
	/**
	 * Determine how the contained image is tiled: 1 tiles it horizontally
	 * and vertically, 2 only horizontally, any other value only vertically.
	 */
	private int tileMode;
	
	
	/**
	 * Designates if the image has been loaded so far or not.
	 */
	private boolean loaded;
	
	
	/**
	 * The resource path used to load the image.
	 */
	private String imagePath;
	
	
	/**
	 * How to align the tiled image inside of the item, e.g. to 
	 * left, top, etc. (see the Graphics docs for details).
	 */
	private int align;
	
	
	/**
	 * The horizontal space between two tiles.
	 */
	private int spacingX;
	
	
	/**
	 * The vertical space between two tiles.
	 */
	private int spacingY;
	
	
	/**
	 * Designate if one more tile is added in a direction where the
	 * tiles don't fill the item's area.
	 */
	private boolean wrap;
	
	
	/**
	 * Offset of the image from the left item bound.
	 */
	private int offsetX;
	
	
	/**
	 * Offset of the image from the top item bound.
	 */
	private int offsetY;
	
	
	
	public TiledImage (int background, String imagePath, int tileMode, int align,
					   int spacingX, int spacingY, boolean wrap,
					   int offsetX, int offsetY) 
	{
		this.spacingX = spacingX;
		this.spacingY = spacingY;
		this.background = background;
		this.tileMode = tileMode;
		this.imagePath = imagePath;
		this.align = align;
		this.wrap = wrap;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	

	public void paint (int x, int y, int w, int h, Graphics g) 
	{
		// The image is loaded once. A failed load is ignored but still marks it loaded, so there
		// is no retry until unload(), and only the background is painted.
		if (!this.loaded)
		{
			try { 
				this.image = Theme.loadImage (this.imagePath, this, false);
			}
			catch (IOException ex)
			{
			}
			this.loaded = true;
		}
		
		if (this.background != -1)
		{
			g.setColor (this.background);
			g.fillRect (x, y, w + 1, h + 1);
		}
		
		int xx = x + this.offsetX;
		int yy = y + this.offsetY;
		
		if (this.image != null)
		{
			
			int spaceWidth = this.image.getWidth() + this.spacingX;
			int spaceHeight = this.image.getHeight() + this.spacingY;

			// Each tile takes the image width plus spacing, but the last needs no trailing space,
			// hence w + spacingX. Example: w=50, image 10, spacing 2 gives spaceWidth 12, xMax 3
			// (four tiles) and xEnd 46. With wrap set, that becomes five tiles and xEnd 58.
			int xMax = (w + this.spacingX) / spaceWidth - 1;
			// At least one tile is always drawn, even when the area is smaller than the image.
			if (xMax < 0)
				xMax = 0;
			int xEnd = spaceWidth - this.spacingX + xMax * spaceWidth;
			if (xEnd < w)
			{
				if (this.wrap)
				{
					xMax ++;
					xEnd += spaceWidth;
				}
			}
			
			int yMax = (h + spacingY) / spaceHeight - 1;
			if (yMax < 0)
				yMax = 0;
			int yEnd = spaceHeight - spacingY + yMax * spaceHeight;
			if (yEnd < h)
			{
				if (this.wrap)
				{
					yMax ++;
					yEnd += spaceHeight;
				}
			}
			
			// Mode 1 aligns the whole grid as one block of xEnd by yEnd. The tiles are then
			// anchored TOP|LEFT because alignment is already in xx and yy.
			if (this.tileMode == 1)
			{
				
				
				// Centering is tested before BOTTOM or RIGHT, so it wins when both bits are set. A
				// wrapped block wider than the area gets a negative shift and overhangs equally.
				if ((this.align & Graphics.VCENTER) == Graphics.VCENTER)
					yy += (h - yEnd ) / 2;
				else
				if ((this.align & Graphics.BOTTOM) == Graphics.BOTTOM)
					yy += (h - yEnd);

				if ((this.align & Graphics.HCENTER) == Graphics.HCENTER)
					xx += (w - xEnd ) / 2;
				else
				if ((this.align & Graphics.RIGHT) == Graphics.RIGHT)
					xx += (w - xEnd);
				
				int xxx = xx;
				int yyy = yy;
				
				for (int i = 0; i <= yMax; i++)
				{
					for (int j = 0; j <= xMax; j++)
					{
						g.drawImage (this.image, xxx, yyy, Graphics.TOP | Graphics.LEFT);
						xxx += spaceWidth;
					}
					yyy += spaceHeight;
					xxx = xx;
				}
			}
			else
			if (this.tileMode == 2)
			{
				// Mode 2 draws one row using align as the anchor. The anchor point is moved to the
				// centre or right edge of the first tile, and vertically to the middle or bottom
				// of the area.
				if ((this.align & Graphics.HCENTER) == Graphics.HCENTER)
					xx += (w - xEnd) / 2 + (spaceWidth - this.spacingX) / 2;
				else
				if ((this.align & Graphics.RIGHT) == Graphics.RIGHT)
					xx += (w - xEnd) + (spaceWidth - this.spacingX);

				if ((this.align & Graphics.VCENTER) == Graphics.VCENTER)
					yy += h / 2;
				else
				if ((this.align & Graphics.BOTTOM) == Graphics.BOTTOM)
					yy += h;
				
				for (int i = 0; i <= xMax; i++)
				{
					g.drawImage (this.image, xx, yy, this.align);
					xx += spaceWidth;
				}
			}
			else
			{
				// The mirror of mode 2: a single column whose vertical anchor sits on the first
				// tile and whose horizontal anchor sits in the area.
				if ((this.align & Graphics.HCENTER) == Graphics.HCENTER)
					xx += w / 2;
				else
				if ((this.align & Graphics.RIGHT) == Graphics.RIGHT)
					xx += w;

				if ((this.align & Graphics.VCENTER) == Graphics.VCENTER)
					yy += (h - yEnd) / 2 + (spaceHeight - this.spacingY) / 2;
				else
				if ((this.align & Graphics.BOTTOM) == Graphics.BOTTOM)
					yy += h - yEnd + (spaceHeight - this.spacingY);
				
				for (int i = 0; i <= yMax; i++)
				{
					g.drawImage (this.image, xx, yy, this.align);
					yy += spaceHeight;
				}
			}
		}
	}


	public void unload() 
	{
		// Clearing both fields makes the next paint reload the image from imagePath.
		this.loaded = false;
		this.image = null;
	}
	
	
	/**
	 * Used for deserialization.
	 */
	public TiledImage()
	{
	}

	
	/**
	 * See {@link Persistable}
	 */
	public void readState (DataInputStream in) throws IOException 
	{
		super.readState (in);
		
		// The field order differs from the declaration order. It must stay exactly value, align,
		// background, image, imagePath, loaded, wrap, spacingX, spacingY, tileMode, offsetX,
		// offsetY to match writeState.
		this.align = in.readInt();
		this.background = in.readInt();
		this.image = (Image) ObjectSerializer.readObject (in);
		this.imagePath = (String) ObjectSerializer.readObject (in);
		this.loaded = in.readBoolean();
		this.wrap = in.readBoolean();
		this.spacingX =in.readInt();
		this.spacingY = in.readInt();
		this.tileMode = in.readInt();
		this.offsetX = in.readInt();
		this.offsetY = in.readInt();
	}

	/**
	 * See {@link Persistable}
	 */
	public void writeState (DataOutputStream out) throws IOException 
	{
		super.writeState (out);
		
		out.writeInt (this.align);
		out.writeInt (this.background);
		
		ObjectSerializer.writeObject (this.image, out);
		ObjectSerializer.writeObject (this.imagePath, out);
		
		out.writeBoolean (this.loaded);
		out.writeBoolean (this.wrap);
		out.writeInt (this.spacingX);
		out.writeInt (this.spacingY);
		out.writeInt (this.tileMode);
		out.writeInt (this.offsetX);
		out.writeInt (this.offsetY);
	}

}
