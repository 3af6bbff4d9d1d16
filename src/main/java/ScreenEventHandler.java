/**
 * Single-method callback that receives an AppScreen together with an AppContext.
 */
public interface ScreenEventHandler {

     void handle(AppScreen screen,AppContext context);


}
