/*
 * Tests DataStore against MicroEmulator's record store, each one starting from an empty in-memory
 * store. A first load yields four default categories and no credentials. A save-and-reload round
 * trip must bring back a category with its entries and both credentials, while the single raw
 * record holds none of their plain texts. Two further tests check that a final padding byte of
 * zero is refused and that PasswordVault still encrypts when loaded through MicroEmulator's MIDlet
 * class loader.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.bouncycastle.util.encoders.Encoder;
import org.junit.Test;
import org.microemu.app.classloader.MIDletClassLoader;
import org.microemu.app.classloader.MIDletClassLoaderConfig;

/**
 * The vault through DataStore, on MicroEmulator's record store.
 */
public class DataStoreTest {

	/**
	 * Runs before every test, so no test sees records left by another; the emulator boots only on
	 * the first call.
	 */
	@Before
	public void freshRecordStore() throws Exception {
		Emu.freshStore();
	}

	@Test
	public void freshStoreHasTheDefaultCategoriesAndNoMasterCredential() throws Exception {
		DataStore data = new DataStore();
		data.load();
		assertEquals(4, data.getCategories().size());
		assertNull(data.getMasterCredential());
		assertNull(data.getHighSecurityCredential());
	}

	@Test
	public void savedDataComesBackFromANewStoreEncryptedInOneRecord() throws Exception {
		DataStore data = new DataStore();
		data.load();
		Category bank = new Category("Bank", true);
		bank.addItem(new MenuItem("giro", "note \u00e4", "s3cretPIN", null));
		bank.addItem(new MenuItem("card", "", "4711", "/x"));
		data.getCategories().addElement(bank);
		data.getStore().setMasterPassword(new Credential("masterID", "masterPw", "q1", "a1", "q2", "a2"));
		data.getStore().setHighSecurityPassword(new Credential("highSecurityID", "highPw", "q1", "b1", "q2", "b2"));
		// Saving twice and then finding exactly one record shows that a save replaces the stored
		// record instead of adding another.
		data.persist();
		data.persist();

		RecordStore rs = RecordStore.openRecordStore("mobileSafe", false);
		assertEquals(1, rs.getNumRecords());
		// With one record, getNextRecordID() - 1 is that record's id; ISO-8859-1 maps every byte
		// to one char, so the searches below run over raw bytes with no decoding error.
		String raw = new String(rs.getRecord(rs.getNextRecordID() - 1), "ISO-8859-1");
		rs.closeRecordStore();
		assertFalse(raw.indexOf("s3cretPIN") >= 0 || raw.indexOf("Bank") >= 0 || raw.indexOf("masterPw") >= 0);

		DataStore again = new DataStore();
		again.load();
		Vector cats = again.getCategories();
		// The four defaults come first, so the added category is back at index 4.
		assertEquals(5, cats.size());
		Category back = (Category) cats.elementAt(4);
		assertEquals("Bank", back.getName());
		assertTrue(back.isHighSecurity());
		assertEquals(2, back.getItems().size());
		MenuItem giro = (MenuItem) back.getItems().elementAt(0);
		assertEquals("giro", giro.getKey());
		assertEquals("note \u00e4", giro.getNote());
		assertEquals("s3cretPIN", giro.getSecret());
		// A loaded entry points back to the very category object it was read into.
		assertSame(back, giro.getCategory());
		assertEquals("/x", ((MenuItem) back.getItems().elementAt(1)).getPath());
		assertEquals("masterPw", again.getMasterCredential().getKey());
		// The credential's secret reads back as the second answer passed to its constructor.
		assertEquals("a2", again.getMasterCredential().getSecret());
		assertEquals("highPw", again.getCredential("highSecurityID").getKey());
	}

	@Test(expected = InvalidCipherTextException.class)
	public void aLastBlockEndingInZeroHoldsNoValidPadding() throws Exception {
		// Sixteen zero bytes end in a count of 0, outside PKCS#7's range of 1 to 16 for a 16-byte
		// block.
		new Pkcs7Padding().padCount(new byte[16]);
	}

	@Test
	public void theVaultEncryptsWhenMicroEmulatorsOwnClassLoaderRewritesItsClasses() throws Exception {
		MIDletClassLoaderConfig config = new MIDletClassLoaderConfig();
		config.addAppClassPath("target/classes");
		// Puts the jar holding the Bouncy Castle encoders on the loader's path, so the vault's
		// crypto classes resolve there too.
		config.addAppClassPath(new File(Encoder.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
		MIDletClassLoader loader = new MIDletClassLoader(getClass().getClassLoader());
		loader.configure(config, true);
		Class vault = loader.loadClass("PasswordVault");
		// Reflection is needed: a class from this loader is not the PasswordVault the test itself
		// was compiled against.
		Method encrypt = vault.getMethod("encrypt", new Class[] { byte[].class, byte[].class });
		byte[] out = (byte[]) encrypt.invoke(vault.newInstance(), new Object[] { "data".getBytes(), new byte[16] });
		// Four bytes of input pad to one 16-byte block, so the result is 16 bytes long.
		assertEquals(16, out.length);
	}
}
