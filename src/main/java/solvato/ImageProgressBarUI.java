/*
 * Paints a progress bar from four images loaded from URLs set before the UI is installed. Two are
 * full bar images (inactive and active) and two are "silence" caps drawn over both ends. Each bar
 * image is scaled to the bar size, the caps are drawn on top, and the result is cached in an ARGB
 * buffer. The buffers are rebuilt when the bar width changes or the cap ratios are set. A
 * horizontal determinate paint draws the inactive buffer, clips to the filled fraction and then
 * draws the active buffer.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * A progress bar Ui that uses given images for the active, inactive, silence active 
 * and silence inactive bar.
 * 
 *
 */
public class ImageProgressBarUI extends BasicProgressBarUI {

	private URL inactiveBarUrl,activeBarUrl,silenceActiveUrl,silenceInactiveUrl;

	private ImageIcon inactiveBarIcon,activeBarIcon,silenceActiveIcon,silenceInactiveIcon;

	private int barIconWidth = -1;
	
	/**
	 * If true, the inactive bar is drawn and the active bar is drawn over it up to the current value,
	 * otherwise only the clip is set
	 */
	public boolean silenceEnabled = true;

	private Logger logger;

	/**
	 * Starts at -1 so the first determinate paint always builds both buffers.
	 */
	private int lastBarWidth = -1;
	
	/**
	 * Store the bar as a buffer
	 */
	private BufferedImage activeBuffer, inactiveBuffer;

	public ImageProgressBarUI() {
		
		this.logger = Logger.getLogger( getClass().getName() );
		
	}
	
	private int getLeftCapWidth(){
		return leftCapWidth;
	}
	
	private int getRightCapWidth(){
		return rightCapWidth;
	}
	
	/**
	 * Cap width in pixels at the left end of the bar.
	 */
	private int leftCapWidth;

	/**
	 * Cap width in pixels at the right end; the cap is drawn ending at the bar's right edge.
	 */
	private int rightCapWidth;

	/**
	 * Sets the widths of both silence caps as ratios of the bar width
	 * @param left
	 * @param right
	 */
	public void setCapRatios( double left, double right ){
		
		// The right ratio marks where the right cap starts, so its width is the remainder. With
		// width 200, left 0.1 and right 0.9: left = 20, right = 200 - 180 = 20.
		leftCapWidth = (int)(getBarWidth() * left);
		rightCapWidth = (int)(getBarWidth() * right);
		rightCapWidth = getBarWidth()-rightCapWidth;
		// Rebuilds both buffers at once so the new caps show on the next paint. BufferedImage
		// needs a positive width and height, so the bar must already have a size.
		buildInactiveBuffer();
		buildActiveBuffer();
		
		
	}
	
	public URL getSilenceActiveUrl() {
		return silenceActiveUrl;
	}

	public void setSilenceActiveUrl(URL silenceActiveUrl) {
		this.silenceActiveUrl = silenceActiveUrl;
	}

	public void setSilenceInactiveUrl(URL silenceInactiveUrl) {
		this.silenceInactiveUrl = silenceInactiveUrl;
	}

	@Override
	protected void installDefaults() {
		
		super.installDefaults();
		
		logger.finer( "Loading Images...");
		
		// The tracker lets the method block until all four images have loaded, so their sizes are
		// known before painting.
		MediaTracker t = new MediaTracker(progressBar);
		
		logger.finer("Loading bar image inactive from "+inactiveBarUrl);
		inactiveBarIcon = new ImageIcon( inactiveBarUrl );
		t.addImage(inactiveBarIcon.getImage(),0);
		
		logger.finer("Loading bar image active from "+activeBarUrl );
		activeBarIcon = new ImageIcon( activeBarUrl );
		t.addImage(activeBarIcon.getImage(),1);
		
		logger.finer("Loading silence active image from "+silenceActiveUrl );
		silenceActiveIcon = new ImageIcon( silenceActiveUrl );
		t.addImage(silenceActiveIcon.getImage(),2);
		
		logger.finer("Loading silence inactive image from "+this.silenceInactiveUrl );
		silenceInactiveIcon = new ImageIcon(silenceInactiveUrl );
		t.addImage(silenceInactiveIcon.getImage(),3);
		
		try {
			// If the wait is interrupted, the warning is logged and installation continues with
			// whatever has loaded.
			t.waitForAll();
		} catch (InterruptedException e) {
			logger.log( Level.WARNING, "",e);
		}
		
		progressBar.setBorderPainted(false);
		
		barIconWidth = activeBarIcon.getIconWidth();
		
	}

	private int getRange(){

		return (progressBar.getMaximum()-progressBar.getMinimum());
	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicProgressBarUI#getCellLength()
	 */
	@Override
	protected int getCellLength() {

		return 1;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicProgressBarUI#getCellSpacing()
	 */
	@Override
	protected int getCellSpacing() {

		return 1;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicProgressBarUI#paintDeterminate(java.awt.Graphics, javax.swing.JComponent)
	 */
	@Override
	public void paintDeterminate(Graphics g, JComponent c) {

		// Filled fraction as a percentage of the range; e.g. min 0, max 50 and value 25 give 50.0.
		double percent = (progressBar.getValue()-progressBar.getMinimum())*100.0/getRange();

		super.paintDeterminate(g, c);

		Graphics2D gg = (Graphics2D)g;

		// The cached buffers are sized to the bar, so any width change rebuilds them.
		if (getBarWidth()!=lastBarWidth){
			buildInactiveBuffer();
			buildActiveBuffer();
			lastBarWidth = getBarWidth();
		}
		
		if (progressBar.getOrientation()==JProgressBar.VERTICAL){
		int percentValue = (int)(percent * getBarHeight()/100.0);
		// A vertical bar fills from the bottom: height 100 at 30% gives a clip from y=70 that is
		// 30 pixels tall.
		g.clipRect(0, getBarHeight()-percentValue, getBarWidth(), percentValue);
		
		}else {

			int percentValue = (int)(percent * getBarWidth()/100.0);

			//draw the whole bar 
			if ( silenceEnabled ){

				gg.drawImage(inactiveBuffer,0,0,progressBar);
				// With width 200 at 50%, only x 0..99 of the active buffer shows over the full
				// inactive buffer.
				g.clipRect( 0,0, percentValue, c.getHeight() );
				gg.drawImage(activeBuffer,0,0,progressBar);

			}else {

				// Without silence, no image is drawn; only the clip is narrowed to the width minus
				// the filled part.
				g.clipRect(0, 0, c.getWidth()-percentValue, c.getHeight() );

			}

		}

	}

	private int getBarWidth() {
		return progressBar.getWidth();
	}
	
	private int getBarHeight() {
		return progressBar.getHeight();
	}

	private void buildActiveBuffer() {

		BufferedImage buffer = new BufferedImage( getBarWidth(), getBarHeight(), BufferedImage.TYPE_INT_ARGB );
		Graphics2D g2 = (Graphics2D)buffer.getGraphics();
		
		g2.drawImage(activeBarIcon.getImage(),0,0, getBarWidth(), getBarHeight(),progressBar);
		
		//draw both caps
		g2.drawImage(silenceActiveIcon.getImage(),getBarWidth()-getRightCapWidth(),0, getRightCapWidth(), getBarHeight(),progressBar);
		// The left cap is drawn last, so it covers the right cap wherever the two overlap on
		// narrow bars.
		g2.drawImage(silenceActiveIcon.getImage(),0,0, getLeftCapWidth(), getBarHeight(),progressBar);

		g2.dispose();
		buffer.flush();
		activeBuffer = buffer;
	}

	private void buildInactiveBuffer() {

		BufferedImage buffer = new BufferedImage( getBarWidth(), getBarHeight(), BufferedImage.TYPE_INT_ARGB );
		Graphics2D g2 = (Graphics2D)buffer.getGraphics();
		
		g2.drawImage(inactiveBarIcon.getImage(),0,0, getBarWidth(), getBarHeight(),progressBar);
		
		//draw the caps
		g2.drawImage(silenceInactiveIcon.getImage(),getBarWidth()-getRightCapWidth() ,0, getRightCapWidth(), getBarHeight(),progressBar);
		g2.drawImage(silenceInactiveIcon.getImage(),0,0, getLeftCapWidth(), getBarHeight(),progressBar);

		g2.dispose();
		buffer.flush();
		inactiveBuffer = buffer;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicProgressBarUI#paintIndeterminate(java.awt.Graphics, javax.swing.JComponent)
	 */
	@Override
	public void paintIndeterminate(Graphics g, JComponent c) {

		super.paintIndeterminate(g, c);

		// The inactive icon is painted unscaled at the origin.
		inactiveBarIcon.paintIcon(c, g, 0,0);
	}

	/**
	 * @param inactiveBarUrl the inactiveBarUrl to set
	 */
	public void setInactiveBarUrl(URL inactiveBarUrl) {
		this.inactiveBarUrl = inactiveBarUrl;
	}

	/**
	 * @param activeBarUrl the activeBarUrl to set
	 */
	public void setActiveBarUrl(URL activeBarUrl) {
		this.activeBarUrl = activeBarUrl;
	}



}
