import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/** This is a customizable splash screen. You supply an animation as an Image array, the time in milliseconds it should take each frame to be shown, and then, for which keypress the user can quit the splash before all its frames have been shown, and for which you have to provide the corresponding key code on your platform. If requested, a hint is shown at the bottom of the screen that the user can press this key to skip the splash. After the splash has finished (either by all its frames having been shown, or by the user having pressed the skip key) the splash shows the next displayable, if it exists, calling notifyShown() on it first if it is an AppScreen.
*/
public class SplashCanvas
extends Canvas
implements Runnable
{
  private Image[] images = null;
  private int backgroundColor = 0xaaaaaa;
  private int currentIndex = 0;
  private MIDlet midlet;
  private int frameDelay;
  private boolean stopped = false;
  private boolean finished = false;
  private Displayable nextDisplayable;
  private boolean skipRequested = false;
  
  /**
   * These settings are static. Each constructor call or setSkippable overwrites them for every
   * SplashCanvas.
   */
  private static int defaultSkipKeyCode = -7;
  private static int skipKeyCode = defaultSkipKeyCode;
  private static boolean skippable = true;
  private static boolean showLeftArrow = false;
  private static boolean showRightArrow = true;
  
  /** @param skippable If this is true, a hint will be shown that the activation key (param is below), if pressed, will let the splash screen skip to the next displayable. */
  public SplashCanvas (MIDlet midlet, String animationFile, boolean skippable, boolean showRightArrow, boolean showLeftArrow, int activateSkippingKey, int delay, Displayable nextDisplayable)
    throws IOException
  {
    this(midlet, ImageCache.getInstance().loadAnimation(animationFile), skippable, showRightArrow, showLeftArrow, activateSkippingKey, delay, nextDisplayable);
  }
  
  /** @param skippable If this is true, a hint will be shown that the activation key (param is below), if pressed, will let the splash screen skip to the next displayable. */
  public SplashCanvas (MIDlet midlet, Image[] animation, boolean skippable, boolean showRightArrow, boolean showLeftArrow, int activateSkippingKey, int delay, Displayable nextDisplayable)
  {
    super();
    
    setFullScreenMode(true);
    SplashCanvas.skippable = skippable;
    SplashCanvas.showRightArrow = showRightArrow;
    SplashCanvas.showLeftArrow = showLeftArrow;
    SplashCanvas.skipKeyCode = activateSkippingKey;
    frameDelay = delay;
    this.midlet = midlet;
    this.nextDisplayable = nextDisplayable;
    
    images = animation;
  }
  
  /** Draws the animation and the skipping hint(s). */
  public synchronized void paint (Graphics g)
  {
    if (!stopped)
    {
      g.setColor(backgroundColor);
      g.fillRect(0, 0, getWidth(), getHeight());
      // The HCENTER anchor at width/2 centres the frame horizontally. A 100 px frame on a 320 px
      // screen has its top at y=110.
      g.drawImage(images[currentIndex], getWidth() / 2, (getHeight() - images[currentIndex].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
      
      if (skippable)
      {
        if (showLeftArrow)
        {
          int x1, y1, x2, y2, x3, y3;
          
          // Draws a downward triangle with its tip 2 px above the bottom and its base 6 px higher,
          // spanning x=6 to x=18. The right arrow mirrors it from the right edge.
          x1 = 12;
          y1 = getHeight() - 2;
          x2 = 6;
          y2 = getHeight() - 2 - 6;
          x3 = 18;
          y3 = y2;
          
          g.drawLine(x1, y1, x2, y2);
          g.drawLine(x1, y1, x3, y3);
          g.drawLine(x2, y2, x3, y3);
        }
        
        if (showRightArrow)
        {
          int x1, y1, x2, y2, x3, y3;

          x1 = getWidth() - 12;
          y1 = getHeight() - 2;
          x2 = getWidth() - 6;
          y2 = getHeight() - 2 - 6;
          x3 = getWidth() - 18;
          y3 = y2;
          
          g.drawLine(x1, y1, x2, y2);
          g.drawLine(x1, y1, x3, y3);
          g.drawLine(x2, y2, x3, y3);
        }
      }
    }
  }
  
  /** Loops through the images and waits <em>delay</em> milliseconds after each one. */
  public void run ()
  {
    finished = false;
    
    // Blocks for about images.length × frameDelay ms, so 10 frames at 100 ms take about a second.
    // It should therefore run on its own thread.
    Display.getDisplay(midlet).setCurrent(this);
    
    // A skip request is checked before each frame.
    for (int i = 0; i < images.length && !skipRequested; i++)
    {
      currentIndex = i;
      repaint();
      
      synchronized (this)
      {
        try
        {
          // wait releases the lock, so keyPressed can cut the delay short with notifyAll. A
          // frameDelay of 0 waits until a skip key is pressed.
          if (!skipRequested) wait(frameDelay);
        }
        catch (InterruptedException e)
        {
        }
      }
    }
    
    // Set before switching, so any later paint draws nothing.
    stopped = true;
    
    showNextDisplayable();
    
    // Set only after the switch. setNextDisplayable called after this point shows its argument
    // directly.
    finished = true;
  }
  
  /** If a skip activation key has been pressed, notifies the run thread about that fact (see run()). */
  public void keyPressed (int keyCode)
  {
    if (skippable && keyCode == skipKeyCode)
    {
      synchronized (this)
      {
        // Set under the same lock that run waits on, so the waiting thread sees the flag when
        // notified.
        skipRequested = true;
        notifyAll();
      }
    }
  }
  
  /** If this splash has already finished, the next displayable is shown immediately. */
  public void setNextDisplayable (Displayable d)
  {
    nextDisplayable = d;
    
    if (finished)
    {
      showNextDisplayable();
    }
  }
  
  /** @returns TRUE when the splash has finished running. */
  public boolean isFinished () {return finished;}
  
  /** @param skippable If this is true, a hint will be shown that the activation key (param is below), if pressed, will let the splash screen skip to the next displayable. */
  public void setSkippable (boolean skippable)
  {
    SplashCanvas.skippable = skippable;
    repaint();
  }
  
  /** Shows this splash. */
  public void show ()
  {
    showSelf();
  }
  
  private void showNextDisplayable ()
  {
    // With no next displayable, the stopped and blank splash stays current.
    if (nextDisplayable != null)
    {
      // notifyShown is called before the screen becomes current.
      if (nextDisplayable instanceof AppScreen)
      {
        ((AppScreen)nextDisplayable).notifyShown();
      }
      
      Display.getDisplay(midlet).setCurrent(nextDisplayable);
    }
  }
  
  private void showSelf ()
  {
    Display.getDisplay(midlet).setCurrent(this);
    repaint();
  }
}
