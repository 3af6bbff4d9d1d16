import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * UI Widget
 */
public abstract class Widget2 implements Persistable {

    /**
     * Weight defaults to 1 and is the only persisted state.
     */
    public int weight=1;
    
    public Widget2() {
        super();
    }

    /**
     * draw
     */
    public abstract void draw(int x1,int y1,int x2,int y2,Graphics g);

    /**
     * Must read exactly what writeState writes: one int.
     */
    public void readState(DataInputStream dataStream) throws IOException {
        weight = dataStream.readInt();
    }

    
    public void writeState(DataOutputStream dataStream) throws IOException {
        dataStream.writeInt(weight);
    }

	

}
