/*
 * Draws a rounded-rectangle border of a set color and weight, and saves or restores its settings
 * through data streams. draw paints the outer outline, then one nested outline per extra unit of
 * weight. readState and writeState handle the base state first, then arcHeight, arcWidth and color
 * in the same order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class RoundedBorder extends BorderWidget {
    private int color;
    private int arcWidth;
    private int arcHeight;
    
    public RoundedBorder(int color, int weight, int arcWidth, int arcHeight) {
        this.color = color;
        this.weight = weight;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight; 
    }
    
    public void draw(int x, int y, int width, int height, Graphics g) {
        // Draw a border
        g.setColor(color);
        g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
        
        // If something came in for line weight
        if (weight>1) {
        // Deflate the max dimensions
        int deflate_amt;
        deflate_amt = weight-1;
        
            // With weight 3, deflate_amt is 2, so outlines are inset by 2 and then 1 pixel: three
            // lines in total with the outer one.
            for(int i = deflate_amt; i>0; i--) {
                g.drawRoundRect(x+i, y+i, width-(2*i), height-(2*i), arcWidth, arcHeight);
            }
        }
    }

    public RoundedBorder() {
        super();
    }
    
    public void readState(DataInputStream dis) throws IOException {
        super.readState(dis);
        arcHeight = dis.readInt();
        arcWidth = dis.readInt();
        color = dis.readInt();
    }
    
    public void writeState(DataOutputStream dos) throws IOException {
        super.writeState(dos);
        dos.writeInt(arcHeight);
        dos.writeInt(arcWidth);
        dos.writeInt(color);
    }
}
