import javax.microedition.lcdui.Graphics;

/**
 * An empty item of a fixed size that keeps its neighbours apart. It cannot take the focus.
 */
public class Spacer extends Component {
	private int spaceWidth;
	private int spaceHeight;

	public Spacer(int width, int height) {
		super(null, 0, 0, null);
		spaceWidth = width;
		spaceHeight = height;
	}

	public void layoutContent(int availableWidth, int maxWidth) {
		contentWidth = spaceWidth;
		contentHeight = spaceHeight;
	}

	public void paintContent(int left, int top, int minX, int maxX, Graphics graphics) {
	}

	public String getTitle() {
		return "spacer";
	}
}
