import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates tokens of text split on any char of delimiters, optionally returning each delimiter
 * as its own one-char token.
 */
public class DelimitedEnumerator implements Enumeration
{
    private int position = 0;
    private int tokenStart = -1;
    private int length;
    private String text;
    private String delimiters;
    private boolean returnDelimiters;
    private boolean hasPeeked = false;
    private char maxDelimiter;

    /**
     * Caches the highest delimiter char so scans can reject larger chars without searching the
     * delimiter string; zero when delimiters is null.
     */
    private void computeMaxDelimiter()
    {
        if (delimiters == null) {
            maxDelimiter = 0;
            return;
        }

        char m = 0;
        for (int i = 0; i < delimiters.length(); i++) {
            char c = delimiters.charAt(i);
            if (m < c)
                m = c;
        }
        maxDelimiter = m;
    }

    public DelimitedEnumerator(String text, String delim, boolean returnDelims)
    {
        this.text = text;
        // Length is cached once, so text must be non-null and is not re-read for size.
        this.length = text.length();
        delimiters = delim;
        returnDelimiters = returnDelims;
        computeMaxDelimiter();
    }

    public DelimitedEnumerator(String text, String delim)
    {
        this (text, delim, false);
    }

    private int skipDelimiters(int startPos)
    {
        if (delimiters == null)
            throw new NullPointerException();

        int position = startPos;
        // When returnDelimiters is set nothing is skipped, since delimiters become tokens
        // themselves.
        while (!returnDelimiters && position < length) {
            char c = text.charAt(position);
            if ( c > maxDelimiter || delimiters.indexOf(c) < 0 )
                break;
            position++;
        }
        return position;
    }

    private int scanToken(int startPos)
    {
        int position = startPos;
        while (position < length) {
            char c = text.charAt(position);
            if ( c <= maxDelimiter && delimiters.indexOf(c) >= 0 )
                break;
            position++;
        }
        // With returnDelimiters, a token starting on a delimiter is that single char, e.g. "a,b"
        // yields "a", ",", "b".
        if (returnDelimiters && startPos == position) {
            char c = text.charAt(position);
            if ( c <= maxDelimiter && delimiters.indexOf(c) >= 0 )
                position++;
        }
        return position;
    }

    /**
     * Returns <code>true</code> if and only if there is at least one token
     * in the string after the current element.
     *
     * @return  <code>true</code> if and only if there is a token after the
     *          current token in the string; <code>false</code> otherwise.
     */
    public boolean hasMoreTokens() {
        // Stores the skip result so the next nextToken can start there without scanning again.
        tokenStart = skipDelimiters(position);
        return (tokenStart < length);
    }

    /**
     * Returns the next token from the object and moves the internal
     * position past the new token.
     */
    public String nextToken()
    {
        position = (tokenStart >= 0 && !hasPeeked) ?
            tokenStart : skipDelimiters(position);
        hasPeeked = false;
        // Cleared so a start found by hasMoreTokens is used only once.
        tokenStart = -1;

        /* Is the new position indicate the end of the string? */
        if (position >= length) {
            throw new NoSuchElementException();
        }

        int start = position;
        position = scanToken(position);
        return text.substring(start, position);
    }

    /**
     * Returns <code>true</code> if and only if there is at least one token
     * in the string after the current position.
     *
     * @return  <code>true</code> if and only if there is a token after the
     *          current token in the string; <code>false</code> otherwise.
     */
    public boolean hasMoreElements() {
        return hasMoreTokens();
    }

    /**
     * Returns the same value as the <code>nextToken</code> method.
     *
     * @return     the next token in the string.
     * @exception  NoSuchElementException  if there are no more tokens in this
     *                   tokenizer's string.
     */
    public Object nextElement() {
        return nextToken();
    }

}
