/**
 * The record store asked for does not exist.
 */
public class StoreNotFoundException extends ProcessException {
	public StoreNotFoundException(String msg) {
		super(msg);
	}
}
