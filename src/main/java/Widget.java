import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Widget does the painting of an item's area.
 * <p>
 * Widget is a persistable object, so that it can be serialized/deserialized
 * to/from an output and/or an input stream.
 *
 */
public abstract class Widget implements Persistable 
{
	/**
	 * A value held by the widget; it is persisted together with the
	 * widget's state.
	 */
	public int value = 0;
	
	/**
	 * Subclasses should return <code>true</code> if the widget is interactive.
	 */
	public boolean isInteractive()
	{
		return false;
	}
	
	/**
	 * Paint the widget given particular dimensions and a graphics object.
	 * 
	 * @param x X-coordinate of the top-left corner of the widget's rectangle
	 * @param y Y-coordinate of the top-left corner of the widget's rectangle 
	 * @param w Width of the widget's rectangle
	 * @param h Height of the widget's rectangle
	 * @param g The graphics object to draw with
	 */
	public abstract void paint (int x, int y, int w, int h, Graphics g);
	
	
	/**
	 * Unload the resources that may been allocated previously (e.g. in paint) as a cache.
	 *
	 */
	public void unload()
	{		
	}
	 
	/**
	 * @see Persistable
	 */
	public void readState (DataInputStream in) throws IOException
	{
		// Reads only the shared value. Subclasses call this first and then read their own fields,
		// so their order must mirror writeState.
		this.value = in.readInt();
	}

	/**
	 * @see Persistable
	 */
	public void writeState (DataOutputStream out) throws IOException
	{
		// The value is always the first field written. Subclass data follows in the order their
		// writeState chooses.
		out.writeInt (this.value);
	}
}
