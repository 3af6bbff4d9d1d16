import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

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

	/** Starts the MIDlet on an empty record store. */
	public static void startFresh() throws Exception {
		freshStore();
		start();
	}

	/** Gives the emulator an empty record store (booting it first, once). */
	public static void freshStore() throws Exception {
		if (!booted) {
			booted = true;
			// On the test's class loader String.class.getResourceAsStream (Strings.loadResource)
			// sees no class path resources; MicroEmulator's own loader rewrites that call. Read
			// the table here instead.
			Strings.readBundle(new DataInputStream(Emu.class.getResourceAsStream("/en.loc")));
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
		waitFor(new Condition() {
			public boolean holds() {
				started = MIDletBridge.getCurrentMIDlet();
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

	/** Chooses the command with this label on the screen shown now, on a thread of its own. */
	public static void command(String label) throws Exception {
		Vector cmds = commands();
		for (int i = 0; i < cmds.size(); i++) {
			final Command c = (Command) cmds.elementAt(i);
			if (label.equals(c.getLabel())) {
				final Displayable on = screen();
				new Thread() { public void run() { display().commandAction(c, on); } }.start();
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

	public interface Condition {
		boolean holds() throws Exception;
	}

	public static void waitFor(Condition c) throws Exception {
		for (int i = 0; i < 100 && !c.holds(); i++) {
			Thread.sleep(50);
		}
		if (!c.holds()) {
			throw new AssertionError("timed out on " + screen());
		}
		settle();
	}

	private static void settle() throws InterruptedException {
		Thread.sleep(300);
	}
}
