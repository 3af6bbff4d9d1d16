/*
 * Keeps the registration settings, the latest CacheEntry and one timestamp, and answers age
 * questions about that timestamp in milliseconds. markUpdated sets it; computeExpiry, the after
 * checks and daysSince compare it with a given time. Images come either from the settings'
 * background image path, read through a JSR-75 file system built on first use, or from two icons
 * bundled as resources.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Holds the registration settings and tracks when they were last updated.
 */
public class CacheManager {
    private RegistrationSettings settings = null;
    private FileSystem loader = null;
    /**
     * Stays 0 until markUpdated is called, so age checks treat the data as updated at the epoch.
     */
    private long lastUpdated = 0;
    private CacheEntry entry=null;

    public CacheManager() {
        this.settings = new RegistrationSettings();
    }

    public void markUpdated() {
        lastUpdated = System.currentTimeMillis();
    }

    public RegistrationSettings getSettings() {
        return settings;
    }

    /**
     * Null when no background image is set or reading throws IOException; any other exception
     * propagates.
     */
    public Image loadImage() {
        if (settings.getBackgroundImage() == null) {
            return null;
        } else {
            try {
                return Image.createImage (getLoader().openInputStream(getLoader().getFile(settings.getBackgroundImage())));
            } catch (IOException e) {
                return null;
            }
        }
    }

    public FileSystem getLoader() {
        // Built on first use and reused on later calls.
        if (loader == null) {
            loader = new Jsr75FileSystem(new SimpleFileSystemConfig(true, true, true, ""));
        }
        return loader;
    }

    public void releaseResources() {
        if (this.settings != null) {
            this.settings.clearStore();
        }
    }
    public String computeExpiry() {
        // Fourteen days later: 14*24*60*60*1000 = 1,209,600,000 ms, which still fits in int;
        // lastUpdated 0 gives "1209600000".
        return String.valueOf(lastUpdated + (14 * 24 * 60 * 60 * 1000));

    }
    public boolean isUpdatedAfter(long cacheModified) {
        return lastUpdated > cacheModified;
    }

    public boolean isModifiedAfter(long cacheModified) {
        return lastUpdated > cacheModified;
    }

    public boolean isRecentSince(long cacheModified) {
        // True when updated less than three days (259,200,000 ms) before cacheModified; with
        // cacheModified 300,000,000, lastUpdated must exceed 40,800,000.
        return lastUpdated > cacheModified - (3 * 24 * 60 * 60 * 1000);
    }

    public String createEntry(String value, String passwd) {
        entry = new CacheEntry(value, passwd);
        return entry.getValue();
    }

    public long daysSince(long cacheModified) {
        // Whole days from lastUpdated to cacheModified, truncated toward zero, and negative when
        // cacheModified is earlier.
        return (cacheModified - lastUpdated) / 86400000;
    }

    /**
     * Id 1 loads the ok icon and 0 the error icon; any other id, or a failed load, returns null.
     */
    public Image loadIcon(int id) {
        Image icon = null;
        switch (id) {
            case 1:
                try {
                    icon = Image.createImage("/icon.dialogue.ok.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    icon = Image.createImage("/icon.dialogue.error.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return icon;
    }
}
