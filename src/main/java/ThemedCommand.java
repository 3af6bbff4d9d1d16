/*
 * LCDUI Command that also carries a name and optional per-state image arrays (normal, focused,
 * disabled, pressed) indexed by an int. The four-argument constructor passes null for every array
 * and -1 as typeId, so all image getters then return null. A null title becomes "".
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public class ThemedCommand extends Command {

	private int extraFlags = 0;
	/**
	 * These five-slot defaults are replaced in every construction, because both constructors
	 * assign the passed arrays, null included.
	 */
	private Image[] normalImages = { null, null, null, null, null };
	private Image[] focusedImages = { null, null, null, null, null };
	private Image[] disabledImages = { null, null, null, null, null };
	private Image[] pressedImages = { null, null, null, null, null };
	private String name;
	private int typeId;

	public ThemedCommand(String title, String name, int type, int priority) {
		this(title, name, -1, null, null, null, null, type, priority);
	}

	public ThemedCommand(String title, String name, int typeId,
			Image[] normalImages, Image[] disabledImages,
			Image[] focusedImages, Image[] pressedImages, int type, int priority) {
		super(title == null ? "" : title, type, priority);
		this.focusedImages = focusedImages;
		this.pressedImages = pressedImages;
		this.normalImages = normalImages;
		this.disabledImages = disabledImages;
		this.name = name;
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	/**
	 * An index past the end gives null; for example, index 5 on a five-slot array.
	 */
	public Image getFocusedImage(int index) {
		if (focusedImages == null) {
			return null;
		} else if (focusedImages.length - 1 < index) {
			return null;
		} else
			return focusedImages[index];
	}

	public Image getPressedImage(int index) {
		if (pressedImages == null) {
			return null;
		} else
			return pressedImages[index];
	}

	/**
	 * Same bounds handling as the focused getter.
	 */
	public Image getNormalImage(int index) {
		if (normalImages == null) {
			return null;

		} else if (normalImages.length - 1 < index) {
			return null;
		} else {
			return normalImages[index];
		}
	}

	public Image getDisabledImage(int index) {
		if (disabledImages == null) {
			return null;
		} else
			return disabledImages[index];
	}
}
