/**
 * Exception type whose optional message is passed to ConfigException.
 */
public class DefaultItem extends ConfigException
{
  public DefaultItem()
  {
  }

  public DefaultItem(String message)
  {
    super(message);
  }
}
