/**
 * Klasse fuer die Repraesentation eines Key/Value Paares
 *
 */

public class KeyValuePair extends NamedElement{

    public KeyValuePair( String key, String value ) {
        super(key, value);
    }
}
