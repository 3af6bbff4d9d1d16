import java.io.IOException;
import java.util.Vector;

/**
 * The model MenuController reads and changes: one PasswordVault over the "mobileSafe" store.
 */
public class DataStore {
	private PasswordVault vault = null;

	/**
	 * Opens the vault and reads the categories and both credentials into its caches.
	 */
	public void load() {
		vault = new PasswordVault();
		try {
			vault.getCategories();
			vault.getMasterPassword();
			vault.getHighSecurityPassword();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ProcessException e) {
			e.printStackTrace();
		}
	}

	public PasswordVault getStore() {
		return vault;
	}

	/**
	 * @return the master credential, or null when none is stored
	 */
	public Credential getMasterCredential() {
		try {
			return vault.getMasterPassword();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the high-security credential, or null when none is stored
	 */
	public Credential getHighSecurityCredential() {
		try {
			return vault.getHighSecurityPassword();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Credential getCredential(String kind) throws IOException {
		return vault.getPassword(kind);
	}

	public Vector getCategories() throws IOException, ProcessException {
		return vault.getCategories();
	}

	/**
	 * Writes back the category vector that the controller edits in place, then saves the store.
	 */
	public void persist() {
		try {
			vault.setCategories(vault.getCategories());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ProcessException e) {
			e.printStackTrace();
		}
		vault.save();
	}

	/**
	 * Saves everything, as persist does.
	 */
	public void secureData() {
		persist();
	}

	public void close() {
		vault = null;
	}
}
