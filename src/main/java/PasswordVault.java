import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This object helps the midlet remain stateless, allowing the saving 
 * and retrieval of categories based on the preferences using PersistentStore
 * 
 * This object uses ObjectSerializer, encryption and HexCodec encoding in order
 * to use PersistentStore.
 */
public class PasswordVault {

	/**
	 * The persistent store. Default is mobileSafe.
	 */
	private PropertyStore store = null;
	
	/**
	 * The default keys for master and high security password
	 */
	private static final String MASTER_KEY = "masterPasswordStruct";
	/**
	 * Property names under which the two credentials are stored in the PropertyStore.
	 */
	private static final String HIRESEC_KEY = "highSecurityPasswordStruct";

	/**
	 * The mpStruct that is keeping the master password
	 */
	private Credential masterPasswordStruct = null;

	/**
	 * The mpStruct that is keeping the high security password
	 */
	private Credential highSecurityPasswordStruct = null;

	/**
	 * The categories vector
	 */
	private Vector categories = null;
	
	
	/********************* Encryption Area *************************
	 ***************************************************************/
	
	//this is the key in hex
	private String keyHex = "5e065eb85868d8c4765fb415c0dfc148";
	/**
	 * Decoded once per instance and reused by every encrypt and decrypt call. AES accepts only 16,
	 * 24 or 32 key bytes.
	 */
	private byte[] keyBytes = HexCodec.decode(keyHex.getBytes());
	
	/**
	 * Constructor accepting a PersistentStore.
	 * 
	 * @param ts PropertyStore object reference to be used
	 */
	private PasswordVault(PropertyStore ts) { store = ts; }
	
	/**
	 * Constructor using a default PersistentStore.
	 */
	public PasswordVault() { this(new PersistentStore("mobileSafe")); }
	
	/**
	 *	Gets the categories vector from the persistance store.
	 *	@return the vector of categories
	 */
	public Vector getCategories() throws IOException, ProcessException {
		
		// Loaded once and cached; later calls return the same Vector without reading the store.
		if (categories == null && store != null) {
			// Try and fetch the categories if they ar not already loaded
			String encodedCategories = store.format("CategoriesVector");
			// No stored entry means nothing has been saved yet, so defaults are built below.
			if(encodedCategories != null) {
				//decrypt
				byte[] decrypted = null;
				try {
					// The stored text is the hex form of the AES ciphertext written by
					// setCategories.
					decrypted = decrypt(HexCodec.decode(encodedCategories.getBytes()), keyBytes);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ByteArrayInputStream bais = new ByteArrayInputStream(decrypted);
				
				// Create a new Categories vector and fill it with items
				categories = (Vector)ObjectSerializer.readObject(new DataInputStream(bais));
				
				// register with all sub models
				Enumeration ex = categories.elements();
				// Each loaded item is pointed back at the Category it was read under.
				while (ex.hasMoreElements()) {
					Category cat = (Category) ex.nextElement();
					Enumeration exIt = cat.enumerateItems();
					while (exIt.hasMoreElements()) {
						MenuItem item = (MenuItem) exIt.nextElement();
						item.setCategory(cat);
					}
				}
			} else {
				// First time the midlet is started on the users handset, create a new vector and fill it
				categories = new Vector();
				Category headerCat = new Category(LocalizedStrings.headerText);
				Category footerCat = new Category(LocalizedStrings.footerText);
				Category helpCat = new Category(LocalizedStrings.helpMessage);
				Category errorCat = new Category(LocalizedStrings.errorMessage);
				
				categories.addElement(headerCat);
				categories.addElement(footerCat);
				categories.addElement(helpCat);
				categories.addElement(errorCat);
			}
		}
		return categories;
	}
	
	/**
	 * Sets the values of the categories vector to the memory and saves
	 * it immediately to persistent store, in crypted form. 
	 * 
	 * @param cat Vector - of categories
	 */
	public void setCategories(Vector cat) throws IOException, ProcessException {
		// formatPair only updates the store's in-memory table; the data reaches the device when
		// save() runs.
		String categoriesString = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectSerializer.writeObject(cat, new DataOutputStream(baos));
		
		//Encrypt it
		byte[] crypted = null;
		try {
			crypted  = encrypt(baos.toByteArray(), keyBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		categoriesString = new String(HexCodec.encode(crypted));
		store.formatPair("CategoriesVector", categoriesString);
		// The cache is replaced only after formatPair returns, and holds the caller's Vector
		// itself, not a copy.
		categories = cat;
	}
	
	/**
	 * Gets the master password object.
	 * 
	 * @return the object decoded
	 * @throws IOException error in case the persistence object was corrupted
	 */
	public Credential getMasterPassword() throws IOException {
		// Same caching as getCategories: read and decrypted once, then served from the field.
		if (masterPasswordStruct == null && store != null) {
			// Try and fetch password and add that to the model
			String encodedMasterSecrecy = store.format(MASTER_KEY);
			if(encodedMasterSecrecy != null) {
				//decrypt
				byte[] decrypted = null;
				try {
					decrypted = decrypt(HexCodec.decode(encodedMasterSecrecy.getBytes()), keyBytes);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ByteArrayInputStream bais = new ByteArrayInputStream(decrypted);
				masterPasswordStruct = (Credential)ObjectSerializer.readObject(new DataInputStream(bais));
			}
		}
		return masterPasswordStruct;
	}
	
	/**
	 * Same path as setCategories: serialize, encrypt, hex-encode, then keep under MASTER_KEY in
	 * memory until save().
	 */
	public void setMasterPassword(Credential mpStruct) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectSerializer.writeObject(mpStruct, new DataOutputStream(baos));
		
		//Encrypt it
		byte[] crypted = null;
		try {
			crypted  = encrypt(baos.toByteArray(), keyBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String encodedObject = new String(HexCodec.encode(crypted));
		store.formatPair(MASTER_KEY, encodedObject);
		masterPasswordStruct = mpStruct;
	}
	
	/**
	 * Gets the high security password from cache or form the persistence storage.
	 * 
	 * @return the password object
	 * @throws IOException if the static data is corrupted 
	 */
	public Credential getHighSecurityPassword() throws IOException {
		
		if (highSecurityPasswordStruct == null && store != null) {
			// Try and fetch password and add that to the model
			String encodedMasterSecrecy = store.format(HIRESEC_KEY);
			if(encodedMasterSecrecy != null) {
				//decrypt
				byte[] decrypted = null;
				try {
					decrypted = decrypt(HexCodec.decode(encodedMasterSecrecy.getBytes()), keyBytes);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ByteArrayInputStream bais = new ByteArrayInputStream(decrypted);
				highSecurityPasswordStruct = (Credential)ObjectSerializer.readObject(new DataInputStream(bais));
			}
		}
		return highSecurityPasswordStruct;
	}
	
	/**
	 * Sets the high security password and stores it in the persistent store.
	 *  
	 * @param hsStruct credenatials to be set
	 * @throws IOException If the serialization fails
	 */
	public void setHighSecurityPassword(Credential hsStruct) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectSerializer.writeObject(hsStruct, new DataOutputStream(baos));
		
		//Encrypt it
		byte[] crypted = null;
		try {
			crypted  = encrypt(baos.toByteArray(), keyBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String encodedObject = new String(HexCodec.encode(crypted));
		store.formatPair(HIRESEC_KEY, encodedObject);
		highSecurityPasswordStruct = hsStruct;
	}

	/**
	 * Any id other than "masterID" returns the high-security credential; a null id throws
	 * NullPointerException.
	 */
	public Credential getPassword(String mid)  
	throws IOException {
		if (mid.equals("masterID")) {
			return getMasterPassword();
		} else {
			return getHighSecurityPassword();
		}
	}
	
	/**
	 * Writes every in-memory property to the record store; a ProcessException reaches the caller
	 * as an AppException.
	 */
	public void save() {
		try {
			store.initialize();
		} catch (ProcessException e) {
			throw new AppException(e.getMessage());
		}
	}
	
	/********************** Encryptioin Area ***********************
	 ***************************************************************/
	/**
	    * Encrypts the byte array data and returnes it
	    * 
	    * @param byte[] input data
	    * @param byte[] key attached to the data
	    * @return byte[] encrypted data
	    * @throws Exception in case of crypto failure in BufferedBlockCipher engine
	    */
	   public byte[] encrypt(byte[] data, byte[] key) throws Exception
	   {
	       BufferedBlockCipher cipher = new PaddedBlockCipher(new CbcBlockCipher(new AesEngine()));

	       // True selects encryption; decrypt must be given the same key bytes.
	       cipher.init(true, new ByteArrayData(key));

	       // Padded output is a whole number of 16-byte AES blocks, e.g. 20 bytes of data become
	       // 32.
	       byte[] out1 = new byte[cipher.getOutputSize(data.length)];
	       int oLen1 = cipher.processBytes(data, 0, data.length, out1, 0);
	       try
	       {
	           cipher.doFinal(out1, oLen1);
	       }
	       catch (CryptoException ce)
	       {
	       }
	       return out1;
	   }

	   /**
	    * Decrypts a byte array and returnes it
	    * 
	    * @param byte[] encrypted data
	    * @param byte[] key attached to the data
	    * @return byte[] decrypted data
	    * @throws Exception in case of crypto failure in BufferedBlockCipher engine
	    */
	   public byte[] decrypt(byte[] data, byte[] key) throws Exception {
		   
	       BufferedBlockCipher cipher = new PaddedBlockCipher(new CbcBlockCipher(new AesEngine()));
	   
	       // False selects decryption with the same key used by encrypt.
	       cipher.init(false, new ByteArrayData(key));
	   
	       byte[] out1 = new byte[cipher.getOutputSize(data.length)];
	       int oLen1 = cipher.processBytes(data, 0, data.length, out1, 0);
	       try {
	          cipher.doFinal(out1, oLen1);
	       } catch (CryptoException ce) {
	       }
	      return out1;
	   }
}
