import java.util.Vector;

/**
 * A growable list of objects, kept in the order they were added.
 */
public class ObjectList {
	private final Vector elements = new Vector();

	public void add(Object element) {
		elements.addElement(element);
	}

	public boolean remove(Object element) {
		return elements.removeElement(element);
	}

	public Object get(int index) {
		return elements.elementAt(index);
	}

	public int size() {
		return elements.size();
	}

	public synchronized Object[] toArray() {
		return toArray(new Object[elements.size()]);
	}

	/**
	 * Fills the given array, which must hold size() elements, and returns it.
	 */
	public Object[] toArray(Object[] array) {
		elements.copyInto(array);
		return array;
	}
}
