/*
 * Splits text into lines, either by a separator character or by pixel width measured with a Font.
 * wrapText returns the text unchanged when it fits and contains no newline. Otherwise it cuts at
 * newlines itself and hands each piece that is too wide to wrapSegment, which breaks at the last
 * space or tab, or mid-word when there is none. The first line may use its own width, and every
 * later line uses the second width.
 */
import javax.microedition.lcdui.Font;

public final class TextWrapper
{
  public static String[] splitString(String s, char c)
  {
    char[] chars = s.toCharArray();

    int head = 0;
    int tail = 0;
    ObjectList parts = null;

    // Each separator closes the part that began after the previous one. Example: "a,b,c" with ','
    // gives "a", "b" and then, after the loop, "c"; with no separator the input comes back as its
    // only element.
    for (int i = 0; i < chars.length; i++)
    {
      if (chars[i] == c)
      {
        head = tail;
        tail = i;

        if (parts == null) {
          parts = new ObjectList();
        }

        parts.add(new String(chars, head, tail - head));
        tail++;
      }
    }

    if (parts == null) {
      return new String[] { s };
    }
    parts.add(new String(chars, tail, chars.length - tail));

    return (String[])parts.toArray(new String[parts.size()]);
  }

  public static String[] wrapText(String s, Font font, int firstLineWidth, int secondLineWidth)
  {
    // Non-positive widths disable wrapping and return the whole text as one line.
    if ((firstLineWidth <= 0) || (secondLineWidth <= 0)) {
      return new String[] { s };
    }

    boolean isMultiline = s.indexOf('\n') != -1;
    int textWidth = font.stringWidth(s);

    if ((textWidth <= firstLineWidth) && (!isMultiline))
      return new String[] { s };
    ObjectList lines;
    int lineWidth;
    String line;
    if (!isMultiline)
    {
      wrapSegment(s, font, textWidth, firstLineWidth, secondLineWidth, lines = new ObjectList());
    }
    else
    {
      lines = new ObjectList();
      char[] chars = s.toCharArray();

      int lineStart = 0;
      lineWidth = firstLineWidth;
      int ch = 32;

      for (int pos = 0; pos < chars.length; pos++) {
        ch = chars[pos];

        // A line ends at each newline or at the last character; a last character that is not a
        // newline stays in the line.
        if ((ch == 10) || (pos == chars.length - 1))
        {
          if (pos == chars.length - 1 && ch != 10) {
            line = new String(chars, lineStart, pos + 1 - lineStart);
          }
          else {
            line = new String(chars, lineStart, pos - lineStart);
          }

          int segmentWidth = font.stringWidth(line);

          if (segmentWidth <= lineWidth) {
            lines.add(line);
          }
          else {
            wrapSegment(line, font, segmentWidth, lineWidth, secondLineWidth, lines);
          }

          lineStart = pos + 1;
          // Only the first line gets firstLineWidth; every line after it uses secondLineWidth.
          lineWidth = secondLineWidth;
        }
      }

      // A trailing newline adds an empty final line, so "ab\n" yields "ab" and "".
      if (ch == '\n') {
        lines.add("");
      }
    }

    return (String[])lines.toArray(new String[lines.size()]);
  }

  /**
   * Appends the lines of s to lines, breaking once the running width reaches lineWidth. After the
   * first break every line uses nextLineWidth.
   */
  public static void wrapSegment(String s, Font font, int textWidth, int lineWidth, int nextLineWidth, ObjectList lines)
  {
    char[] chars = s.toCharArray();

    int start = 0;
    int widthAtSpace = 0;
    int width = 0;
    int lastSpace = -1;

    for (int i = 0; i < chars.length; i++) {
      char ch = chars[i];
      width += font.charWidth(ch);

      if (ch == '\n') {
        lines.add(new String(chars, start, i - start));
        int next = i + 1;
        width = 0;
        start = i + 1;
        lastSpace = -1;
        lineWidth = nextLineWidth;
        i = next;
      }
      else {
        // A break needs at least one earlier character; when no space has been seen, the line is
        // cut just before the current character.
        if ((width >= lineWidth) && (i > 0))
        {
          if (lastSpace == -1) {
            i--;

            System.out.println("value=" + s + ", i=" + i + ", startPos=" + start);

            lines.add(new String(chars, start, i + 1 - start));
            width = 0;
            start = i + 1;
          }
          else
          {
            // break the line at the last space or tab
            width -= widthAtSpace;

            // Subtracting the width up to and including the space leaves the width of the
            // characters after it, which move to the next line.
            lines.add(new String(chars, start, lastSpace - start));

            start = lastSpace + 1;
            lastSpace = -1;
          }

          lineWidth = nextLineWidth;
          continue;
        }

        // Only spaces and tabs are recorded as break points.
        if ((ch != ' ') && (ch != '\t')) {
          continue;
        }
        lastSpace = i;
        widthAtSpace = width;
      }
    }

    // Whatever follows the last break, even if empty, becomes the final line.
    lines.add(new String(chars, start, chars.length - start));
  }
}
