/*
 * Covers logging in, the category list, categories, high-security categories and entries.
 * startWithMaster writes a master credential "pw" and any extra categories straight into an empty
 * store through DataStore, then restarts the MIDlet so that it reads them. Each test then drives
 * the screens through Emu, pressing commands by label and checking each dialog by its string-table
 * text.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Test;

/**
 * The safe: log in, the category list, categories, high-security categories and entries.
 */
public class SafeTest {
	static final String OK = AppStartTest.OK, YES = AppStartTest.YES, NO = AppStartTest.NO, SAVE = AppStartTest.SAVE;
	static final String BACK = Emu.string(51), EDIT = Emu.string(15), DELETE = Emu.string(84);
	static final String NEW_CATEGORY = Emu.string(93), NEW_ENTRY = Emu.string(16);

	/** The data on the record store now. */
	static DataStore stored() {
		// A new DataStore that is loaded reads whatever the record store holds now.
		DataStore data = new DataStore();
		data.load();
		return data;
	}

	/**
	 * Starts on a store holding the master credential "pw" (the first question twice, answers a1
	 * and a2) and these categories after the four defaults.
	 */
	static void startWithMaster(Category... extra) throws Exception {
		// Clears the store first, then saves before the MIDlet restarts, so the app reads exactly
		// this data.
		Emu.freshStore();
		DataStore data = stored();
		// Both questions are question1, with a1 and a2 as their answers.
		data.getStore().setMasterPassword(new Credential("masterID", "pw", "question1", "a1", "question1", "a2"));
		for (int i = 0; i < extra.length; i++) {
			data.getCategories().addElement(extra[i]);
		}
		data.persist();
		Emu.start();
	}

	/** From the main menu: enter safe, type the password, OK. */
	static void logIn(String password) throws Exception {
		Emu.select(Strings.getString(4));
		Emu.fill(password);
		Emu.command(OK);
	}

	/**
	 * Maps Command objects to their labels, so lists of commands compare as plain strings.
	 */
	private static Vector labels(Vector commands) {
		Vector labels = new Vector();
		for (int i = 0; i < commands.size(); i++) {
			labels.addElement(((Command) commands.elementAt(i)).getLabel());
		}
		return labels;
	}

	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneOpensTheSafe() throws Exception {
		startWithMaster();
		logIn("wrong");
		Emu.answer(Strings.getString(108), OK);
		assertTrue(Emu.screen() instanceof PasswordScreen);
		Emu.fill("pw");
		Emu.command(OK);
		assertTrue(Emu.screen() instanceof CategoryListScreen);
	}

	@Test
	public void theSafeListsTheFourDefaultCategoriesAndNewCategoryWithEditAndDeleteOnACategory() throws Exception {
		startWithMaster();
		logIn("pw");
		assertTrue(Emu.titled(Strings.getString(22)));
		assertEquals(Arrays.asList(new String[] { Strings.getString(5), Strings.getString(7), Strings.getString(97),
				Strings.getString(14), NEW_CATEGORY }), Emu.entries());
		// Polls until Edit and Delete appear, instead of checking the commands only once.
		Emu.waitFor(new Emu.Condition() {
			public boolean holds() throws Exception {
				return labels(Emu.commands()).containsAll(Arrays.asList(new String[] { EDIT, DELETE }));
			}
		});
		// With the focus on New category, only Back remains.
		Emu.focus(Emu.item(NEW_CATEGORY));
		assertEquals(Arrays.asList(new String[] { BACK }), labels(Emu.commands()));
	}

	@Test
	public void categoriesAreCreatedRenamedWithTheirEntriesAndDeletedAfterAsking() throws Exception {
		Category mail = new Category("Mail", false);
		mail.addItem(new MenuItem("web", "", "s", ""));
		startWithMaster(mail, new Category("Spare", false));
		logIn("pw");
		// Three names in turn: empty gives s(1), "Private" is refused with s(79)+s(42), and "Work"
		// is saved with s(119).
		Emu.select(NEW_CATEGORY);
		Emu.command(SAVE);
		Emu.answer(Strings.getString(1), OK);
		Emu.fill("Private");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(79) + Strings.getString(42), OK);
		Emu.fill("Work");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(119), OK);
		assertTrue(Emu.entries().contains("Work"));

		Emu.select(NEW_CATEGORY);
		// The four defaults plus Mail, Spare and Work make seven categories, so an eighth is
		// refused with s(11)+s(42); the list then has eight entries, seven categories and New
		// category.
		Emu.fill("Eighth");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(11) + Strings.getString(42), OK);
		Emu.command(BACK);
		assertEquals(8, Emu.entries().size());

		// Renaming Mail to Post keeps its entry web.
		Emu.focus(Emu.item("Mail"));
		Emu.command(EDIT);
		Emu.fill("Post");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(98), OK);
		Emu.select("Post");
		assertEquals(Arrays.asList(new String[] { "web", NEW_ENTRY }), Emu.entries());
		Emu.command(BACK);

		deleteAfterAsking("Spare", 116, 37);
	}

	@Test
	public void aHighCategoryAsksForTheHighSecurityCredentialFirstAndForItsPasswordWhenOpened() throws Exception {
		startWithMaster();
		logIn("pw");
		// With no high-security credential yet, saving a high category opens a credential form
		// titled s(30), whose four fields are filled and saved.
		Emu.select(NEW_CATEGORY);
		Emu.fill("Vault");
		Emu.choose(0);
		Emu.command(SAVE);
		assertTrue(Emu.screen() instanceof CredentialForm);
		assertTrue(Emu.titled(Strings.getString(30)));
		Emu.fill("hs", "hs", "b1", "b2");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(45), OK);

		// The category is created again here and saved with s(119).
		Emu.select(NEW_CATEGORY);
		Emu.fill("Vault");
		Emu.choose(0);
		Emu.command(SAVE);
		Emu.answer(Strings.getString(119), OK);
		Emu.select("Vault");
		// Opening the category asks for a password: the master "pw" is refused with s(108), and
		// "hs" opens the entry list.
		assertTrue(Emu.screen() instanceof PasswordScreen && Emu.shows(Strings.getString(63)));
		Emu.fill("pw");
		Emu.command(OK);
		Emu.answer(Strings.getString(108), OK);
		Emu.fill("hs");
		Emu.command(OK);
		assertTrue(Emu.screen() instanceof EntryListScreen);
	}

	@Test
	public void aCategoryListsItsEntriesAndNewEntry() throws Exception {
		Category mail = new Category("Mail", false);
		mail.addItem(new MenuItem("web", "", "s1", ""));
		mail.addItem(new MenuItem("shop", "", "s2", ""));
		startWithMaster(mail);
		logIn("pw");
		Emu.select("Mail");
		assertEquals(Arrays.asList(new String[] { "web", "shop", NEW_ENTRY }), Emu.entries());
	}

	@Test
	public void anEntryShowsItsKeyNoteSecretAndPath() throws Exception {
		Category mail = new Category("Mail", false);
		mail.addItem(new MenuItem("web", "my note", "s3cret", "http://mail.example"));
		startWithMaster(mail);
		logIn("pw");
		Emu.select("Mail");
		Emu.select("web");
		assertTrue(Emu.screen() instanceof KeyValueForm);
		// text() follows each label with '|', so key, note, secret and path all appear in plain
		// text.
		assertEquals(Strings.getString(101) + "|web|" + Strings.getString(33) + "|my note|" + Strings.getString(96)
				+ "|s3cret|" + Strings.getString(35) + "|http://mail.example|", Emu.text());
		Component[] items = Emu.items();
		Component path = items[items.length - 1];
		// The path starts below the visible part of the screen; up to five DOWN presses scroll it
		// into view.
		assertFalse(Emu.inSight(path));
		for (int i = 0; i < 5 && !Emu.inSight(path); i++) {
			Emu.key(Canvas.DOWN);
		}
		assertTrue(Emu.inSight(path));
		Emu.command(BACK);
		assertTrue(Emu.screen() instanceof EntryListScreen);
	}

	@Test
	public void entriesAreCreatedEditedAndDeletedAfterAsking() throws Exception {
		Category mail = new Category("Mail", false);
		mail.addItem(new MenuItem("web", "", "s1", ""));
		startWithMaster(mail);
		logIn("pw");
		Emu.select("Mail");
		Emu.select(NEW_ENTRY);
		// fill skips nulls, leaving earlier text in place: no key gives s(1), an empty secret
		// gives s(1) again, the existing key web gives s(79), and "shop" finally saves with s(54).
		Emu.fill(null, "n", "s");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(1), OK);
		Emu.fill("shop", null, "");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(1), OK);
		Emu.fill("web", null, "s2", "/p");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(79), OK);
		Emu.fill("shop");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(54), OK);
		assertEquals(Arrays.asList(new String[] { "web", "shop", NEW_ENTRY }), Emu.entries());

		Emu.focus(Emu.item("web"));
		Emu.command(EDIT);
		// Changing only the note of web is saved with s(10).
		Emu.fill(null, "new note");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(10), OK);
		Emu.focus(Emu.item("shop"));
		Emu.command(EDIT);
		Emu.fill("store");
		Emu.command(SAVE);
		Emu.answer(Strings.getString(10), OK);
		assertEquals(Arrays.asList(new String[] { "web", "store", NEW_ENTRY }), Emu.entries());
		Emu.select("web");
		assertTrue(Emu.shows("new note"));
		Emu.command(BACK);

		// Deleting web leaves store followed by New entry.
		deleteAfterAsking("web", 105, 6);
		assertEquals(Arrays.asList(new String[] { "store", NEW_ENTRY }), Emu.entries());
	}

	/** Delete on the named item asks first: No keeps it, Yes removes it and says so. */
	private static void deleteAfterAsking(String name, int question, int done) throws Exception {
		// Answering No must keep the item; Delete then asks again, and Yes removes it and reports
		// s(done).
		Emu.focus(Emu.item(name));
		Emu.command(DELETE);
		Emu.answer(Strings.getString(question), NO);
		assertTrue(Emu.entries().contains(name));
		Emu.command(DELETE);
		Emu.answer(Strings.getString(question), YES);
		Emu.answer(Strings.getString(done), OK);
		assertFalse(Emu.entries().contains(name));
	}
}
