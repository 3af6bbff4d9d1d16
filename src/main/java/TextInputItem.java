/*
 * Canvas-drawn text field that shows its text inline with a blinking cursor and hands full editing
 * to an LCDUI TextBox. Numeric fields append digit keys directly. Other fields open the TextBox on
 * a digit key, -8 or fire. The TextBox's OK or cancel command copies back or restores the text and
 * returns to the remembered screen. Password fields keep the real text in plainText and display
 * one '*' per character. The constraints decide masking, direct numeric entry and locking, and
 * tick toggles the cursor every 500 ms while focused and editable.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class TextInputItem extends TextBlock implements CommandListener {

	public static Command backCommand = new Command(
			Strings.getString(19), Command.ITEM, 2);

	public String label;

	/**
	 * 0xffffffff equals -1, which lets applyTheme fall back to the text colour when no cursor
	 * colour is styled.
	 */
	private int cursorColor = 0xffffffff;

	/**
	 * Last cursor character seen in the theme. An unchanged style value then does not overwrite a
	 * cursorChar set directly.
	 */
	private char lastCursorChar = '|';

	public char cursorChar = '|';

	public boolean cursorVisible = false;

	private long lastBlinkTime = 0l;

	private TextBox textBox;

	private int baseWidth, baseHeight;

	private boolean numeric;

	private boolean masked;

	private int constraints;

	/**
	 * Real text of a password field; text then holds the asterisks.
	 */
	private String plainText;

	public char maskChar = ';';

	public boolean blinkEnabled = true;

	/**
	 * Derived from TextField.UNEDITABLE. It hides the cursor, stops blinking, omits the cancel
	 * command and makes OK leave the text unchanged.
	 */
	public boolean locked = false;

	/**
	 * Limit for the TextBox and for direct numeric entry.
	 */
	private int maxSize;

	public TextInputItem(String label, String text, int maxSize,
			int constraints, StyleContext styleSource) {
		super(label, text, 3, styleSource);
		this.constraints = constraints;
		this.maxSize = maxSize;
		if (label != null) {
			this.label = label;
		} else {
			this.label = "Input";
		}

		// masked is set before setText3, so the initial text is stored in plainText and shown as
		// asterisks.
		if ((constraints & TextField.PASSWORD) == TextField.PASSWORD) {
			masked = true;
			setText3(text);
		}

		if (((constraints & TextField.NUMERIC) == TextField.NUMERIC)
				&& ((constraints & TextField.DECIMAL) != TextField.DECIMAL)) {
			numeric = true;
		}

		// Also derives locked from the UNEDITABLE flag.
		setConstraints(constraints);
	}

	/**
	 * Built lazily on the first edit and seeded with the unmasked text; cancel is offered only
	 * when not locked.
	 */
	private void createTextBox() {
		String title = label;
		String text = masked ? plainText : this.text;
		textBox = new TextBox(title, text, maxSize, constraints);
		textBox.addCommand(Theme.okCommand);
		if (locked == false)
			textBox.addCommand(Theme.cancelCommand);
		textBox.setCommandListener(this);
	}

	/**
	 * Password fields return the real text rather than the asterisks; other fields turn a null
	 * text into "".
	 */
	public String getText2() {
		if (masked)
			return plainText;
		if (text == null)
			return "";
		else
			return text;
	}

	/**
	 * An open TextBox receives the raw text before masking. Example: "abc" on a password field
	 * stores "abc" in plainText and displays "***"; null stays null.
	 */
	public void setText3(String text) {
		if (textBox != null)
			textBox.setString(text);
		if (masked) {
			this.plainText = text;
			if (text != null) {
				int textLength = text.length();
				StringBuffer stringBuffer = new StringBuffer(textLength);
				for (int i = 0; i < textLength; i++) {
					stringBuffer.append('*');
				}
				text = stringBuffer.toString();
			}
		}
		setText2(text);
	}

	public void setTextChars(char[] ch, int offset, int length) {
		char[] chars = new char[length];
		System.arraycopy(ch, offset, chars, 0, length);
		setText3(new String(chars));
	}

	/**
	 * For password fields this counts the asterisks, which has the same length as the real text.
	 */
	public int getTextLength() {
		return text == null ? 0 : text.length();
	}

	/**
	 * No-op hook, called after a TextBox edit with the new text length.
	 */
	public void onFocusChanged(int cursorIndex) {

	}

	public void setConstraints(int constraints) {
		this.constraints = constraints;
		this.locked = ((constraints & TextField.UNEDITABLE) == TextField.UNEDITABLE);
		if (textBox != null)
			textBox.setConstraints(constraints);
	}

	public void paintContent(int left, int top, int innerLeft, int innerRight,
			Graphics g) {

		// The cursor is drawn only while focused and unlocked.
		if (focused == false || locked == true) {
			super.paintContent(left, top, innerLeft, innerRight, g);
			return;
		}

		super.paintContent(left, top, innerLeft, innerRight, g);
		if (cursorVisible && (focused)) {
			if (text == null) {
				g.setFont(font);
			}
			g.setColor(cursorColor);

			// Moves the cursor to the last text line, baseHeight minus one font height below top.
			// Example: baseHeight 36 with a 12-pixel font gives top+24.
			if (baseHeight > 0)
				top = top + baseHeight - font.getHeight();

			if (centered) {
				// Example: inner span 0 to 100 and baseWidth 40 gives 50+20+2 = 72, just past the
				// centred text.
				int cursorX = innerLeft + ((innerRight - innerLeft) / 2) + (baseWidth / 2) + 2;
				g
						.drawChar(cursorChar, cursorX, top, Graphics.TOP
								| Graphics.LEFT);
			} else if (alignRight) {
				g.drawChar(cursorChar, innerRight, top, Graphics.TOP
						| Graphics.RIGHT);
			} else {
				// The cursor sits 2 pixels after the end of left-aligned text.
				int cursorX = left + baseWidth + 2;
				g.drawChar(cursorChar, cursorX, top, Graphics.TOP
						| Graphics.LEFT);

			}
		}
	}

	/**
	 * baseWidth and baseHeight keep the measured text size before it is padded to the minimum size. The
	 * cursor position uses them.
	 */
	public void layoutContent(int width, int height) {
		super.layoutContent(width, height);

		if (font == null)
			font = Font.getDefaultFont();
		baseWidth = contentWidth;
		baseHeight = contentHeight;
		// Content is at least minWidth wide and at least minHeight high. When already at
		// least minHeight high, it is raised to one font line.
		if (contentWidth < minWidth)
			contentWidth = minWidth;
		// Example: empty text measures height 0. With minHeight 0 and a 14-pixel font, both
		// contentHeight and baseHeight become 14, so the cursor gets a full line.
		if (contentHeight < minHeight)
			contentHeight = minHeight;
		else {
			if (contentHeight < font.getHeight()) {
				contentHeight = font.getHeight();
				baseHeight = contentHeight;
			}

		}
	}

	public String getTitle() {
		return "textfield";
	}

	public void applyTheme(StyleContext styleSource) {
		super.applyTheme(styleSource);
		// Style integers override minWidth and minHeight when present.
		Integer mRight = (Integer) styleSource.getInteger(27);
		if (mRight != null)
			minWidth = mRight.intValue();
		Integer mBottom = (Integer) styleSource.getInteger(28);
		if (mBottom != null)
			minHeight = mBottom.intValue();

		Integer color2 = (Integer) styleSource
				.getInteger(30);
		if (color2 != null)
			cursorColor = color2.intValue();
		else if (cursorColor == -1)
			cursorColor = textColor;

		// Only the first character of the styled cursor string is used.
		String cursor = styleSource.getString(31);
		if (cursor != null) {
			char c = cursor.charAt(0);
			if (c != lastCursorChar) {
				cursorChar = c;
				lastCursorChar = c;
			}
		}
	}

	/**
	 * Returns true only when the cursor visibility flipped; when focus is lost, the cursor keeps
	 * its last state. Example: ticks at 300 and 600 ms after lastBlinkTime flip only at 600.
	 */
	public boolean tick() {
		if (!focused)
			return false;

		long now = System.currentTimeMillis();
		if (blinkEnabled == true && locked == false) {
			if (now - lastBlinkTime > 500) {
				lastBlinkTime = now;
				cursorVisible = !cursorVisible;
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean handleKeyPress(int keyCode, int gameAction) {
		// -6 and -7 are the soft keys
		if ((gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2)
				|| (gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8)
				|| (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4)
				|| (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6)
				|| (keyCode == -6)
				|| (keyCode == -7)) {
			return false;
		}

		// Fire from any key other than 5 triggers the item's command when both a command and a
		// listener are set.
		if (gameAction == Canvas.FIRE && keyCode != Canvas.KEY_NUM5
				&& command != null && commandListener != null) {
			commandListener.handleCommand(command, this);
			return true;
		}

		// Works on the real text, so masked fields append to plainText.
		String text = masked ? plainText : this.text;
		if (numeric) {
			// Example: maxSize 4 with "1234" swallows further digits but still reports them as
			// handled.
			int textSize = (this.text == null) ? 0 : this.text.length();
			if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
				if (textSize >= maxSize)
					return true;
				// keyCode minus KEY_NUM0 gives the digit, so KEY_NUM7 appends 7.
				setText3((text == null ? "" : text)
						+ (keyCode - Canvas.KEY_NUM0));
				if (getDisplayable() instanceof BaseScreen) {
					refresh();
				}
				return true;
			} else if (textSize > 0
					&& (keyCode == -8 || gameAction == Canvas.LEFT)) {
				setText3(text.substring(0, textSize - 1));
				if (getDisplayable() instanceof BaseScreen) {
					refresh();
				}
				return true;
			} else {
				return false;
			}
		} else {
			// Non-numeric fields never edit inline, and the pressed key is not inserted.
			if (((keyCode >= Canvas.KEY_NUM0) && (keyCode <= Canvas.KEY_NUM9))
					|| (keyCode == -8)
					|| gameAction == Canvas.FIRE) {
				showTextBox();
				return true;
			} else
				return false;
		}
	}

	private void showTextBox() {
		if (textBox == null)
			createTextBox();
		// The return screen is Theme.currentScreen when set; otherwise the first displayable
		// recorded is kept.
		if (Theme.currentScreen != null)
			screen = Theme.currentScreen;
		else if (screen == null)
			screen = getDisplayable();
		Theme.display.setCurrent(textBox);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == Theme.cancelCommand) {
			// Cancel resets the TextBox to the stored text, so reopening it shows no discarded
			// edits.
			textBox.setString(masked ? plainText : text);
		} else {
			if (locked == false) {
				setText3(textBox.getString());
				onFocusChanged(getTextLength());
				if (screen instanceof BaseScreen) {
					refresh();
				}

			}
		}
		// Both branches return to the remembered screen.
		Theme.display.setCurrent(screen);

	}

	public StyleContext applyTempStyle(StyleContext tempSource, int scope) {
		return super.applyTempStyle(tempSource, scope);

	}

}
