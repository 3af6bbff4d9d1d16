/**
 * Minimales Interface fuer ein Objekt, das optional einen Titel hat/haben kann.
 *
 */
public interface Titled {

    /**
     * Liefert den Titel des Objektes.
     * @return den Titel des Objektes.
     */
    public String getTitle();
}
