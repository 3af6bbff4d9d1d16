/*
 * Paints a border inside a given rectangle and saves its integer weight as one int through
 * readState and writeState.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Paints the border around an item's area.
 */
public abstract class BorderWidget implements Persistable {

    public int weight=1;
    
    public BorderWidget() {
        super();
    }

    /**
     * draw
     */
    public abstract void draw(int x,int y,int width,int height,Graphics g);

    /**
     * Reads exactly the single int that writeState writes, so the two methods must stay in step.
     */
    public void readState(DataInputStream dataStream) throws IOException {
        weight = dataStream.readInt();
    }

    
    public void writeState(DataOutputStream dataStream) throws IOException {
        dataStream.writeInt(weight);
    }

	

}
