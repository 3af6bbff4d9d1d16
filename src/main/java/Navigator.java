/**
 * Holds the context and the controller whose screens it moves between.
 */
public class Navigator {

    private AppContext context;
    private ScreenController controller;

    public Navigator(AppContext context, ScreenController controller) {
        this.context = context;
        this.controller = controller;
    }
}
