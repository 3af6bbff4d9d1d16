/*
 * Decides at startup whether the app runs as a full version, starts a trial, or shows an
 * activation or reminder screen, and then handles the commands from those screens.
 * startRegistration reads stored settings through a CacheManager and sets two flags. activated
 * lets parked screens be shown, and registered stops onStop from saving the exit time. Screens
 * passed to setPendingScreen wait until activated is true, and verifyActivation or skipActivation
 * then release them through showPendingScreen. handleCommand and getActivationCode use objects
 * that startRegistration creates, so it has to run first.
 */
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class ActivationController implements Marker {
	private AppMidlet	midlet;
	/**
	 * Once true, setPendingScreen shows a handed-over screen at once instead of parking it.
	 */
	private boolean		activated	= false;
	/**
	 * When true, onStop leaves the stored exit time unchanged.
	 */
	private boolean		registered	= false;
	private CacheManager	regControler	= null;
	private ScreenManager2	actProcess		= null;

	/**
	 * Parked screen; showPendingScreen displays it once and then clears it.
	 */
	private Displayable	pendingScreen	= null;
	private Displayable	activationBackScreen		= null;
	/**
	 * Set by the most recent constructor call and returned by getInstance.
	 */
	private static ActivationController activationController = null;

	public ActivationController( AppMidlet midlet ) {
		this.midlet = midlet;
		activationController = this;
	}

	public void startRegistration(){
		System.out.println("start regcontroll");

	    /* Initialise our register / unlock process */
		regControler = new CacheManager();

		regControler.markUpdated();
		// Full version: both flags are set, no screen is shown and actProcess stays null.
		if ( regControler.getSettings().isFullVersion() ) {
			System.out.println("start regcontroll 0");
			activated	= true;
			registered	= true;
		} else {
			actProcess 		= new ScreenManager2( regControler.getSettings().getThemeId(),
								 regControler.loadImage(), this);

			// a new activation code has to be generated
			if( regControler.getSettings().isFirstStart() ) {
				System.out.println("start regcontroll 1"  );
				performActivation();
			} else {
				// The exit time is the decimal millisecond string written by onStop, and parseLong
				// throws NumberFormatException if it is not numeric.
				if ( !regControler.isUpdatedAfter( Long.parseLong( regControler.getSettings().getExitTime() ) ) ) {
					// Marking registered here keeps onStop from overwriting the saved exit time
					// while the activation screen is up.
					registered = true;
					System.out.println("start regcontroll 2");
					// show activation wizard
					AppScreen actscreen = actProcess.createActivationScreen("0114025", 
											regControler.getSettings().getRandomNumber() );
					this.midlet.switchScreen(actscreen);
				} else {
					long timeSinceFirstStart = Long.parseLong(
									   regControler.getSettings().getTrialPeriodEndtime() );

					// The trial end time is computed once in performActivation; of the three
					// branches below, only the last proceeds without a screen.
					if ( regControler.isModifiedAfter( timeSinceFirstStart ) ) {
						registered = true;
						System.out.println("start regcontroll 3");
						// show activation wizard
						AppScreen actscreen = actProcess.createActivationScreen("0114025", 
												   regControler.getSettings().getRandomNumber() );
						this.midlet.switchScreen(actscreen);
					} else if ( regControler.isRecentSince( timeSinceFirstStart ) ) {
						System.out.println("start regcontroll 4");
						// wizard showing reminder
						AppScreen actscreen = actProcess.createAppScreen(
							 regControler.daysSince( timeSinceFirstStart ),
							 "0114025", 
							 regControler.getSettings().getRandomNumber() );
						this.midlet.switchScreen(actscreen);
					} else {
						System.out.println("start regcontroll 5");
						// wizard not showing
						activated = true;
					}
				}
			}
		}
	}

	/**
	 * Tags are tested first, so a TaggedCommand with either tag never reaches the later checks.
	 * Because BACK is tested before the primary command, a primary command of type BACK would
	 * return to the previous screen instead of ending the app.
	 */
	public void handleCommand( Command c, Displayable currentScreen ) {
		System.out.println("ccccccc");
		// the command from activiation screen
		if ( ( c instanceof TaggedCommand ) 
		       && ( "Activation".equals( ( (TaggedCommand) c ).getTag() ) )) {
			System.out.println("bbbbbb");
			verifyActivation(currentScreen);

		} else if ( ( c instanceof TaggedCommand)
			    		&& ( "ByAppScreen".equals( ( (TaggedCommand ) c ).getTag() )) ) {
			skipActivation();
		} else if ( c == actProcess.getSecondaryCommand() ) {
			// Remembered so that a later BACK can return here from the info screen.
			activationBackScreen = currentScreen;
			showActivationInfo();
		} else if (c.getCommandType() == Command.BACK) {
			returnToPreviousScreen();
		} else if ( c == actProcess.getPrimaryCommand() ) {
			destroyApp();
		}
	}

	public boolean isActivated() {
		return activated;
	}

	public synchronized void showPendingScreen() {
		if (pendingScreen != null) {
			if (pendingScreen instanceof AppScreen) {
				( (AppScreen) pendingScreen ).refreshFields();
			}

			Display.getDisplay(midlet).setCurrent(pendingScreen);
			pendingScreen = null;
		}
	}

	/**
	 * If the app is not yet activated, the screen waits until a successful verifyActivation or
	 * skipActivation.
	 */
	public void setPendingScreen(Displayable pendingScreen) {
		this.pendingScreen = pendingScreen;

		if (activated) {
			showPendingScreen();
		}
	}

	public void onStop(){
		System.out.println("here");
		if (regControler != null) {
			if (!registered) {
				// Only unregistered runs record when the app was left; startRegistration reads
				// this value on the next start.
				regControler.getSettings().setExitTime( String.valueOf( System.currentTimeMillis() ) );
			}
			regControler.releaseResources();
		}
	}

	private void performActivation() {
		System.out.println("kkkkkkkkkk");
		String randomCode	= generateRandomCode();
		regControler.getSettings().setRandomNumber( randomCode );
		// The derived code is stored so that verifyActivation can compare user input against it.
		String activationCode = regControler.createEntry( randomCode, "0114025" );

		regControler.getSettings().setActivationCode( activationCode );
		System.out.println("activation code generated");
		regControler.getSettings().setFirstStart( false );
		// startRegistration later parses this value as a long.
		regControler.getSettings().setTrialPeriodEndtime( regControler.computeExpiry() );
		activated = true;
	}


	private void verifyActivation( Displayable currentScreen ) {
		System.out.println("actcode");
		String enteredCode = actProcess.getActivationCode( currentScreen );
		System.out.println( "actcode1" );
		
		if(enteredCode == "") {
			activated = false;
		}
		else {
			// On a match, the full version is persisted, so the next startRegistration takes the
			// first branch.
			if ( enteredCode.equals( regControler.getSettings().getActivationCode())) {
				System.out.println( "actcode1 " );
				regControler.getSettings().setFullVersion( true );
				activated = true;
				registered = true;

				// Erfolgreiche Aktivierung anzeigen und dann Applikation starten
				AlertScreen alert = actProcess.createSelectionItem( Strings.getString( 47 ), 
				                                  Strings.getString( 72 ), 2000,
				                                  regControler.loadIcon( 1 ) );

				// Danach aufgehaltene Applikation fortsetzen
				Display.getDisplay(midlet).setCurrent( alert );
				// If a screen is parked, it replaces the alert right away.
				showPendingScreen();
			} else {
				activated = false;
				System.out.println( "actcode2 " );
				// Fehlschlag anzeigen

				AlertScreen alert = actProcess.createSelectionItem( Strings.getString( 47 ), 
				                                  Strings.getString( 99 ), 2000,
				                                  regControler.loadIcon( 0 ) );

				Display.getDisplay(midlet).setCurrent( alert );

				// Warten bis der Alert-Screen zu Ende verarbeitet wird,
				// danach wird wieder der Aktivierungsbildschirm eingeblendet
				try {
					// Blocks the calling thread for up to 2000 ms, the alert's own timeout, before
					// putting the activation screen back.
					synchronized ( this ) { this.wait( 2000 ); }
				} catch ( InterruptedException e ) {
					; // nichts tun
				}
				Display.getDisplay( this.midlet ).setCurrent( currentScreen );
			}
		}

	}

	/**
	 * Unlike a successful activation, this leaves registered false, so onStop keeps saving the
	 * exit time.
	 */
	private void skipActivation() {
		activated = true;
		showPendingScreen();
	}

	public void showActivationInfo() {
		AppScreen act = actProcess.createInfoScreen(
				              Strings.getString( 47 ), getDescription(), "" );

		Display.getDisplay( midlet ).setCurrent( (Displayable) act );
	}

	private void returnToPreviousScreen() {
		Display.getDisplay(midlet).setCurrent(activationBackScreen);
		activationBackScreen = null;
	}

	private String generateRandomCode() {
		System.out.println("1");
		// Example: 0x1a2b3c4d becomes "1a2b3c4d", is cut to "1a2b" and ends as "1a2b17"; 0xab
		// becomes "ab00" and then "ab0017". The result is always six characters.
		String rndCode = Integer.toHexString( new Random().nextInt() );

		if ( rndCode.length() > 4 ) {
			System.out.println("2");
			rndCode = rndCode.substring( 0, 4 );
		}

		// toHexString can return a hex string with length < 4,
		// so it is padded with zeros at the end
		while( rndCode.length() < 4 ) {
			System.out.println("3");
			final int prefix = 0;
			rndCode = rndCode.concat(String.valueOf(prefix));
		}
		// append fixed suffix
		rndCode = rndCode.concat("17");

		System.out.println("randomcode " + rndCode);

		return rndCode;
	}

	private void destroyApp() {
		midlet.notifyDestroyed();
	}

	public static ActivationController getInstance() {
		return activationController;
	}

	public String getDescription() {
		return Strings.getString( 57 );
	}

	/**
	 * Returns the stored random code, not the derived activation code.
	 */
	public String getActivationCode() {
		return regControler.getSettings().getRandomNumber();
	}

	public boolean isRegistered() {
		return registered;
	}

}
