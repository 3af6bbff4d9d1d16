/*
 * Works out and paints a vertical scroll thumb. updateRange must run before painting. It decides
 * whether the bar is shown, stores the track length and the thumb offset and size, and lays the
 * bar out when its layout is not valid. paint draws nothing while the bar is inactive. applyTheme
 * reads the bar width, colour and scroll mode from the style context.
 */
import javax.microedition.lcdui.Graphics;

public class Scrollbar extends Component {

	public int barWidth = 2;
	public int color;
	public int offset;
	public int thumbSize;

	public int scrollMode = 2;
	private boolean active;
	public int total;

	public Scrollbar() {
		super();
	}

	public Scrollbar(StyleContext style) {
		super(style);
	}
	
	/**
	 * Set the size and position of the scroll bar thumb.
	 * @return the width to use, or 0 if no scrollbar is to be rendered.
	 */
	public int updateRange(int y, int viewHeight, int h, int severMin,
			int serverMax, int serverLength, int serverSize, int serverMode) {
		
		// When the content height h fits in the view, the bar is hidden and reports a width of 0.
		if(viewHeight >= h) {
			active = false;
			return 0;
		}
		
		active = true;
		
		total = viewHeight;
		
		// Mode 1 scales in 8.8 fixed point: with viewHeight 100, serverMode 400 and serverSize
		// 200, x is 64, offset 50 and thumbSize 25.
		if(scrollMode == 1 && serverSize != -1) {
			int x = (viewHeight << 8) / serverMode;
			offset = (x * serverSize) >>> 8;
			thumbSize = (x * viewHeight) >>> 8;	
		}
		else if(scrollMode == 0 && serverLength != 0) {
			offset = ((serverMax - severMin) * viewHeight) / h;
			thumbSize = (serverLength * viewHeight) / h;			
		}
		else {
			// The default mode maps the content position to the track: with viewHeight 100, h 400
			// and severMin -80, offset is 20 and thumbSize 25.
			offset = -(severMin * viewHeight) / h;
			thumbSize = (viewHeight * viewHeight) / h;
		}
		
		if(layoutValid) {
			return width;
		}
		
		layoutItem(y, y);
		return width;
	}

	/**
	 * layoutContent based on scrolling parameters
	 */
	public void layoutContent(int x, int y) {
		contentWidth = barWidth;
		// The track is the stored view height minus the vertical margins and paddings.
		contentHeight = total - (marginTop + marginBottom + paddingTop + paddingBottom);

	}
	public void paint(int x, int y, int containerWidth, int containerHeight, Graphics g) {
		if(!active) {
			return;
		}
		super.paint(x, y, containerWidth, containerHeight, g);
	}
	
	public void paintContent(int x, int y, int containerWidth, int containerHeight, Graphics g) {
		g.setColor(color);
		g.fillRect(x, y+ offset, contentWidth, thumbSize);
	}

    public String getTitle() {
        return "scrollbar";
    }

	public void applyTheme(StyleContext ctx) {
		super.applyTheme(ctx);

		Integer integer = ctx.getInteger(119);
		if(integer != null) {
			barWidth = integer.intValue();
		}
		
		integer = ctx.getInteger(120);
		if(integer != null) {
			color = integer.intValue();
		}

		integer = ctx.getInteger(123);
		if(integer != null) {
			scrollMode = integer.intValue();
		}
	}
	
}
