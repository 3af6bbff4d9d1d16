/*
 * Starts from a store holding the master credential "pw" and walks the option screens through Emu,
 * matching the texts shown by their string-table indexes. It covers changing a credential,
 * recovery through the two security answers, the four help pages, and the disclaimer and about
 * pages, each with its Back path.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * The options: changing the credentials, forgot password, help, about and the disclaimer.
 */
public class OptionsTest {
	/**
	 * Reuses the command labels defined by the other test classes, so all the tests press the same
	 * texts.
	 */
	static final String OK = AppStartTest.OK, SAVE = AppStartTest.SAVE, BACK = SafeTest.BACK;

	private static String s(int i) {
		return Strings.getString(i);
	}

	@Test
	public void changingACredentialAsksTheCurrentPasswordWhenOneExistsAndTheNextLogInTakesTheNewOne() throws Exception {
		SafeTest.startWithMaster();
		Emu.select(s(94));
		Emu.select(s(21));
		// The credential form reached this way lacks s(87), which the form reached through s(20)
		// shows.
		assertTrue(Emu.screen() instanceof CredentialForm && Emu.shows(s(96)) && !Emu.shows(s(87)));
		Emu.command(BACK);
		Emu.select(s(20));
		assertTrue(Emu.shows(s(87)));
		// A wrong first field, "bad", is refused with s(108), the same text a refused log-in
		// shows; "pw" then gets past it.
		Emu.fill("bad", "new", "new", "c1", "c2");
		Emu.command(SAVE);
		Emu.answer(s(108), OK);
		Emu.fill("pw", "new", "new", "c1", "c2");
		Emu.command(SAVE);
		Emu.answer(s(53), OK);
		// The save that answered s(53) did not finish, so the helper fills the form again, changes
		// the first option picker and saves.
		saveWithOtherQuestionsAndLogIn("pw", "new", "new", "c1", "c2");
	}

	@Test
	public void forgotPasswordTakesBothRightAnswersThenANewCredential() throws Exception {
		SafeTest.startWithMaster();
		Emu.select(s(4));
		Emu.select(s(114));
		assertTrue(Emu.screen() instanceof ForgotPasswordForm);
		// Only one right answer, a1 with a3, is refused with s(31); a1 and a2 together open a
		// credential form without s(87).
		Emu.fill("a1", "a3");
		Emu.command(OK);
		Emu.answer(s(31), OK);
		Emu.fill("a1", "a2");
		Emu.command(OK);
		assertTrue(Emu.screen() instanceof CredentialForm && !Emu.shows(s(87)));
		saveWithOtherQuestionsAndLogIn("new", "new", "c1", "c2");
	}

	/** Fills the credential form, picks other questions, saves, and logs in with "new". */
	private static void saveWithOtherQuestionsAndLogIn(String... fields) throws Exception {
		Emu.fill(fields);
		Emu.choose(0);
		Emu.command(SAVE);
		Emu.answer(s(45), OK);
		SafeTest.logIn("new");
		assertTrue(Emu.screen() instanceof CategoryListScreen);
	}

	@Test
	public void helpListsFourTopicsAndEachOpensItsPage() throws Exception {
		SafeTest.startWithMaster();
		Emu.select(s(94));
		Emu.select(s(81));
		assertEquals(Arrays.asList(new String[] { s(61), s(2), s(94), s(100) }), Emu.entries());
		// Each pair holds a topic label's index and the index of a text its page must show.
		int[][] pages = { { 61, 74 }, { 2, 86 }, { 94, 3 }, { 100, 9 } };
		for (int i = 0; i < pages.length; i++) {
			Emu.select(s(pages[i][0]));
			assertTrue(Emu.screen() instanceof TextImageForm);
			// text() ends every label with '|', so the page's first label is its title.
			assertTrue(Emu.text().startsWith(s(pages[i][0]) + "|") && Emu.shows(s(pages[i][1])));
			Emu.command(BACK);
			assertTrue(Emu.screen() instanceof HelpMenu);
		}
	}

	@Test
	public void theDisclaimerAndAboutShowTheirTextAndBackReturns() throws Exception {
		SafeTest.startWithMaster();
		Emu.select(s(8));
		assertTrue(Emu.text().startsWith(s(8) + "|") && Emu.shows(s(38)));
		Emu.command(BACK);
		// titled also accepts a title shortened with "...".
		assertTrue(Emu.titled(s(61)));
		Emu.select(s(94));
		Emu.select(s(17));
		// The about page opened by s(17) is titled s(39).
		assertTrue(Emu.text().startsWith(s(39) + "|") && Emu.shows(s(36)));
		Emu.command(BACK);
		assertTrue(Emu.titled(s(94)));
	}
}
