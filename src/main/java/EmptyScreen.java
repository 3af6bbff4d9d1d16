/**
 * Adds no members of its own to BaseScreen.
 */
public class EmptyScreen extends BaseScreen {

}
