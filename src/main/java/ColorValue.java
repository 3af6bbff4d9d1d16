/*
 * Holds a color either as a direct RGB value or as an index that the MIDP Display resolves. The
 * resolved value is cached lazily. The two stored fields are saved and restored through readState
 * and writeState, in int-then-boolean order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;

public class ColorValue implements Persistable {
  private int value;
  private boolean isColorIndex;

  private transient Integer cachedColor;

  public ColorValue(int value, boolean isColorIndex) {
    this.value = value;
    this.isColorIndex = isColorIndex;
  }

  public Integer getColor() {
    // The color is resolved once and reused; an IllegalStateException from resolveColor leaves the
    // cache empty, so a later call tries again.
    if (cachedColor == null) {
      cachedColor = new Integer(resolveColor()); }
    
    return cachedColor;
  }

  public int resolveColor() {
    if (!isColorIndex) { return value; }
    if (value == -1) { return -1; }
    Display d = Theme.display;
    if (d == null) { throw new IllegalStateException(); }

    return d.getColor(value);
  }

  public String toString() {
    try {
      return resolveColor() + "";
    } catch (IllegalStateException ise) {
      return super.toString();
    }
  }

  public ColorValue() {
  }

  public void readState(DataInputStream in) throws IOException {
    this.value = in.readInt();
    this.isColorIndex = in.readBoolean();
  }

  public void writeState(DataOutputStream out) throws IOException {
    out.writeInt(value);
    out.writeBoolean(isColorIndex);
  }

}
