/**
 * Exception type whose optional message is passed to AppException4.
 */
public class SimpleTextItem extends AppException4
{
  public SimpleTextItem()
  {
  }

  public SimpleTextItem(String message)
  {
    super(message);
  }
}
