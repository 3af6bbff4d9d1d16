/**
 * Combines Lifecycle and ScreenListener without adding members, for types that need both.
 */
public interface ViewableScreen extends Lifecycle,ScreenListener {


}
