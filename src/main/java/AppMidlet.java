import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public abstract class AppMidlet
    extends MIDlet 
{
    private ActivationController displayHost;
    private SplashCanvas splash;
    private String appTitle;
    private boolean started=false;
    private Lifecycle rootScene=null;
    
    /**
     * appTitle is shown on the splash canvas.
     */
    public AppMidlet(String appTitle) {
        this.appTitle = appTitle;
    }
    
    
    public abstract Lifecycle createRootScreen(AppMidlet midlet);
    
    public void startApp() {
        // started stops a second startApp, such as one after a pause, from rebuilding the
        // application.
        if (!started) {
            started=true;
            try 
            {
                splash = new SplashCanvas(this,appTitle,false, true, false, -7, 2000,null);
                splash.show();
                new Thread(splash).start();  
                displayHost = new ActivationController(this);
                displayHost.startRegistration();
                rootScene = createRootScreen(this);
                rootScene.start();
            } 
            catch (IOException e) {
                // give up if resources not found.
            }
        }
    }
    

    /**
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    public void pauseApp() {
        // Stops the root scene on every pause.
        rootScene.stop();
    }
    
    /**
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public void destroyApp(boolean unconditional) {
        System.out.println("destroy");
        if (displayHost != null) {
            displayHost.onStop();
        }
        notifyDestroyed();
    }


    public void showScreen(AppScreen screen) {
        // Before the display host is activated, the screen is only stored as pending.
        if (!displayHost.isActivated()) {
            // not activated yet: the display host keeps the screen pending
            System.out.println("kkk");
            displayHost.setPendingScreen((Displayable) screen);
        }
        else {
            // while the splash canvas is still running it shows the screen when done
            if (splash == null || splash.isFinished()) {
                waitAndShow(screen);
            }
            else {
                splash.setNextDisplayable((Displayable) screen);
                splash.setSkippable(true);
            }

        }    
    }
    

    

    public void switchScreen(AppScreen screen) {
        System.out.println("in");
        if (splash == null || splash.isFinished()) {
            waitAndShow(screen);
        }
        else {
            splash.setNextDisplayable((Displayable) screen);
            splash.setSkippable(true);
        }
    }    
    
    /**
     * setCurrent is only a request, so it is repeated every 250 ms until the display reports the
     * screen as current. This blocks the calling thread until then. The screen shown before is
     * then told it is hidden.
     */
    private void waitAndShow(AppScreen screen) {
        Displayable previous = Display.getDisplay(this).getCurrent();
        screen.notifyShown();
        Display.getDisplay(this).setCurrent((Displayable) screen);
        while (Display.getDisplay(this).getCurrent()!= screen) {
                synchronized(this) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) { }
                    Display.getDisplay(this).setCurrent((Displayable) screen);
                }
        }
        if (previous instanceof AppScreen && previous != screen) {
            ((AppScreen) previous).notifyHidden();
        }
    }
    
    

    
    /**
     * exit the program
     */
    public void exit() {
        destroyApp(true);
    }

	
}
