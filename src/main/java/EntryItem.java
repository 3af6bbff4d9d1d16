/**
 * Marquee item whose element class is the eo type, loaded by name on first use and cached in a
 * static field; a missing class becomes NoClassDefFoundError.
 */
public class EntryItem extends MarqueeItem
{
  public static Class cachedClass2;

  public EntryItem(MenuCommand form, int i, int j, int k, boolean align, StyleContext theme)
  {
    super(form, i, j, k, align, false, theme);
  }

  public Class getElementClass() {
    if (cachedClass2 == null) {
      cachedClass2 = loadClass("eo");
    }
    return cachedClass2;
  }

  public static Class loadClass(String s)
  {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
