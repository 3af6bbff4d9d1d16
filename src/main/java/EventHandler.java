/**
 * Defines a common interface for event handler objects.
 * 
 */
public interface EventHandler {
	
	
	/**
	 * Handle an event.
	 * 
	 * @param evt The event
	 */
	public void handle (CanvasScreen evt);
}
