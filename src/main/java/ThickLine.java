/*
 * Border widget that draws a horizontal line in a set colour along the bottom edge, thickened
 * upwards to weight pixels. It saves and restores its colour after the base class state.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class ThickLine extends BorderWidget {
	
	private int color;
	
	public ThickLine(int color,int thickness) {
		this.color = color;
		this.weight = thickness;
	}
	
	public void draw(int left,int top,int width,int height,Graphics g) {
		g.setColor(color);
		// Example: top 10, height 20 and weight 3 draw rows 30, 29 and 28, from left to
		// left+width.
		int y = top+height;
		int x = left+width;
		g.drawLine(left,y,x,y);
		if(weight > 1) {
			for(int i = weight-1; i > 0; i--) {
				g.drawLine(left,y-i,x,y-i);
			}
		}
	}
	
	public ThickLine(){}
	
	public void readState(DataInputStream in) throws IOException {
		// Base state is read first and the colour after it, matching the order used by writeState.
		super.readState(in);
		this.color = in.readInt();
	}
	
	public void writeState(DataOutputStream out) throws IOException {
		super.writeState(out);
		out.writeInt(this.color);
	}
}
