/*
 * Drives the UI toolkit on the emulator's display and checks focus movement, command firing, style
 * propagation, text wrapping and truncation, painted lines, alert commands, row alignment and
 * scrollbar sizing. Tests that need a live screen call Emu.startFresh, make their screen current
 * through show, and wait until it is current and laid out before asserting. The text, paint and
 * scrollbar tests only call Emu.freshStore and run their objects directly. Recorder replaces a
 * real Graphics so that drawn strings and image positions can be checked.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The UI toolkit core on MicroEmulator's display: focus moves, fired items and styles.
 */
public class UiCoreTest {

	@Test
	public void keysWalkTheFocusableItemsOfTheFirstStartFormAndSkipLabelsAndSpacers() throws Exception {
		Emu.startFresh();
		BaseScreen form = (BaseScreen) Emu.screen();
		Component[] items = form.content.getItems();
		Vector inputs = new Vector();
		for (int i = 0; i < items.length; i++) {
			// Labels and spacers are left out because the expected focus order holds only the
			// remaining items.
			if (!(items[i] instanceof WrappedLabel || items[i] instanceof Spacer)) {
				inputs.addElement(items[i]);
			}
		}
		// More than two inputs makes the final UP land on an item other than the first. Fewer
		// inputs than items proves that at least one label or spacer is really skipped.
		assertTrue(inputs.size() > 2 && inputs.size() < items.length);
		assertSame(inputs.elementAt(0), form.content.getFocusedItem());
		for (int i = 1; i < inputs.size(); i++) {
			Emu.key(Canvas.DOWN);
			assertSame(inputs.elementAt(i), form.content.getFocusedItem());
		}
		// Focus is on the last input here, so one UP step goes back to the one before it, index
		// size-2.
		Emu.key(Canvas.UP);
		assertSame(inputs.elementAt(inputs.size() - 2), form.content.getFocusedItem());
	}

	@Test
	public void firingTheFocusedMenuEntryHandsItsCommandToTheFormsListener() throws Exception {
		Emu.startFresh();
		final Vector fired = new Vector();
		ItemAppendingForm menu = new ItemAppendingForm("Main menu", "MainMenu", new MainMenuItemFactory(), Theme.mainMenuScreen);
		menu.addCommand(new ThemedCommand("Enter safe", "enterSafe", Command.ITEM, 0));
		menu.addCommand(new ThemedCommand("Options", "options", Command.ITEM, 0));
		menu.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				fired.addElement(c);
			}
		});
		show(menu);
		// One DOWN moves focus from the first entry to the second, and moving focus alone must
		// fire nothing.
		Emu.key(Canvas.DOWN);
		assertEquals(0, fired.size());
		Emu.key(Canvas.FIRE);
		assertEquals(1, fired.size());
		// FIRE on the second entry delivers the second command added, whose name is "options".
		assertEquals("options", ((ThemedCommand) fired.elementAt(0)).getName());
	}

	@Test
	public void aStylesLayoutBitsPaddingsBackgroundAndBorderReachTheItemUsingIt() throws Exception {
		Emu.startFresh();
		BaseScreen screen = new BaseScreen("Styles", Theme.changePasswordScreen);
		TextBlock title = new TextBlock(null, "Title");
		TextBlock choice = new TextBlock(null, "Choice");
		screen.addItemWithStyle(title, Theme.titleStyle);
		screen.addItemWithStyle(choice, Theme.hackSelectItem);
		show(screen);
		// assertSame requires the style's own background and border objects on the item, not equal
		// ones.
		assertSame(Theme.titleStyle.background, title.background);
		assertSame(Theme.titleStyle.border, title.border);
		assertEquals(5, title.marginTop);
		assertTrue(title.fullWidth && !title.centered && !title.alignRight);
		// A full-width item takes the whole screen width.
		assertEquals(screen.getWidth(), title.width);
		assertTrue(choice.centered);
		assertEquals(10, choice.paddingTop);
		assertEquals(10, choice.paddingLeft);
		assertNull(choice.background);
	}

	static void show(final BaseScreen screen) throws Exception {
		Theme.display.setCurrent(screen);
		Emu.waitFor(new Emu.Condition() {
			public boolean holds() {
				// Layout validity is awaited as well as the current screen. Otherwise assertions
				// could run before the first paint has set positions and sizes.
				return Emu.screen() == screen && screen.content.layoutValid;
			}
		});
	}

	/**
	 * The timeout makes a wrapping loop that never ends fail after a minute instead of hanging the
	 * run.
	 */
	@Test(timeout = 60000)
	public void wrappingAndShorteningKeepTheWholeTextWhateverTheWidth() throws Exception {
		Emu.freshStore();
		Font font = Font.getDefaultFont();
		String text = "Your master password opens the safe.";
		int width = font.stringWidth(text);
		assertArrayEquals(new String[] { text }, UiUtils.wrapWithSuffix(text, "-", width, font, true));
		// Trailing spaces are dropped, so the text still fits on one line at one pixel wider.
		assertArrayEquals(new String[] { text }, UiUtils.wrapWithSuffix(text + "   ", "-", width + 1, font, true));
		// Width 1 is narrower than any character, so each line takes one character plus the
		// suffix. The last line, "e", gets no suffix.
		assertArrayEquals(new String[] { "s-", "a-", "f-", "e" }, UiUtils.wrapWithSuffix("safe", "-", 1, font, true));
		// Text that is only blanks shortens to the empty string rather than to the suffix.
		assertEquals("", UiUtils.truncateWithSuffix("   ", "...", width, font, false));
	}

	@Test
	public void aWrappedLabelDrawsItsHeaderOnceAsItsFirstLine() throws Exception {
		Emu.freshStore();
		Recorder g = new Recorder();
		String text = "Choose a master password that you can remember and nobody else can guess.";
		WrappedLabel label = new WrappedLabel("Security", text, 176, 200, -1, false, false, false, Theme.linedPaperItemBody);
		label.paintContent(g, 176, 200);
		assertTrue(label.getLines().length > 2);
		// The drawn strings must equal getLines exactly, so the header is drawn once and nothing
		// else is drawn.
		assertEquals(java.util.Arrays.asList(label.getLines()), g.texts);
	}

	@Test
	public void aTextPageWithoutAnImageSkinPaintsItsItems() throws Exception {
		Emu.startFresh();
		// show waits for the content to be laid out, which its first paint does
		show(new TextImageForm("Help", "Heading", "Text", "Help", Theme.defaultItem));
	}

	@Test
	public void anAlertGetsItsOkCommandBackWhenItsOtherCommandIsRemoved() throws Exception {
		Emu.startFresh();
		final AlertScreen alert = new AlertScreen("Alert", Theme.editEntryScreen);
		Command extra = new Command("Extra", Command.SCREEN, 1);
		alert.addCommand(extra);
		alert.removeCommand(extra);
		Theme.display.setCurrent(alert);
		Emu.waitFor(new Emu.Condition() {
			public boolean holds() {
				return Emu.screen() == alert;
			}
		});
		// Once the only other command is removed, the alert shows just its default command.
		assertEquals(1, Emu.commands().size());
		assertSame(AlertScreen.defaultCommand, Emu.commands().elementAt(0));
	}

	@Test
	public void aRowWithTheCellHeightBitAlignsItsItemsToTheBottom() throws Exception {
		Emu.startFresh();
		BaseScreen screen = new BaseScreen("Rows", Theme.changePasswordScreen);
		TextBlock tall = new TextBlock(null, "Tall");
		TextBlock low = new TextBlock(null, "Low");
		// styled before they are added, so that the first layout sees their style bits
		tall.applyTheme(new StyleContext(20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, Theme.defaultFont, null, null, null, null));
		low.applyTheme(new StyleContext(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x2220, 0, null, Theme.defaultFont, null, null, null, null));
		screen.addItem(tall);
		screen.addItem(low);
		show(screen);
		// Bottoms line up: if tall is 40 high and low is 20, then low.y is tall.y plus 20.
		assertEquals(tall.y, low.y - (tall.height - low.height));
		assertTrue(tall.height > low.height);
	}

	@Test
	public void sideImagesAndIconsFollowTheStylesTopOrBottomAlignment() throws Exception {
		Emu.freshStore();
		Recorder g = new Recorder();
		TextBlock block = new TextBlock(null, "1\n2\n3", new StyleContext(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x10, 0, null, Theme.defaultFont, null, null, new short[] { 191 }, new Object[] { "/icon.entry.png" }));
		block.paint(0, 0, 0, 176, g);
		// The style puts the side image at the top, so it is drawn at y 0 even with three text
		// lines.
		assertEquals(0, g.imageY);
		StyleContext bottom = new StyleContext(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, Theme.defaultFont, null, null, new short[] { 348, 485 }, new Object[] { "/icon.entry.png", "BOTTOM" });
		LabelItem label = new LabelItem("Label", 176, 100, false, bottom);
		label.applyTheme(bottom);
		label.paintContent(g, 176, 100);
		// Bottom alignment places the icon at the last row of the content height.
		assertEquals(label.getContentHeight() - 1, g.imageY);
	}

	@Test
	public void aScrollbarInModeOneHasAThumbInProportionToTheView() throws Exception {
		Emu.freshStore();
		Scrollbar bar = new Scrollbar(Theme.scrollbar);
		// The mode is set before updateRange so the range is computed for mode one.
		bar.scrollMode = 1;
		bar.updateRange(0, 100, 400, 0, 0, 0, 200, 400);
		assertEquals(25, bar.thumbSize);
	}

	/** Records the texts drawn and where the last image went. */
	static class Recorder extends Graphics {
		Vector texts = new Vector();
		/**
		 * -1 means no image has been drawn yet.
		 */
		int imageY = -1;

		/**
		 * Color and font calls are ignored, since only the strings and image positions are
		 * checked.
		 */
		public void setColor(int color) {}
		public void setFont(Font font) {}
		public void drawString(String s, int x, int y, int anchor) { texts.addElement(s); }
		public void drawImage(Image image, int x, int y, int anchor) { imageY = y; }
	}
}
