/**
 * Special Sourced Alert that is used to remind the model -screen interaction
 */
public class ScreenAlert extends SourcedAlert {
	
	/**
	 * Passes the message and the source screen unchanged to SourcedAlert.
	 */
	public ScreenAlert(String message, AppScreen screen) {
		super(message, screen);
	}
}
