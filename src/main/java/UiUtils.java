/*
 * Fits strings into pixel widths measured with a Font, and draws images tiled or aligned.
 * truncateToWidth cuts a string to its longest fitting prefix. truncateWithSuffix can also append
 * a suffix or cut at a word break, and it records in the static truncated flag whether the suffix
 * was added. wrapWithSuffix reads that flag after each call to learn how many source characters a
 * line consumed. Because the flag is shared static state, each wrapWithSuffix step depends on the
 * truncateWithSuffix call just before it.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UiUtils
{
  private static boolean truncated = false;

  public static String truncateToWidth(String text, int maxWidth, Font font)
  {
    if (text == null)
      return null;
    if (text.length() == 0) {
      return text;
    }
    truncated = false;

    // Strings shorter than 32 characters that fit are returned at once; longer ones are measured
    // prefix by prefix even when they fit.
    if ((text.length() < 32) && (font.stringWidth(text) <= maxWidth))
    {
      return text;
    }

    String result = "";

    if (text.length() > 0) {
      int i = 1;
      // The prefix grows one character at a time until its width reaches maxWidth, then drops its
      // last character if it overshot. Example: with 10-pixel characters and maxWidth 25, the loop
      // stops at 3 characters (30 pixels) and the result keeps 2.
      while ((font.stringWidth(result) < maxWidth) && (i < text.length() + 1))
      {
        result = text.substring(0, i);
        i++;
      }

      if ((result.length() > 1) && (font.stringWidth(result) > maxWidth))
      {
        result = result.substring(0, result.length() - 1);
      }

    }

    return result;
  }

  public static String truncateWithSuffix(String text, String suffix, int maxWidth, Font font, boolean wholeWords)
  {
    if (text == null)
      return null;
    if (text.length() == 0) {
      return text;
    }
    truncated = false;

    // Leading spaces are removed before measuring, so the returned text starts after them.
    while (text.length() > 0 && text.charAt(0) == ' ')
    {
      text = text.substring(1, text.length());
    }

    if (font.stringWidth(text) <= maxWidth)
    {
      return text;
    }

    String result = "";

    boolean spaceFound = false;
    if (text.length() > 0) {
      int i = 1;
      // This loop stops one character before the end of text, then drops the prefix's last
      // character when it has more than one. Example: 10-pixel characters and maxWidth 25 stop at
      // 3 characters, and 2 remain.
      do {
        result = text.substring(0, i);
        i++;
      }
      while ((font.stringWidth(result) < maxWidth) && (i < text.length() - 1));

      if (result.length() > 1) {
        result = result.substring(0, result.length() - 1);
      }

    }

    int ix = 0;
    int lastSpace = -1;

    if (wholeWords) {
      for (ix = 0; ix < result.length() - 1; ix++) {
        if (text.charAt(ix) == ' ')
        {
          spaceFound = true;
          break;
        }
      }

      // Word handling applies only when the cut falls inside a word; if the next character is a
      // space, the prefix is returned as is, with truncated still false.
      if (result.length() < text.length() && text.charAt(result.length()) != ' ') {
        lastSpace = result.length() - 1;
        if (spaceFound) {
          // Walks back to the last space and keeps the text through that space; a space found only
          // at index 0 leaves the prefix uncut. No suffix is added here, so wrapWithSuffix
          // advances by the full returned length.
          while ((lastSpace >= 0) && (result.charAt(lastSpace) != ' '))
          {
            lastSpace--;
          }

          if (lastSpace > 0) {
            result = result.substring(0, lastSpace + 1);
          }

          return result;
        }

        ix = result.length();

        // Shrink until prefix plus suffix fits, keeping at least one character so that wrapping
        // moves on.
        while ((font.stringWidth(result.substring(0, ix) + suffix) > maxWidth) && (ix > 1)) {
          ix--;
        }

        truncated = true;

        result = result.substring(0, ix) + suffix;

        return result;
      }

      return result;
    }

    ix = result.length();

    // Without whole-word handling the prefix can shrink to nothing, leaving only the suffix.
    while ((font.stringWidth(result.substring(0, ix) + suffix) > maxWidth) && (ix > 0)) {
      ix--;
    }

    truncated = true;

    result = result.substring(0, ix) + suffix;

    return result;
  }

  /**
   * Splits str into lines that each fit width, or hold one character where none fits, using
   * truncateWithSuffix per line.
   */
  public static String[] wrapWithSuffix(String str, String suffix, int width, Font font, boolean byWords)
  {
    if (str == null) {
      return null;
    }
    if (str.length() == 0) {
      return new String[] { str };
    }

    truncated = false;
    String[] result = null;

    if ((str.length() < 32) && (font.stringWidth(str) <= width))
    {
      result = new String[1];
      result[0] = str;
    }
    else
    {
      int start = 0;
      Vector vector = new Vector();
      String line;
      String tmpl;
      while (start < str.length())
      {
        line = str.substring(start);

        // Skipped leading spaces also advance start, keeping it an index into str.
        while (line.length() > 0 && line.charAt(0) == ' ')
        {
          line = line.substring(1, line.length());
          start++;
        }
        if (line.length() == 0)
          break;

        tmpl = truncateWithSuffix(line, suffix, width, font, byWords);
        vector.addElement(tmpl);

        // When a suffix was added, only the characters taken from str count: "abc-" with the
        // suffix "-" advances start by 3.
        if (truncated)
        {
          start += tmpl.length() - suffix.length();
        }
        else {
          start += tmpl.length();
        }
      }
      result = new String[vector.size()];
      for (int i = 0; i < vector.size(); i++) {
        result[i] = ((String)vector.elementAt(i));
      }
    }
    return result;
  }

  public static void tileImage(Graphics g, Image img, int x, int y, int right, int bottom, boolean horizontal, boolean vertical)
  {
    // Horizontal alone repeats the image along one row while x stays left of right; vertical alone
    // repeats it down one column; both fill rows until bottom; neither draws nothing.
    if (!vertical)
    {
      if (horizontal)
      {
        int xa = x;
        while (xa < right) {
          g.drawImage(img, xa, y, Graphics.TOP | Graphics.LEFT);

          xa += img.getWidth();
        }
      }
    }
    else if (horizontal)
    {
      int ya = y;
      while (ya < bottom)
      {
        for (int xa = x; xa <= right; xa += img.getWidth())
        {
          g.drawImage(img, xa, ya, Graphics.TOP | Graphics.LEFT);
        }

        ya += img.getHeight();
      }
    }
    else
    {
      int ya = y;
      while (ya < bottom)
      {
        g.drawImage(img, x, ya, Graphics.TOP | Graphics.LEFT);

        ya += img.getHeight();
      }
    }
  }

  public static int alignOffset(int outer, int inner, boolean leading)
  {
    // Example: outer 100 and inner 40 give 30 when leading and 70 otherwise; the division rounds
    // toward zero.
    int offset = (outer - inner) / 2;
    if (leading)
    {
      return offset;
    }

    return outer - offset;
  }
}
