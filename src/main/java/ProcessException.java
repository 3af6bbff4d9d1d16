/**
 * Checked exception with an optional message; PropertyStore.initialize declares it.
 */
public class ProcessException extends Exception{

	public ProcessException(String msg) {
		super(msg);
	}
	
	public ProcessException() {
		
	}
}
