/**
 * Adds no members of its own to ScreenBase.
 */
public class EmptyScreen extends ScreenBase {

}
