/**
 * Marker for an observer of a component's style changes. While a component has one, its screen
 * hears of focus styles being applied and removed.
 */
public interface ItemObserver {
}
