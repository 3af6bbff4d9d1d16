/**
 * Loops forever, repainting the current screen when it has changed and refreshing each registered
 * component whose tick returns true. It sleeps 100 ms at first, 300 ms after a pass with no
 * current screen, and 100 ms again after a repaint. Other throwables are printed and the loop goes
 * on.
 */
public class UiUpdateThread extends Thread {
	
	public static boolean clearPending = false;
	
	
	public void run () {
		long interval = 100;
		while(true) {
			try 
			{
				Thread.sleep(interval);
				CanvasScreen current = Theme.currentScreen;
				if(current == null)
				{
					if(clearPending)
					{
						Theme.clearCache();
						clearPending = false;						
					}
					interval = 300;
				}
				else
				{
					if(current.hasChanged()) {
						current.repaint();
						interval = 100;
					}
					if(listeners != null) {
						// The pass runs over an array taken from the list.
						Object[] l = listeners.toArray();
						for(int i = 0; i < l.length; i++) {
							Component c = (Component) l[i];
							// A null entry ends the pass over the rest of the array.
							if(c == null)
								break;
							if(c.tick()) {
								c.refresh();
							}
						}
					}
					if(clearPending)
					{
						// With clearPending set, a screen that is no longer displayed is dropped,
						// so the next pass clears the cache.
						if(Theme.display.getCurrent() != current)
						{
							Theme.currentScreen = null;
						}
					}
				}
			}
			catch (InterruptedException e) {/*OK*/}
			catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
	
	private static ObjectList listeners;
	
	public static void register(Component c) {
		if(listeners == null) {
			listeners = new ObjectList();
		}
		listeners.add(c);
	}

	public static void unregister(Component c) {
		if(listeners != null) {
			listeners.remove(c);
		}
	}

}
