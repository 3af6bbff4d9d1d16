import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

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
			if (!(items[i] instanceof WrappedLabel || items[i] instanceof Spacer)) {
				inputs.addElement(items[i]);
			}
		}
		assertTrue(inputs.size() > 2 && inputs.size() < items.length);
		assertSame(inputs.elementAt(0), form.content.getFocusedItem());
		for (int i = 1; i < inputs.size(); i++) {
			Emu.key(Canvas.DOWN);
			assertSame(inputs.elementAt(i), form.content.getFocusedItem());
		}
		Emu.key(Canvas.UP);
		assertSame(inputs.elementAt(inputs.size() - 2), form.content.getFocusedItem());
	}

	@Test
	public void firingTheFocusedMenuEntryHandsItsCommandToTheFormsListener() throws Exception {
		Emu.startFresh();
		final Vector fired = new Vector();
		ItemAppendingForm menu = new ItemAppendingForm("Main menu", "MainMenu", new SpecialItemFactory(), Theme.mainMenuScreen);
		menu.addCommand(new ThemedCommand("Enter safe", "enterSafe", Command.ITEM, 0));
		menu.addCommand(new ThemedCommand("Options", "options", Command.ITEM, 0));
		menu.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				fired.addElement(c);
			}
		});
		show(menu);
		Emu.key(Canvas.DOWN);
		assertEquals(0, fired.size());
		Emu.key(Canvas.FIRE);
		assertEquals(1, fired.size());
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
		assertSame(Theme.titleStyle.widget, title.background);
		assertSame(Theme.titleStyle.secondaryWidget, title.border);
		assertEquals(5, title.marginTop);
		assertTrue(title.fullWidth && !title.centered && !title.alignRight);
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
				return Emu.screen() == screen && screen.content.layoutValid;
			}
		});
	}
}
