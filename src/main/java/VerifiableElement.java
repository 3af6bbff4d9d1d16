/**
 * Stellt ein Element bereit, das als markiert gekennzeichnet werden kann.
 * Der Zustand kann mit der Methode isFlagged abgefragt werden.
 */
public abstract class VerifiableElement implements Verifiable {

	/**
	 * Eine Flagge, die Aussagt, ob das Element markiert ist.
	 */
    private boolean flagged;

    /**
     * Erstellt ein neues nicht markiertes Element.
     */
	public VerifiableElement() {
		flagged = false;
    }

	public boolean isFlagged() {
		return flagged;
	}

	public void reset() {
		flagged = true;
	}


    /**
     * Haengt die beiden Zeichenketten zusammen.
     * <br><br>
     * Ist eine der Zeichenketten null, wird die andere zurueckgegeben;
     * sind beide null, gibt diese Methode null zurück.
     * Der separator wird nicht verwendet.
     *
     * @param a
     * @param b
     * @param separator
     * @return
     */
    public static String joinNonNull( String a, String b, char separator ) {
    	if( b == null && a != null ) {
    		return a;
    	}
    	if( a == null && b != null ) {
    		return b;
    	}
    	if( a != null && b != null ) {
    	    return new StringBuffer( a ).append( b ).toString();
    	}
    	return null;
    }

}
