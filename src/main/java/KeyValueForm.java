/**
 * Image-Form mit KeyValue-Elementen
 */
public class KeyValueForm extends ImageForm {

    private boolean headerAdded = false;
    private LabelFactory keyItemFactory;
    private LabelFactory valueItemFactory;
    
    public KeyValueForm( String title, String captionHintMessage, StyleContext theme ) {
        this( title, captionHintMessage, new KeyLabelFactory(), new ValueLabelFactory(), theme );
    }
    
    public KeyValueForm( String title, String captionHintMessage, LabelFactory keyItemFactory, LabelFactory valueItemFactory, StyleContext theme ) {
        super(title, captionHintMessage, theme);
        this.keyItemFactory   = keyItemFactory;
        this.valueItemFactory = valueItemFactory;
    }

    /**
     * Durch dieses Hinzufuegen wird ein Eintrag im SpaltenForm erzeugt.
     *
     * @param key Der Wert fuer die linke Spalte.
     * @param value Der Wert fuer die rechte Spalte.
     */
    public void appendPair(String key, String value) {
    	StyledItem item;
        
        if (!headerAdded) {
        	headerAdded = true;
        	addItem( new Spacer( getWidth(), 10 ));
        }
        
        item = keyItemFactory.createItem( key, getWidth(), getHeight(), 0, false );
        addItem( item );
        if (item instanceof Selectable) ((Selectable) item).setActive(true);
        
        item = valueItemFactory.createItem( value, getWidth(), getHeight(), 0, false );
        addItem( item );
        if (item instanceof Selectable) ((Selectable) item).setActive(true);
    }
    
    /**
     * Durch dieses Hinzufuegen wird ein Eintrag fuer die linke Spalte erzeugt.
     *
     * @param key Der Wert fuer die linke Spalte.
     */
    public void appendRow(String key) {
        StyledItem item;
        
        if (!headerAdded) {
        	headerAdded = true;
        	addItem( new Spacer( getWidth(), 10 ));
        }
        
        item = keyItemFactory.createItem( key, getWidth(), getHeight(), 0, false );
        addItem( item );
        if (item instanceof Selectable) ((Selectable) item).setActive(true);
       
    }

    /**
     * Durch dieses Hinzufuegen wird ein Eintrag fuer die rechte Spalte erzeugt.
     *
     * @param value Der Wert fuer die rechte Spalte.
     */
    public void appendSecondRow(String value) {
        StyledItem item = valueItemFactory.createItem( value, getWidth(), getHeight(), 0, false );
        addItem( item );
        if (item instanceof Selectable) ((Selectable) item).setActive(true);
    }

}
