import javax.microedition.lcdui.Command;

/**
 * Erweitete Command-Klasse, welche durch ein Attribut 'tag' markiert
 * werden kann und somit vom Bildschirm beim Absetzen der Command richtig
 * verarbeitet wird.
 *
 */
public class TaggedCommand extends Command {
    private String tag;
    
    public TaggedCommand( String name, int type, int priority, String tag ) {
        super( name, type, priority );
        this.tag = tag;
    }
    
    /**
     * Liefer das enthaltene Tag der Command zurück.
     * @return
     */
    public String getTag() {
        return tag;
    }
}
