import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen skin of three images: the main image, a bottom image and an overlay drawn last.
 */
public interface ImageSkin {
	public void setImage(Image image);

	public Image getImage();

	public void setImageVisible(boolean imageVisible);

	public void setOverlayImage(Image overlayImage);

	public Image getOverlayImage();

	public void setOverlayVisible(boolean overlayVisible);

	public void setBottomImage(Image bottomImage);

	public Image getBottomImage();

	public void setBottomVisible(boolean bottomVisible);

	public void paint(int x, int y, int w, int h, Graphics g);
}
