/**
 * Callback fuer das Aendern des Index eines Option-Feldes.
 * 
 */
public interface IndexChangeListener {

	/**
	 * Aufgerufen, wenn das Feld neu gesetzt wurde.
	 * 
	 * @param i neuer Index des Feldes
	 */
	public abstract void onIndexChanged( int i );

}
