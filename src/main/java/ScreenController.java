/*
 * Abstract controller that takes LCDUI commands and hands each one to a new thread. There, quick
 * repeats are filtered out and the rest go to the subclass's onCommand and then to the optional
 * ScreenListener. The constructor creates an AppContext from the MIDlet and a Navigator bound to
 * this controller. The repeat filter's state (last screen, item and time) is read and written on
 * those worker threads.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public abstract class ScreenController implements CommandListener,ViewableScreen {
    
    private Displayable lastDisplayable = null;
    
    
    /**
     * Time of the last accepted command. Together with lastDisplayable and lastItem, it forms the
     * repeat filter.
     */
    private long lastCommandTime = System.currentTimeMillis();
    
    
    
    private Component lastItem = null;
    
    private AppContext appContext = null;
    
    private Navigator navigator = null;
    
    
    
    private ScreenListener screenListener;
    
    public ScreenController(MIDlet midlet,ScreenListener listener){
        
        appContext = new AppContext(midlet);
        navigator = new Navigator(appContext,this);
        this.screenListener = listener;
        
    }
    
    /**
     * synchronized covers only starting the thread. handleCommand itself runs unsynchronized on
     * the worker, so the event thread returns at once.
     */
    public synchronized void commandAction(final Command c, final Displayable d) {        
        Thread t = new Thread(new Runnable(){
            private final Command savedCommand = c;
            private final Displayable savedDisplayable = d;
            public void run(){
                ScreenController.dispatchCommand(ScreenController.this,savedCommand, savedDisplayable);
            }
        });
        t.setPriority(Thread.NORM_PRIORITY);
        t.start();
    }
    
    
    private void handleCommand(Command c, Displayable d) {
        try{
            Component item = null;
            // Only ItemProvider screens yield an item. For any other screen, item stays null, so
            // repeats are compared on the screen alone.
            if(d instanceof ItemProvider){
                item = ((ItemProvider)d).getItem();
            }
            
            // ignore repeated commands on the same screen and item within 350 ms
            if((lastDisplayable ==  d) && (lastItem == item)){
                // A dropped command does not update lastCommandTime, so the window counts from the
                // last accepted one. Example: a repeat 200 ms later is dropped, while one 400 ms
                // later passes.
                if(System.currentTimeMillis() - lastCommandTime < 350) return;
            }
            lastCommandTime = System.currentTimeMillis();
            lastDisplayable = d;
            lastItem = item;
            
            // onCommand runs before the listener. If it throws, the listener is skipped and the
            // exception is only printed.
            onCommand(c,d);
            if(screenListener !=  null) screenListener.onCommand(c,d);
        }catch(Exception e){
            e.printStackTrace();
        }
        
    }
    
    public abstract void onCommand(Command c, Displayable d);
    
    
    /**
     * @return Returns the appContext.
     */
    public AppContext getAppContext() {
        return appContext;
    }
    
    
    /**
     * @return Returns the navigator.
     */
    public Navigator getNavigator() {
        return navigator;
    }
    
    
    /**
     * Static entry point that the anonymous Runnable uses to reach the private handleCommand.
     */
    public static void dispatchCommand(ScreenController sc, Command c, Displayable d){
        sc.handleCommand(c,d);
    }
}
