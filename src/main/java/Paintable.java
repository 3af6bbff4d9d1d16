/*
 * Contract for objects that draw themselves onto an LCDUI Graphics.
 */
import javax.microedition.lcdui.Graphics;

public interface Paintable {
	public void paint(Graphics g);
}
