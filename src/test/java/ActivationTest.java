/*
 * Each test prepares the registration record store with RegistrationSettings: not a first start, a
 * fixed random number and activation code, a last exit time and a trial end time, all set relative
 * to the current clock in whole days. It then starts the emulated MIDlet and checks which screen
 * comes up first and how that screen reacts to commands and key presses.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Trial and activation at the start: the registration record store is set to each case first.
 */
public class ActivationTest {
	/**
	 * Milliseconds in one day, 24*60*60*1000 = 86,400,000; the long literal keeps the product and
	 * later multiples such as 10 * DAY in long arithmetic.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * The settings are prepared on a fresh store before Emu.start, so the MIDlet sees these values
	 * when it starts.
	 */
	private static void startWith(long lastStop, long trialEnd) throws Exception {
		Emu.freshStore();
		RegistrationSettings settings = new RegistrationSettings();
		settings.setFirstStart(false);
		settings.setRandomNumber("3f2a17");
		settings.setActivationCode(new CacheEntry("3f2a17", "0114025").getValue());
		settings.setExitTime(String.valueOf(lastStop));
		settings.setTrialPeriodEndtime(String.valueOf(trialEnd));
		settings.clearStore();
		Emu.start();
	}

	@Test
	public void withinTheTrialTheProgramGoesOn() throws Exception {
		startWith(System.currentTimeMillis() - DAY, System.currentTimeMillis() + 10 * DAY);
		assertTrue(Emu.screen() instanceof CredentialForm);
	}

	@Test
	public void nearItsEndAReminderShowsWhoseOkGoesOn() throws Exception {
		// The trial ends 2.5 days ahead (2 * DAY + DAY / 2 = 216,000,000 ms), against 10 days in
		// the test above, and here a DetailForm is expected first.
		startWith(System.currentTimeMillis() - DAY, System.currentTimeMillis() + 2 * DAY + DAY / 2);
		assertTrue(Emu.screen() instanceof DetailForm);
		Emu.command(Strings.getString(43));
		assertTrue(Emu.screen() instanceof CredentialForm);
	}

	@Test
	public void withTheClockSetBackTheActivationScreenShows() throws Exception {
		// The last stop lies a day after now, while the trial still has 10 days left.
		startWith(System.currentTimeMillis() + DAY, System.currentTimeMillis() + 10 * DAY);
		assertTrue(Emu.screen() instanceof ActivationForm);
	}

	@Test
	public void afterItTheActivationScreenRefusesACodeShowsInfoAndExits() throws Exception {
		// Both the last stop and the trial end lie a day in the past.
		startWith(System.currentTimeMillis() - DAY, System.currentTimeMillis() - DAY);
		ActivationForm form = (ActivationForm) Emu.screen();
		Emu.command(Strings.getString(43));
		assertSame(form, Emu.screen());

		// Moves down at most nine times until a TextInputItem holds the focus; FIRE then opens the
		// TextBox in which the code is typed.
		for (int i = 0; i < 9 && !(form.content.getFocusedItem() instanceof TextInputItem); i++) {
			Emu.key(Canvas.DOWN);
		}
		Emu.key(Canvas.FIRE);
		((TextBox) Emu.screen()).setString("123456");
		Emu.command(Theme.okCommand.getLabel());
		Emu.command(Strings.getString(43));
		assertTrue(Emu.screen() instanceof AlertScreen);
		Emu.waitFor(new Emu.Condition() { public boolean holds() { return Emu.screen() instanceof ActivationForm; } });
		// The typed code was not accepted, so the settings still report no full version.
		assertFalse(new RegistrationSettings().isFullVersion());

		Emu.command(Strings.getString(41));
		assertTrue(Emu.screen() instanceof InfoForm);
		Emu.command(Strings.getString(51));
		assertSame(form, Emu.screen());
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		Emu.command(Strings.getString(91));
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
