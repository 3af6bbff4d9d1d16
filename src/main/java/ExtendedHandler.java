/**
 * ItemListener subtype that declares no methods of its own.
 */
public interface ExtendedHandler extends ItemListener {
}
