import javax.microedition.lcdui.Display;

/**
 * Main MIDlet implementation that serves as a shell for the mobile safe
 * application.
 * 
 */

public class MobileSafeMidlet extends AppMidlet {

	/**
	 * Passes "splash" to the base class, then loads the string table named after the lowercased
	 * device locale, e.g. "en-US" gives "/en-us.loc".
	 */
	public MobileSafeMidlet()
	{
		super ("splash");
		
		String locale = System.getProperty("microedition.locale");
		// A missing or unreadable table is only logged, so construction still completes.
		try {
			locale = locale.toLowerCase();
			Strings.loadResource("/" + locale + ".loc");
		} catch (Exception ex) {
			System.out.println("Locale.loadTranslations(ERROR);");
		}
	}
	
	/**
	 * This method creates the instance of the root screen to be displayed
	 * to the user.
	 * 
	 * @param midlet The MIDlet instance that the application is running in.
	 *  
	 * @return An instance of a {@link Lifecycle} based object that will
	 * control the operation of the root screen.
	 * @see Lifecycle
	 */
	public Lifecycle createRootScreen(AppMidlet midlet) 
	{
		return new MenuController(this);
	}
	
	
	/**
	 * This method is called when the application starts and is part of the 
	 * implementation of the <code>MIDlet</code> interface. Stores the display
	 * and calls startApp on the base class.
	 */
	public final void startApp() 
	{
		// The display is stored before delegating, so it is already set when the base class's
		// startApp runs.
		Theme.display = Display.getDisplay(this);
		super.startApp();
	}

	/**
	 * This method is called when the application is paused and is part of 
	 * the implementation of the <code>MIDlet</code> interface. Calls pauseApp
	 * on the base class. 
	 */
	public final void pauseApp() 
	{
		super.pauseApp();
	}
	
	/**
	 * This method is called when the application is destroyed and is part 
	 * of the implementation of the <code>MIDlet</code> interface.
	 * 
	 * @param unconditional if true then the MIDlet must cleanup and release
	 * all resources and must prepare to die.
	 */
	public final void destroyApp(boolean unconditional) 
	{
		super.destroyApp(unconditional);
	}
}
