import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Implements a cache for Image objects, under the condition that names cannot be repeated inside the resources
 * that have been embedded in the running JAR container.
 */
public class ImageCache {

    /**
     * Maps resource names to loaded Image objects.
     */
    private Hashtable cache = new Hashtable();
    /**
     * Created eagerly and shared by all callers through getInstance.
     */
    private static ImageCache instance = new ImageCache();

    // ===============================
    // Singleton Design Pattern
    private ImageCache() { }

    /**
     * Get the instance of the ImageCache.
     */
    public static ImageCache getInstance() {

        return instance;
    }
    // ===========================================

    /**
     * Loads an image of the name supplied and caches
     * it if it hasn't already been added. Otherwise,
     * just the cached version of the image will be returned.
     *
     * @param name - the name of the image to load
     * @return Image - Image instance of loaded or cached image
     */
    public Image loadImage(String name) throws IOException {

        // check to see if the image has already been loaded.
        if(cache.containsKey(name)) {

            return (Image)cache.get(name);
        } else {

            // prevent image cache size bloat
            this.trimCache();

            // A missing resource throws IOException to the caller, and nothing is cached. The trim
            // runs before the insert, so the cache can briefly hold one entry over the limit.
            Image img = Image.createImage(name);

            cache.put(name, img);
            return img;
        }
    }

    /**
     * Each animation frame must have a name like "/name.frameindex.png", where
     * frameindex starts with 0. Loading stops at the first missing index. E.g. when the resources
     * contain ImageA.0.png, ImageA.1.png and ImageA.3.png, ImageA.0.png and
     * ImageA.1.png will be returned in an array. At most 99 frames are loaded.
     *
     * @param name
     * @return the loaded frames
     * @throws IOException if not even the first frame can be loaded
     */
    public Image[] loadAnimation(String name) throws IOException {

         Vector imgvec = new Vector();

         int i = 0;

         // Frame indices run from 0 to 98 at most.
         while(i < 99) {

             String tempFileName = "/" + name + "." + i + ".png";

             try {

                 // Each frame goes through loadImage, so every frame is also cached on its own.
                 imgvec.addElement(getInstance().loadImage(tempFileName));
             } catch(IOException e) {

                 // Only a missing first frame is an error. A later gap ends the animation.
                 if(i < 1) {

                     throw new IOException("ImageCache.loadImageArrayFromFile(). Not enough images with filenames like <" + tempFileName + "> found in order to establish an animation!");
                 } else {

                     break;
                 }
             }

             i++;
         }

         Image[] img = new Image[imgvec.size()];

         for(i = 0; i < img.length; i++) {

             img[i] = (Image)imgvec.elementAt(i);
         }

         imgvec.removeAllElements();

         return img;
    }

    public void trimCache() {

        // Entries are removed in key order until no more than 153 remain. Which images go is not
        // chosen by use.
        if(cache.size() > 153) {

            Enumeration names = cache.keys();

            while(names.hasMoreElements() && (cache.size() > 153)) {

                // try to clean up some space
                cache.remove(names.nextElement());
            }
        }
    }
}
