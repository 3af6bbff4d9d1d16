import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * A widget that paints the item's rectangle with a single color.
 * <p>
 * Supports also the {@link Persistable} interface.
 * 
 */
public class FillWidget extends Widget {

	/**
	 * The color used to paint all the item's rectangle
	 */
	private int color;


	/**
	 * See {@link ColorValue}
	 */
	private ColorValue model;


	/**
	 * Designates if the model has been resolved into the color variable
	 */
	private boolean initialized;


	/**
	 * Create a new FillWidget that paints the item's rectangle in the color of the model.
	 * 
	 * @param model The color value that is resolved on the first paint
	 */
	public FillWidget (ColorValue model) {
		this.model = model;
		this.initialized = false;
	}


	public void paint (int x, int y, int w, int h, Graphics g) 
	{
		// The color is resolved once, on the first paint. The model is then dropped, so a widget
		// serialized after painting carries no model.
		if (!this.initialized)
		{
			this.color = this.model.resolveColor();
			this.initialized = true;
			this.model = null;
		}
		
		g.setColor (this.color);
		g.fillRect (x, y, w + 1, h);
	}


	/**
	 * Used for deserialization purposes.
	 */
    public FillWidget() {	
	}


	/**
	 * @see Persistable
	 */
	public void readState (DataInputStream in) throws IOException 
	{
		super.readState (in);
		this.color = in.readInt();
		// A boolean flag says whether a ColorValue follows. The field order is value, color, flag,
		// optional model, initialized, and it must match writeState.
		if (in.readBoolean())
		{
			this.model = new ColorValue();
			this.model.readState (in);
		}
		this.initialized = in.readBoolean();
	}

	/**
	 * @see Persistable
	 */
	public void writeState (DataOutputStream out) throws IOException 
	{
		super.writeState (out);
		
		out.writeInt (this.color);
		if (this.model != null)
		{
			out.writeBoolean (true);
			this.model.writeState (out);
		}
		else
			out.writeBoolean (false);
		
		out.writeBoolean (this.initialized);
	}
}
