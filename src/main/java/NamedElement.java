/**
 * Exception carrying a message for the superclass plus a separately stored name.
 */
public abstract class NamedElement extends AppException
{
  private String name;

  public NamedElement(String s, String s1)
  {
    super(s);
    name = s1;
  }
}
