import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * A widget that paints an entire area in one colour.
 */
public class PixelLayer extends Widget {

    /**
     * pixels holds one row of the colour, and pixelCount is the width that row was built for.
     */
    private int color;
    private int pixelCount;
    private int[] pixels;

    /**
     * Creates a <code>PixelLayer</code> that paints its entire bounds in
     * a single color.
     * @param color the color to paint the bounds with.
     */
    public PixelLayer(int color) {

        this.color = color;
    }

    /**
     * Paints in the specified bounds rather than in the screen
     * bounds.
     * @param g The <code>Graphics</code> instance that is used to paint.
     */
    public void paint(int x, int y, int w, int h, Graphics g) {

        // The row is rebuilt only when the width changes. Resetting pixelCount to zero forces a
        // rebuild on the next paint with a positive width.
        if(w != this.pixelCount) {

            this.pixelCount = w;

            int[] data = new int[w];
            for(int i = data.length - 1; i >= 0; i--) { data[i] = this.color; }

            this.pixels = data;
        }

        if (x < 0) {

            // Clipping at the left edge is done by shortening; for example, x = -10 and w = 50
            // draws 40 pixels at x = 0.
            w += x;
            x = 0;
        }

        if (w <= 0) { return; }

        if (y < 0) {

            h += y;
            y = 0;
        }

        if (h <= 0) { return; }

        // With a scan length of zero, the same row is used for all h lines, so one row fills the
        // whole area.
        g.drawRGB(this.pixels, 0, 0, x, y, w, h, true);
    }

    /**
     * Completely deletes all of the data in this <code>PixelLayer</code>,
     * but does not reset its color.
     */
    public void unload() {

        this.pixels = null;
        this.pixelCount = 0;
    }

    /**
     * No-argument constructor used before readState.
     */
    public PixelLayer() { }

    // Serialization
    /**
     * Reinitializes this <code>PixelLayer</code>'s state with data from the
     * specified <code>DataInputStream</code>.
     * @param in the <code>DataInputStream</code> to read from.
     */
    public void readState(DataInputStream in) throws IOException {

        // Fields are read in the order writeState writes them: colour, a flag, the optional row
        // length and values, then pixelCount.
        super.readState(in);
        this.color = in.readInt();

        if(in.readBoolean()) {

            int[] data = new int[in.readInt()];
            this.pixels = data;

            for(int i = 0, limit = data.length; i < limit; i++) { data[i] = in.readInt(); }
        }

        this.pixelCount = in.readInt();
    }

    /**
     * Writes this <code>PixelLayer</code>'s state to the specified
     * <code>DataOutputStream</code>.
     * @param out the <code>DataOutputStream</code> to write to.
     */
    public void writeState(DataOutputStream out) throws IOException {

        super.writeState(out);
        out.writeInt(this.color);

        if(this.pixels != null) {

            out.writeBoolean(true);
            int[] data = this.pixels;
            int limit = data.length;

            out.writeInt(limit);
            for(int i = 0; i < limit; i++) { out.writeInt(data[i]); }
        } else {

            out.writeBoolean(false);
        }

        out.writeInt(this.pixelCount);
    }
}
