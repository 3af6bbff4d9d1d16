/**
 * <code>Selectable</code> interface.
 */
public interface Selectable {

  /**
   * Each implementing class decides what the boolean focus argument changes.
   */
  public void setActive(boolean focus);
}
