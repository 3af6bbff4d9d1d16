/**
 * Marker for commands that belong to an item: a form shows such a command only while an item
 * whose element class the command implements has the focus.
 */
public interface ItemListener {
}
