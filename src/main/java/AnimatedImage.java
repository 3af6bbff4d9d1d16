/*
 * Draws one image per paint from a sequence of frames, stepping through them in order and wrapping
 * to the first after the last. Each frame is centred horizontally and vertically in the item.
 * applyTheme and paintContent both go through updateFrame, which recomputes the centre column and
 * the per-frame vertical offsets when the size changes. animate only requests a refresh, so the
 * frame advances when the next paint runs.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedImage extends StyledItem {
    private int centerX;
    private int[] frameOffsetsY;
    private Image[] frames;
    private int frame = 0;

    @Override
    public void applyTheme(StyleContext styleContext) {
        super.applyTheme(styleContext);
        updateFrame(getItemWidth(), -1);
    }

    public void updateFrame(int width, int height) {
        if (isResetPending()) {
            return;
        }
        if (width == getItemWidth() && height == getItemHeight() && getItemWidth() != -1 && getItemHeight() != -1) {
            return;
        }
        setItemWidth(width);
        this.centerX = getItemWidth() / 2;
        for (int index = 0; index < this.frames.length; index++) {
            // The offset splits the spare height evenly; e.g. an item 40 high with a frame 20 high
            // puts the frame's top at 10.
            this.frameOffsetsY[index] = (getItemHeight() - this.frames[index].getHeight()) / 2;
        }
    }

    public void paintContent(Graphics graphics, int width, int height) {
        updateFrame(width, height);
        int nextFrame = nextFrame();
        graphics.drawImage(this.frames[nextFrame], this.centerX, this.frameOffsetsY[nextFrame], Graphics.TOP | Graphics.HCENTER);
    }

    private int nextFrame() {
        if (this.frame >= this.frames.length) {
            this.frame = 0;
        }
        return this.frame++;
    }

    public void animate() {
        refresh();
    }
}
