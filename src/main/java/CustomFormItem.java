/*
 * Lets subclasses act as form components by supplying preferred sizes, painting, and optional
 * traversal and input hooks, while this class turns Component's layout, paint and key calls into
 * those hooks. layoutContent sizes the content and clamps it to the available width. paintContent
 * records the clip size that later traversal calls pass to adjustBounds as the viewport.
 * sizeBuffer is a shared four-int rectangle that adjustBounds may rewrite. Key and pointer events
 * go to the hook first and reach the superclass only while layoutValid is true.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class CustomFormItem extends Component
{
  /**
   * Last clip size seen in paintContent, passed to adjustBounds as the viewport; both stay zero
   * until the first paint.
   */
  private int clipHeight;
  private int clipWidth;
  private static final Font defaultFont = Font.getDefaultFont();
  /**
   * Four-slot rectangle for adjustBounds; handleKeyPress loads it with 0, 0, content width and
   * content height, and copies it back when adjustBounds returns true.
   */
  private int[] sizeBuffer = new int[4];

  public CustomFormItem(String label, StyleContext style)
  {
    super(label, 0, 3, style);
    this.sizeBuffer = new int[4];
  }

  public CustomFormItem(String label)
  {
    this(label, null);
  }

  public abstract int getPreferredWidth(int height);

  public abstract int getPreferredHeight(int width);

  public void onSizeChanged(int width, int height)
  {
  }

  public abstract void paintContent(Graphics graphics, int width, int height);

  public boolean adjustBounds(int direction, int viewportWidth, int viewportHeight, int[] visibleRect)
  {
    return false;
  }

  public void onLayoutComplete()
  {
  }

  public void onKeyPressed(int keyCode)
  {
  }

  public void onPointerReleased(int keyCode)
  {
  }

  public void onPointerPressed(int keyCode)
  {
  }

  public String getTitle()
  {
    return "customitem";
  }

  public void layoutContent(int width, int maxWidth)
  {
    int preferredWidth;
    // maxWidth keeps the unclamped preferred width, and maxHeight gets the height.
    this.maxWidth = (preferredWidth = getPreferredWidth(-1));
    // Example: a preferred width of 300 with a parameter maxWidth of 240 gives a content width of
    // 240, asks for the height at 240 and calls onSizeChanged; a preferred width of 200 keeps 200
    // and skips the callback.
    boolean shrunk = false;
    if (preferredWidth > maxWidth)
    {
      preferredWidth = maxWidth;
      shrunk = true;
    }
    int preferredHeight = getPreferredHeight(preferredWidth);
    this.maxHeight = preferredHeight;
    if (shrunk) {
      onSizeChanged(preferredWidth, preferredHeight);
    }
    this.contentWidth = preferredWidth;
    this.contentHeight = preferredHeight;
  }

  public void paintContent(int x, int y, int width, int height, Graphics graphics)
  {
    int oldClipX = graphics.getClipX();
    int oldClipY = graphics.getClipY();
    this.clipWidth = graphics.getClipWidth();
    this.clipHeight = graphics.getClipHeight();
    // The clip is narrowed to the content rectangle and the origin moved, so subclasses paint from
    // 0,0; both are undone afterwards so later painting is unaffected.
    graphics.clipRect(x, y, this.contentWidth, this.contentHeight);
    graphics.translate(x, y);
    // Colour, stroke and font are reset before each subclass paint and are not restored
    // afterwards.
    graphics.setColor(0);
    graphics.setStrokeStyle(0);
    graphics.setFont(defaultFont);
    paintContent(graphics, this.contentWidth, this.contentHeight);
    graphics.translate(-x, -y);
    graphics.setClip(oldClipX, oldClipY, this.clipWidth, this.clipHeight);
  }

  public void setTheme(StyleContext style)
  {
    super.setTheme(style);
    onLayoutComplete();
  }

  public StyleContext applyTempStyle(StyleContext style, int direction)
  {
    // The adjustBounds result is ignored here, and the buffer passes with whatever values it
    // already holds.
    adjustBounds(direction, this.clipWidth, this.clipHeight, this.sizeBuffer);
    return super.applyTempStyle(style, direction);
  }

  public boolean handleKeyPress(int keyCode, int gameAction)
  {
    // directional keys may be consumed by the item itself
    if ((gameAction == 1) || (gameAction == 2) || (gameAction == 6) || (gameAction == 5))
    {
      this.sizeBuffer[0] = 0;
      this.sizeBuffer[1] = 0;
      this.sizeBuffer[2] = this.contentWidth;
      this.sizeBuffer[3] = this.contentHeight;
      // A true result means the subclass consumed the move: the four buffer values become the
      // saved offset and the left, top and right offsets, and the key goes no further.
      if (adjustBounds(gameAction, this.clipWidth, this.clipHeight, this.sizeBuffer))
      {
        this.savedOffset = this.sizeBuffer[0];
        this.offsetLeft = this.sizeBuffer[1];
        this.offsetTop = this.sizeBuffer[2];
        this.offsetRight = this.sizeBuffer[3];
        return true;
      }
    }
    onKeyPressed(keyCode);
    // With layoutValid false, the key counts as handled without reaching the superclass.
    if (!this.layoutValid) {
      return true;
    }
    return super.handleKeyPress(keyCode, gameAction);
  }

  public boolean onKeyEvent(int keyCode, int gameAction)
  {
    // The key code goes to onPointerPressed here and to onPointerReleased in onPointerEvent; both
    // methods then follow the same layoutValid rule as handleKeyPress.
    onPointerPressed(keyCode);
    if (!this.layoutValid) return true;
    return super.onKeyEvent(keyCode, gameAction);
  }

  public boolean onPointerEvent(int keyCode, int gameAction)
  {
    onPointerReleased(keyCode);
    if (!this.layoutValid) return true;
    return super.onPointerEvent(keyCode, gameAction);
  }
}
