/*
 * Starts the MIDlet through Emu and drives its item components, either by direct calls or by
 * emulated keys and commands. Scrolling is detected by painting a screen into an off-screen image
 * twice and comparing the pixels. The tests cover marquee labels that scroll only while focused,
 * an option picker that reports each step as a command, and a text field edited in a TextBox that
 * shows its text masked. Edge cases cover an empty marquee, a marquee stopped and resumed at once,
 * and a picker reset before painting.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * The item classes on MicroEmulator's display: menu entries, option pickers and text fields.
 */
public class ItemsTest {

	@Test
	public void aFocusedMenuEntryReportsItsElementClassAndScrollsALabelTooLongForIt() throws Exception {
		Emu.startFresh();
		ItemAppendingForm menu = menuWithALongEntry();
		// Gives the menu a second, short entry, so DOWN has somewhere to move the focus.
		menu.addCommand(new ThemedCommand("Options", "options", Command.ITEM, 0));
		UiCoreTest.show(menu);
		MarqueeItem entry = (MarqueeItem) menu.content.getFocusedItem();
		assertEquals("enterSafe", ((ThemedCommand) entry.getCommand()).getName());
		assertSame(ExtendedMarker.class, entry.getElementClass());
		// While focused, the long label scrolls, so two frames differ; once DOWN moves the focus
		// to the short entry, nothing on the screen moves.
		assertTrue(changes(menu));
		Emu.key(Canvas.DOWN);
		assertFalse(changes(menu));
	}

	@Test
	public void aTickerSelectorStepsThroughItsOptionsWithLeftAndRightAndReportsTheChosenOne() throws Exception {
		Emu.startFresh();
		BaseScreen form = (BaseScreen) Emu.screen();
		final Vector reported = new Vector();
		form.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				reported.addElement(((ThemedCommand) c).getName());
			}
		});
		// At most nine DOWN presses are spent looking for the first picker on the start screen, so
		// a screen without one fails instead of looping.
		for (int i = 0; i < 9 && !(form.content.getFocusedItem() instanceof TickerSelector); i++) {
			Emu.key(Canvas.DOWN);
		}
		TickerSelector choice = (TickerSelector) form.content.getFocusedItem();
		// Each step reports the option it lands on: RIGHT, RIGHT, LEFT from the first option
		// yields question2, question3, then question2 again.
		Emu.key(Canvas.RIGHT);
		Emu.key(Canvas.RIGHT);
		Emu.key(Canvas.LEFT);
		assertEquals(Arrays.asList(new String[] { "question2", "question3", "question2" }), reported);
		assertEquals("question2", ((ThemedCommand) choice.getCommand()).getName());
	}

	@Test
	public void aTextInputItemTakesTheTextEnteredInItsTextBoxAndMasksAPasswordField() throws Exception {
		Emu.startFresh();
		BaseScreen form = (BaseScreen) Emu.screen();
		TextInputItem field = (TextInputItem) form.content.getFocusedItem();
		Emu.key(Canvas.FIRE);
		TextBox box = (TextBox) Emu.screen();
		// Constraints combine an input type with modifier bits, so the PASSWORD flag is tested by
		// masking.
		assertEquals(TextField.PASSWORD, box.getConstraints() & TextField.PASSWORD);
		box.setString("s3cret");
		Emu.command(Theme.okCommand.getLabel());
		assertSame(form, Emu.screen());
		// getText2 holds the typed text, while getText shows one star per character: six for
		// "s3cret".
		assertEquals("s3cret", field.getText2());
		assertEquals("******", field.getText());
	}

	/** A main menu whose one entry has a label too long for the screen, so that it scrolls when focused. */
	static ItemAppendingForm menuWithALongEntry() {
		ItemAppendingForm menu = new ItemAppendingForm("Main menu", "MainMenu", new MainMenuItemFactory(), Theme.mainMenuScreen);
		menu.addCommand(new ThemedCommand("Enter the safe, a label far too long for this screen", "enterSafe", Command.ITEM, 0));
		return menu;
	}

	/** Paints the screen twice, half a second apart, and tells whether the two frames differ. */
	static boolean changes(Canvas screen) throws Exception {
		int[] first = frame(screen);
		Thread.sleep(500);
		return !Arrays.equals(first, frame(screen));
	}

	private static int[] frame(Canvas screen) {
		int w = screen.getWidth(), h = screen.getHeight();
		// Painting into a mutable image captures a frame without depending on the emulator's
		// display timing.
		Image image = Image.createImage(w, h);
		((BaseScreen) screen).paint(image.getGraphics());
		int[] pixels = new int[w * h];
		// A scan length of w lays the pixels out row by row, so two frames compare element for
		// element.
		image.getRGB(pixels, 0, w, 0, 0, w, h);
		return pixels;
	}

	@Test
	public void aPasswordFieldKeepsItsTextWhenItsEditorIsCancelledAndThenConfirmed() throws Exception {
		Emu.startFresh();
		Emu.fill("s3cret");
		TextInputItem field = (TextInputItem) Emu.focused();
		// Cancelling the editor and then confirming it unchanged must leave the text typed by fill
		// in place.
		Emu.key(Canvas.FIRE);
		Emu.command(Theme.cancelCommand.getLabel());
		Emu.key(Canvas.FIRE);
		Emu.command(Theme.okCommand.getLabel());
		assertEquals("s3cret", field.getText2());
	}

	/**
	 * The timeout turns a hang in the empty marquee into a test failure.
	 */
	@Test(timeout = 20000)
	public void aMarqueeWithNothingToShowNeitherHangsNorFailsToPaint() throws Exception {
		Emu.startFresh();
		assertEquals("", new MarqueeText("", "", 50, Font.getDefaultFont()).nextFrame());
		// A marquee with a null command must still paint its content without throwing.
		MarqueeItem unselectable = new MarqueeItem(null, 100, 0, 0, false, Theme.helpMenuItem);
		unselectable.paintContent(Image.createImage(100, 20).getGraphics(), 100, 20);
	}

	@Test
	public void aMenuEntryStoppedAndResumedWithinOneFrameScrollsOnOneThread() throws Exception {
		Emu.startFresh();
		ItemAppendingForm menu = menuWithALongEntry();
		UiCoreTest.show(menu);
		MarqueeItem entry = (MarqueeItem) menu.content.getFocusedItem();
		int before = marqueeThreads();
		// Stopping and then resuming at once must not leave an old scrolling thread running beside
		// the new one.
		entry.stop();
		entry.resume();
		Thread.sleep(500);
		assertTrue(marqueeThreads() <= before);
	}

	@Test
	public void anOptionPickerPaintsAfterItsOptionsAreReset() throws Exception {
		Emu.startFresh();
		TickerSelector choice = new TickerSelector(100, 20, Theme.hackSelectItem);
		choice.addOption(new ThemedCommand("One", "one", Command.ITEM, 0));
		// Painting after reset checks the picker copes with the options it kept or cleared.
		choice.reset();
		choice.paintContent(Image.createImage(100, 20).getGraphics(), 100, 20);
	}

	/** The threads now in the marquee loop of a MarqueeItem. */
	private static int marqueeThreads() {
		int n = 0;
		// Counts MarqueeItem.run frames across the stacks of all live threads, so a thread with
		// two such frames counts twice.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (int i = 0; i < stack.length; i++) {
				if (stack[i].getClassName().equals("MarqueeItem") && stack[i].getMethodName().equals("run")) {
					n++;
				}
			}
		}
		return n;
	}
}
