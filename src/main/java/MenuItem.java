import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A persistable entry whose key identifies it inside its category.
 */
public class MenuItem implements Persistable {

    private String key;
    private String note;
    private String secret;
    private String path;

    /**
     * Not written by save, so after load the owning category has to set it again.
     */
    private transient Category category;

    /**
     * Constructor to create a new <code>MenuItem</code> with the given values.
     * @param i The key of the article.
     * @param diar The summary of the article.
     * @param pas The core content of the article.
     * @param url The internet address of the article.
     */
    public MenuItem(String i, String diar, String pas, String url) {

        // The constructor order is key, note, secret, path.
        this.key = i;
        this.note = diar;
        this.secret = pas;
        this.path = url;
    }

    /**
     * Returns the url of the article.
     * @return The string containing the url of the article.
     */
    public String getPath() { return this.path; }

    /**
     * Sets the url of the article.
     * @param url url of the article.
     */
    public void setPath(String url) { this.path = url; }

    /**
     * Returns the key of the article, which is the identifier that is being
     * used for comparison between two articles.
     * @return The key of the article.
     */
    public String getKey() { return this.key; }

    /**
     * Returns the category of the article.
     * @return The category of the article.
     */
    public Category getCategory() { return this.category; }

    /**
     * Sets the category of the article.
     * @param m the new category of the article.
     */
    public void setCategory(Category m) { this.category = m; }

    /**
     * Returns the core content of the article.
     * @return The string containing the core content of the article.
     */
    public String getSecret() { return this.secret; }

    /**
     * Sets the core content of the article.
     * @param pas content of the article.
     */
    public void setSecret(String pas) { this.secret = pas; }

    /**
     * Returns the summary of the article.
     * @return The string containing the summary of the article.
     */
    public String getNote() { return this.note; }

    /**
     * Sets the summary of the article.
     * @param diar summary of the article.
     */
    public void setNote(String diar) { this.note = diar; }

    /**
     * Returns the qualified key name of the article and the enclosing category.
     * @return The category title and the key, separated by a dot.
     */
    public String getQualifiedKey() { return this.category.getTitle() + "." + this.getKey(); }

    // ==============================
    // Persistence
    public MenuItem() { }

    /**
     * Restores this MenuItem with state information retrieved from the
     * passed-in stream.
     * @param vi the input stream.
     */
    public void readState(DataInputStream vi) throws IOException {

        // The order must match save: path, key, secret, note.
        this.path = (String)ObjectSerializer.readObject(vi);
        this.key = (String)ObjectSerializer.readObject(vi);
        this.secret = (String)ObjectSerializer.readObject(vi);
        this.note = (String)ObjectSerializer.readObject(vi);
    }

    /**
     * Saves this MenuItem's state to the passed-in stream.
     * @param vo the output stream.
     */
    public void writeState(DataOutputStream vo) throws IOException {

        ObjectSerializer.writeObject(this.path, vo);
        ObjectSerializer.writeObject(this.key, vo);
        ObjectSerializer.writeObject(this.secret, vo);
        ObjectSerializer.writeObject(this.note, vo);
    }
}
