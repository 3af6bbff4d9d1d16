import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <code>Strings</code> is the central access point for localized
 * strings.
 */
public final class Strings {

	private static short[][] charIndex;
	private static String[][] groupedStrings;
	private static String[] strings;
	private static String[] keys;
	private static String[] values;
	private static boolean loaded = false;
	private static boolean loadFailed = false;

	public static String appTitle = null;
	public static String appVendor = null;
	public static String appVersion = null;
	public static String appName = null;

	public static String unknownLabel = "?";

	public static char thousandsSeparator = (char)0x002C;
	public static char percentSign = (char)0x0025;
	public static char listSeparator = (char)0x002C;
	public static char decimalSeparator = (char)0x002E;
	public static char decimalSeparatorAlt = (char)0x002E;
	public static char zeroDigit = (char)0x0030;
	public static char minusSign = (char)0x002D;

	public static String languageName = "English";
	public static String languageCode = "en";


	/**
	 * Only "/en.loc" is read. On failure loaded stays false, so the next getString tries again.
	 */
	private static void loadBundle() {
		try {
			loadResource("/en.loc");
			loaded = true;
			loadFailed = false;
		} catch (IOException ex) {
			loadFailed = true;
		}
	}


	/**
	 * Returns the localized string for the given
	 * integer also known as string's key.
	 *
	 * @param  key  the key identifying the localized string
	 * @return the string resource in the current locale
	 */
	public static final String getString(int key) {
		// Until a load succeeds, every key yields an empty string.
		if (!loaded) {
			loadBundle();
			if (loadFailed) {
				return "";
			}
		}
		// A key outside the loaded table throws ArrayIndexOutOfBoundsException.
		return strings[key];
	}


	/**
	 * Loads the specified resource and reads the localized strings from it.
	 *
	 * @param path  the path to the resource
	 * @exception IOException if the resource is missing or an I/O error occurs
	 */
	public static void loadResource(String path) throws IOException {
		// path.getClass() is String.class; the leading '/' makes the name absolute from the
		// resource root.
		InputStream in = path.getClass().getResourceAsStream(path);

		if (in == null) {
			throw new IOException();
		}
		try {
			readBundle(new DataInputStream(in));
		} finally {
			in.close();
		}
    }


	/**
	 * Reads the localized strings from the given input stream.
	 *
	 * @param in  the input stream
	 * @exception IOException if an I/O error occurs
	 */
	public static void readBundle(DataInputStream in) throws IOException {
		int i, j, n, m;

		// Sections come in fixed order: indexed strings, key/value pairs, grouped strings, then an
		// optional locale block. An index in this first section is the key getString takes.
		n = in.readInt();
		String[] strings = new String[n];
		for (i = 0; i < n; i++) {
			strings[i] = in.readUTF();
		}
		// Each section replaces its static field as soon as it is read, so a later failure leaves
		// earlier sections already swapped in.
		Strings.strings = strings;

		n = in.readInt();
		String[] keys = new String[n];
		String[] values = new String[n];
		for (i = 0; i < n; i++) {
			keys[i] = in.readUTF();
			values[i] = in.readUTF();
		}
		Strings.keys = keys;
		Strings.values = values;

		n = in.readInt();
		String[][] groupedStrings = new String[n][];
		short[][] charIndex = new short[n][];
		for (i = 0; i < n; i++) {
			// One unsigned byte, so a group holds at most 255 strings. It must hold at least one,
			// since m - 1 sizes the index array.
			m = in.readUnsignedByte();
			String[] gstrings = new String[m];
			for (j = 0; j < m; j++) {
				gstrings[j] = in.readUTF();
			}
			short[] gcharIndex = new short[m - 1];
			for (j = 0; j < m - 1; j++) {
				gcharIndex[j] = (short) in.readUnsignedByte();
			}
			groupedStrings[i] = gstrings;
			charIndex[i] = gcharIndex;
		}
		Strings.charIndex = charIndex;
		Strings.groupedStrings = groupedStrings;

		// The locale block is read when the stream holds one; otherwise the defaults above stay.
		if (in.available() > 0) {
			languageCode = in.readUTF();
			languageName = in.readUTF();
			// Read in exactly the order the file writes them.
			minusSign = in.readChar();
			zeroDigit = in.readChar();
			decimalSeparatorAlt = in.readChar();
			decimalSeparator = in.readChar();
			listSeparator = in.readChar();
			percentSign = in.readChar();
			thousandsSeparator = in.readChar();
			unknownLabel = in.readUTF();

			String name = in.readUTF();
			// An empty name means the three app fields are not present in the stream.
			if (name.length() > 0) {
				appName = name;
				appVersion = in.readUTF();
				appVendor = in.readUTF();
				appTitle = in.readUTF();
			} else {
				appName = null;
				appVersion = null;
				appVendor = null;
				appTitle = null;
			}
		}
		// Set here too, so calling readBundle directly marks the bundle ready.
		loaded = true;
		loadFailed = false;
    }


}
