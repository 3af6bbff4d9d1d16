/**
 * AppException that also keeps the screen it came from.
 */
public class SourcedAlert extends AppException {
    private AppScreen source;

    public SourcedAlert(String msg, AppScreen source) {
        super (msg);
        this.source = source;
    }
}
