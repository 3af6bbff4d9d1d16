public class CategoryItem extends MarqueeItem
{
  public static Class cachedClass3;

  public CategoryItem(OwnedCommand command, int index, int x, int y, boolean selected, StyleContext theme)
  {
    super(command, index, x, y, selected, false, theme);
  }

  /**
   * Resolves ExtendedHandler once and caches it in a static field shared by all instances.
   */
  public Class getElementClass() {
    if (cachedClass3 == null) {
      cachedClass3 = loadClass("ExtendedHandler");
    }
    return cachedClass3;
  }

  /**
   * Turns the checked lookup failure into an unchecked NoClassDefFoundError.
   */
  public static Class loadClass(String s)
  {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
