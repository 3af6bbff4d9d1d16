/**
 * Unchecked exception type, created with or without a message.
 */
public class AppRuntimeException extends RuntimeException {

	public AppRuntimeException(){
		super();
	}
	
	public AppRuntimeException(String s){
		super(s);
	}
}
