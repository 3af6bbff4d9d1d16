/*
 * These tests drive the MIDlet through the emulator as a user would: the first start and its
 * master credential form, the main menu, exit with its question, a save that fails, a start
 * without a locale, showing a screen again, and a pause followed by a new start. Commands and
 * dialogs are found by the labels of the strings the screens use, and SafeTest reads back what was
 * stored.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/**
 * The start, the first-start master credential, the main menu, exit and the next start.
 */
public class AppStartTest {
	/**
	 * Command labels looked up once; Emu.command and Emu.answer pick commands by these texts.
	 */
	static final String OK = Emu.string(44), YES = Emu.string(12), NO = Emu.string(13), SAVE = Emu.string(115);
	static final String EXIT = Emu.string(91);

	/** Sets the master credential on the first-start form, as the user does. */
	private static void setMaster(String password) throws Exception {
		// The password goes into both password fields, followed by the two answers; the save must
		// then bring the dialog of string 45.
		Emu.fill(password, password, "a1", "a2");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(45), OK);
	}

	@Test
	public void aFirstStartShowsTheSplashThenTheMasterCredentialForm() throws Exception {
		Emu.startFresh();
		assertTrue(Emu.splashShown);
		assertTrue(Emu.screen() instanceof CredentialForm);
		assertTrue(Emu.titled(Strings.getString(29)));
		assertTrue(Emu.shows(Strings.getString(96)) && !Emu.shows(Strings.getString(87)));
	}

	@Test
	public void theMasterCredentialNeedsEveryFieldAndTwoEqualPasswordsThenTheMainMenuFollows() throws Exception {
		Emu.startFresh();
		CredentialForm form = (CredentialForm) Emu.screen();
		// The checks are met one at a time: first with the form left empty, then with passwords
		// that differ, then with answers filled, and only the last save, with equal passwords,
		// leads to the main menu.
		Emu.command(SAVE);
		Emu.answer(Strings.getString(1), OK);
		assertSame(form, Emu.screen());
		Emu.fill("pw", "px", null, "a2");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(1), OK);
		Emu.fill(null, null, "a1");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(34), OK);
		Emu.fill(null, "pw");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(45), OK);
		assertTrue(Emu.screen() instanceof ItemAppendingForm);
		assertTrue(Emu.titled(Strings.getString(61)));
	}

	@Test
	public void theMainMenuOffersTheSafeTheOptionsTheDisclaimerAndExit() throws Exception {
		SafeTest.startWithMaster();
		assertEquals(Arrays.asList(new String[] { Strings.getString(4), Strings.getString(94), Strings.getString(8) }), Emu.entries());
		assertEquals(EXIT, ((Command) Emu.commands().elementAt(0)).getLabel());
	}

	@Test
	public void exitAsksFirstNoReturnsYesSavesEncryptedAndQuits() throws Exception {
		Emu.startFresh();
		setMaster("Sesame42");
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		Emu.command(EXIT);
		Emu.answer(Strings.getString(117), NO);
		assertTrue(Emu.screen() instanceof ItemAppendingForm);
		// After No nothing has been stored yet, so the stored master credential is still null.
		assertNull(SafeTest.stored().getMasterCredential());

		Emu.command(EXIT);
		Emu.answer(Strings.getString(117), YES);
		assertNull(MIDletBridge.getMIDletContext(midlet));
		assertEquals("Sesame42", SafeTest.stored().getMasterCredential().getKey());
		RecordStore rs = RecordStore.openRecordStore("mobileSafe", false);
		// The last record written has the ID getNextRecordID() - 1; its bytes are read as
		// ISO-8859-1 so that each byte maps to one char, and the password must not appear in them
		// as plain text.
		String raw = new String(rs.getRecord(rs.getNextRecordID() - 1), "ISO-8859-1");
		rs.closeRecordStore();
		assertTrue(raw.indexOf("Sesame42") < 0);
	}

	@Test
	public void anExitWhoseSaveFailsSaysSoAndTheProgramStaysOpen() throws Exception {
		Emu.freshStore();
		// A one-element array lets the anonymous record store manager read a flag that the test
		// changes later; once it is set, no space is reported as available.
		final boolean[] full = { false };
		((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(new MemoryRecordStoreManager() {
			public int getSizeAvailable(RecordStoreImpl store) {
				return full[0] ? 0 : super.getSizeAvailable(store);
			}
		});
		Emu.start();
		setMaster("pw");
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		// Set only after the master is saved, so that only the save at exit finds the store full.
		full[0] = true;
		Emu.command(EXIT);
		Emu.answer(Strings.getString(117), YES);
		Emu.answer(Strings.getString(68), OK);
		assertNotNull(MIDletBridge.getMIDletContext(midlet));
		assertTrue(Emu.titled(Strings.getString(61)));
	}

	@Test
	public void withoutALocaleTheProgramStillStarts() throws Exception {
		// clearProperty returns the previous value, which the finally block puts back so that
		// later tests still have a locale.
		String locale = System.clearProperty("microedition.locale");
		try {
			Emu.startFresh();
			assertTrue(Emu.screen() instanceof CredentialForm);
		} finally {
			System.setProperty("microedition.locale", locale);
		}
	}

	@Test
	public void aScreenShownAgainKeepsScrollingItsFocusedLabel() throws Exception {
		Emu.startFresh();
		AppMidlet midlet = (AppMidlet) MIDletBridge.getCurrentMIDlet();
		AppScreen first = (AppScreen) Emu.screen();
		ItemAppendingForm menu = ItemsTest.menuWithALongEntry();
		// Switching away from the menu and back to it again; the menu is expected to keep changing
		// after it is shown a second time.
		midlet.switchScreen(menu);
		midlet.switchScreen(first);
		midlet.switchScreen(menu);
		assertTrue(ItemsTest.changes(menu));
	}

	@Test
	public void aPauseSavesAndTheNextStartShowsTheMainMenuAndOpensTheSafeWithTheSavedPassword() throws Exception {
		Emu.startFresh();
		setMaster("pw");
		Emu.pause();
		// Started again without a fresh store, so the data saved at the pause is read back.
		Emu.start();
		assertTrue(Emu.screen() instanceof ItemAppendingForm);
		SafeTest.logIn("pw");
		assertTrue(Emu.screen() instanceof CategoryListScreen);
	}
}
