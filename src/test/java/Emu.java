import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test harness: runs MobileSafeMidlet in MicroEmulator (headless, record stores in memory, the
 * MIDlet on the test's own class loader) and works its screens as a user does: commands and keys
 * go in through the emulator's display.
 */
public class Emu {
	private static boolean booted = false;
	private static Object started = null;

	static {
		// On the test's class loader String.class.getResourceAsStream (Strings.loadResource)
		// sees no class path resources; MicroEmulator's own loader rewrites that call. Read
		// the table here instead.
		try {
			Strings.readBundle(new DataInputStream(Emu.class.getResourceAsStream("/en.loc")));
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** A text of the string table (read when Emu is first used). */
	public static String string(int index) {
		return Strings.getString(index);
	}

	/** Whether the last start showed the splash before its first screen. */
	public static boolean splashShown;

	/** Starts the MIDlet on an empty record store. */
	public static void startFresh() throws Exception {
		freshStore();
		start();
	}

	/** Gives the emulator an empty record store (booting it first, once). */
	public static void freshStore() throws Exception {
		if (!booted) {
			booted = true;
			Headless.main(new String[] { "--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem", "MobileSafeMidlet" });
			waitForStart();
		}
		emulator().setRecordStoreManager(new MemoryRecordStoreManager());
	}

	/** Starts the MIDlet again on the record store it has. */
	public static void start() throws Exception {
		emulator().initMIDlet(true);
		waitForStart();
	}

	/** Waits for a newly started MIDlet to show a screen after its splash. */
	private static void waitForStart() throws Exception {
		final Object before = started;
		splashShown = false;
		waitFor(new Condition() {
			public boolean holds() {
				started = MIDletBridge.getCurrentMIDlet();
				splashShown |= started != before && screen() instanceof SplashCanvas;
				return started != before && started instanceof MobileSafeMidlet && screen() != null && !(screen() instanceof SplashCanvas);
			}
		});
	}

	private static Common emulator() {
		return (Common) MIDletBridge.getMicroEmulator();
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable screen() {
		return MIDletBridge.getMIDletAccess() == null ? null : display().getCurrent();
	}

	/** The commands on the screen shown now. */
	public static Vector commands() throws Exception {
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (Vector) m.invoke(screen());
	}

	/** Chooses the command with this label on the screen shown now, on the emulator's event thread as a soft key does. */
	public static void command(String label) throws Exception {
		Vector cmds = commands();
		for (int i = 0; i < cmds.size(); i++) {
			final Command c = (Command) cmds.elementAt(i);
			if (label.equals(c.getLabel())) {
				final Displayable on = screen();
				Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() { public void run() { display().commandAction(c, on); } });
				settle();
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen());
	}

	/** Presses and releases the key of a game action (Canvas.UP, DOWN, LEFT, RIGHT, FIRE). */
	public static void key(int gameAction) throws Exception {
		final int code = ((Canvas) screen()).getKeyCode(gameAction);
		new Thread() { public void run() { display().keyPressed(code); display().keyReleased(code); } }.start();
		settle();
	}

	/** Pauses the running MIDlet, as the phone does for a call. */
	public static void pause() {
		MIDletBridge.getMIDletAccess().pauseApp();
	}

	/** Whether the screen shown now paints this title, whole or shortened with "...". */
	public static boolean titled(String title) throws Exception {
		Field titleItem = BaseScreen.class.getDeclaredField("titleItem");
		titleItem.setAccessible(true);
		String shown = ((TextBlock) titleItem.get(screen())).getText();
		return shown.equals(title) || shown.endsWith("...") && title.startsWith(shown.substring(0, shown.length() - 3));
	}

	/** The items of the screen shown now. */
	public static Component[] items() {
		return ((BaseScreen) screen()).content.getItems();
	}

	/** Whether the item lies wholly within the visible part of the content of the screen shown now. */
	public static boolean inSight(Component item) throws Exception {
		Container content = ((BaseScreen) screen()).content;
		Field available = Container.class.getDeclaredField("availableHeight");
		available.setAccessible(true);
		int top = item.y + content.scrollOffset;
		return top >= 0 && top + item.height <= available.getInt(content);
	}

	/** The focused item of the screen shown now. */
	public static Component focused() {
		return ((BaseScreen) screen()).content.getFocusedItem();
	}

	/** Moves the focus up or down to the item. */
	public static void focus(Component item) throws Exception {
		Container content = ((BaseScreen) screen()).content;
		int action = content.indexOf(item) < content.indexOf(focused()) ? Canvas.UP : Canvas.DOWN;
		for (int i = 0; i < 20 && focused() != item; i++) {
			Component before = focused();
			press(action);
			for (int wait = 0; wait < 100 && focused() == before; wait++) {
				Thread.sleep(10);
			}
			if (focused() == before) {
				throw new AssertionError("the focus stays on " + before + " and does not reach " + item);
			}
		}
		settle();
	}

	/** Queues the key of a game action with the display, without waiting. */
	private static void press(int gameAction) {
		int code = ((Canvas) screen()).getKeyCode(gameAction);
		display().keyPressed(code);
		display().keyReleased(code);
	}

	/** The item whose command has this label on the screen shown now. */
	public static Component item(String label) {
		Component[] items = items();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof Dismissable && ((Dismissable) items[i]).getCommand() != null
					&& label.equals(((Dismissable) items[i]).getCommand().getLabel())) {
				return items[i];
			}
		}
		throw new AssertionError("no item " + label + " on " + screen());
	}

	/** Focuses the item whose command has this label and fires it. */
	public static void select(String label) throws Exception {
		focus(item(label));
		key(Canvas.FIRE);
	}

	/** Focuses the n-th option picker of the screen shown now and steps it to its next option. */
	public static void choose(int n) throws Exception {
		Component[] items = items();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof TickerSelector && n-- == 0) {
				focus(items[i]);
				key(Canvas.RIGHT);
				// the picker reports its choice as a command: the next one on this screen must wait
				Thread.sleep(100);
				return;
			}
		}
		throw new AssertionError("no option picker on " + screen());
	}

	/** The labels of the items' commands on the screen shown now, in order. */
	public static Vector entries() {
		Vector labels = new Vector();
		Component[] items = items();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof Dismissable && ((Dismissable) items[i]).getCommand() != null) {
				labels.addElement(((Dismissable) items[i]).getCommand().getLabel());
			}
		}
		return labels;
	}

	/** Types the texts into the text fields of the screen shown now, in order; null skips one. */
	public static void fill(String... texts) throws Exception {
		final Displayable form = screen();
		Component[] items = items();
		int n = 0;
		for (int i = 0; i < items.length && n < texts.length; i++) {
			if (!(items[i] instanceof TextInputItem) || texts[n++] == null) {
				continue;
			}
			focus(items[i]);
			press(Canvas.FIRE);
			until(new Condition() { public boolean holds() { return screen() instanceof TextBox; } });
			((TextBox) screen()).setString(texts[n - 1]);
			display().commandAction(Theme.okCommand, screen());
			until(new Condition() { public boolean holds() { return screen() == form; } });
		}
	}

	/** The texts the screen shown now shows: its labels and the labels of its items' commands. */
	public static String text() {
		StringBuffer text = new StringBuffer();
		Component[] items = items();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof WrappedLabel) {
				text.append(((WrappedLabel) items[i]).getText()).append('|');
			} else if (items[i] instanceof Dismissable && ((Dismissable) items[i]).getCommand() != null) {
				text.append(((Dismissable) items[i]).getCommand().getLabel()).append('|');
			}
		}
		return text.toString();
	}

	/** Whether the screen shown now shows the text (spaces and line breaks aside). */
	public static boolean shows(String s) {
		return squeeze(text().replace('|', ' ')).indexOf(squeeze(s)) >= 0;
	}

	private static String squeeze(String s) {
		return s.replaceAll("\\s+", "");
	}

	/** Waits for a dialog, checks that it says the text and answers it with the command of this label. */
	public static void answer(String text, String label) throws Exception {
		until(new Condition() { public boolean holds() { return screen() instanceof HeadingScreen; } });
		final Displayable dialog = screen();
		if (!shows(text)) {
			throw new AssertionError("the dialog says " + text() + " not " + text);
		}
		command(label);
		waitFor(new Condition() { public boolean holds() { return screen() != dialog; } });
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	public static void waitFor(Condition c) throws Exception {
		until(c);
		settle();
	}

	private static void until(Condition c) throws Exception {
		for (int i = 0; i < 500 && !c.holds(); i++) {
			Thread.sleep(10);
		}
		if (!c.holds()) {
			throw new AssertionError("timed out on " + screen());
		}
	}

	private static void settle() throws InterruptedException {
		Thread.sleep(300);
	}
}
