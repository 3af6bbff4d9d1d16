import javax.microedition.lcdui.Image;

/**
 * An ImageHolder can be applied to any item which holds an image.
 *
 */
public interface ImageHolder {

    public void setImage(Image image);

    public Image getImage();
    
    /**
     * Setter for a loading flag, kept separate from the image itself.
     */
    public void setLoading (boolean loading);
}
