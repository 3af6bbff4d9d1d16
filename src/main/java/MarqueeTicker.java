import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MarqueeTicker extends CommandItem implements Runnable {
	private Command   defCmd;
	private boolean   m_running, m_show, m_active;
	private int       m_top, m_drawY, m_textY, m_delay;
	private MarqueeText m_marquee;
	private String      m_text;
	private Thread      thread; // the scroll thread started last; an older one ends at its next check

	public void applyTheme(StyleContext theme) {
		super.applyTheme(theme);
		updateLayout(this.getItemWidth(), -1);
	}

	public void updateLayout(int width, int height) {
		if ( this.isResetPending() ) {
			// Nichts anpassen wenn der Bildschirm geschlossen ist
			return;
		} else if ( width != this.getItemWidth() || height != this.getItemHeight() || this.getItemWidth() == -1 || this.getItemHeight() == -1 ) {
			this.setItemWidth( width );
			// hoehe Lauftext soll gleich Text-Hoehe sein
			int tickerHeight = getFont().getHeight();
			this.setItemHeight( tickerHeight );
			// Ticker muss ein wenig hoeher sein, da evtl.
			// der Text sonst angeschnitten wird
			this.setItemHeight( this.getItemHeight() + 4 ); 
			// gerade Anzahl
			if ( this.getItemHeight() % 2 != 0 ) { 
				this.setItemHeight( this.getItemHeight() + 1 ); 
			}  
			this.m_textY = UiUtils.alignOffset( this.getItemHeight(), tickerHeight, false );
			// Aktualisieren der Hoehe falls BG groesser ist als der Ticker
			if ( this.getStateImageA() != null ) {
				if ( this.getItemHeight() < this.getStateImageA().getHeight() ) {
					this.setItemHeight( this.getStateImageA().getHeight() );
				}
			}

			// Platz fuer die Rahmenlinien schaffen
			if ( isEnabledA() ) {
				this.setItemHeight( this.getItemHeight() + 1 );
				this.m_top = 1;
			}

			if ( isEnabledD() ) { 
				this.setItemHeight( this.getItemHeight() + 1 ); 
			}
			if ( isEnabledE() ) { 
				this.m_drawY = 1; 
			}
		}
	}

	public void setFont( Font font ) {
		if ( this.m_marquee != null ) {
			this.m_marquee.setFont( font );
		}
		super.setFont( font );
	}

	public void startScrolling() {
		this.m_show = true;
		if ( this.m_active && !this.m_running) {
			this.m_running = true;
			thread = new Thread(this);
			thread.setPriority( Thread.NORM_PRIORITY );
			thread.start();
		}
	}

	//Starting the thread again
	public void resume() {
		this.m_active = true;
		if ( this.m_show ) {
			this.startScrolling();
		} 
	}

	//Stopping the thread
	public void stop() {
		this.m_active = false;
		this.m_running = false;
	}

	public void onShow() {
		this.resume();
		super.onShow();
	}

	public void paintContent( Graphics g, int w, int h ) {
		this.updateLayout( w, h );

		// Paint theme
		if ( this.getStateImageA() != null ) {
			UiUtils.tileImage( g, this.getStateImageA(), this.m_drawY, this.m_top, w, h, true, false );
		} else { // go with solid background color
			g.setColor( this.getStateFill() );
			g.fillRect( 0, 0, w, h );			
		}

		// Draw the text
		g.setFont(getFont());
		g.setColor(this.getStateText());
		// noch kein Text vorhanden: ersten Abschnitt holen
		if ( this.m_text == null ) {
			this.m_text = this.m_marquee.nextFrame();
		}
		g.drawString( this.m_text, -16, this.m_textY, Graphics.BOTTOM | Graphics.LEFT );
		
		if ( this.isEnabledA() ) {
			// Draw a line along the top of the screen
			g.setColor( this.getStatePaddingA() );
			g.drawLine( 0, 0, w - 1, 0 );
		}
		if ( this.isEnabledD() ) {
			g.setColor( this.getStatePaddingB() );
			g.drawLine( 0, h - 1, w - 1, h - 1 );
		}
		if ( this.isEnabledE() ) {
			g.setColor( this.getStatePaddingC() );
			g.drawLine( 0, 0, 0, h - 1 );
		}
		if ( this.isEnabledB() ) {
			g.setColor( this.getStatePaddingD() );
			g.drawLine( w - 1, 0, w - 1, h - 1 );
		}
	}

	public Command getCommand() { 
		return this.defCmd; 
	}

	public boolean isEnabled() { 
		return defCmd != null; 
	}
	
	public void run(){
        while(m_running && thread == Thread.currentThread()) { 
        	m_text = m_marquee.nextFrame();
            requestRepaint();
			synchronized( this ) {
				try { Thread.sleep( m_delay ); } catch( InterruptedException e ){ }
			}
        }
	}
}
