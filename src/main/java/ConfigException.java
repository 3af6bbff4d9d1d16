/**
 * Checked exception, so callers must catch or declare it; message optional.
 */
public class ConfigException extends Exception {

    public ConfigException() {
        super();
    }

    public ConfigException(String message) {
        super(message);
    }
}
