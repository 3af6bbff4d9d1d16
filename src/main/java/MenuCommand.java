/**
 * Spezielle Command Klasse fuer ein Menu. Diese
 * enthält das entsprechend assoziierte Menu und kann somit von allen anderen
 * Menukontainern unterschieden werden.
 *
 */
public class MenuCommand extends ThemedCommand {
    private MenuItem entity;
    
    /**
     * Erzeugt eine neue Command zu einem assoziierten Menu.
     *
     * @param parent assoziiertes Menu.
     * @param key der Name des Kommandos.
     * @param commandType Kommandotypfeld. Bitte entsprechende Konstanten der
     *                    Klasse Command verwenden.
     * @param commandPriority Kommandoprioritaetsfeld.
     */
    public MenuCommand( MenuItem parent, String key, int commandType, int commandPriority ) {
    	this( parent, key, null, commandType, commandPriority );
    }
    
    public MenuCommand( MenuItem parent, String key, String longlabel, int commandType, int commandPriority ) {
		super( key, longlabel, commandType, commandPriority );
		this.entity = parent;
	}

	/**
     * Liefert das assoziierte Menu.
     *
     * @return das assoziierte Menu.
     */
    public MenuItem getEntity() {
        return entity;
    }
    
    /**
     * Liefert den Namen des Kommandos, gefolgt von einem Punkt und dem
     * qualifizierten Schluessel des assoziierten Menu. Ist kein Name
     * vorhanden, wird nur der Schluessel geliefert.
     * 
     * @return super.getName() + "." + Schluessel des Menueintrags.
     */
    public String getName() {
        return super.getName() != null ? super.getName() + "." + entity.getQualifiedKey() : entity.getQualifiedKey();
    }

	public String getLabel() {
		if( getEntity() != null ) {
			return getEntity().getKey();
		} else return null;
	}

}
