/**
 * Handles an event for a screen within an application context.
 */
public interface EventHandler2 {

     void handle(AppScreen screen,AppContext context);


}
