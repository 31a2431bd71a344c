/*
 * Shows a centered, always-on-top image splash that closes after four seconds or at the first
 * click, whichever comes first, and then opens a SplashFrame. The constructor loads the image
 * fully before sizing, so the window matches the image, then makes the window visible. It then
 * calls init, which wires the one-shot timer and click listener and creates the frame. Both
 * triggers go through closeAndShowMain.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

public class SplashScreen3 extends JWindow {
	private static final int WIDTH = 505;
	private static final int HEIGHT = 425;
	
	private JPanel panel;
    private Image image;
    private boolean ready = false;
	private MainWindow mainFrame;
	private String text = "";
	private int textX;
	private int textY;
	private SplashFrame aboutDialog;
    
    public SplashScreen3() {
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		image = Toolkit.getDefaultToolkit().getImage( getClass().getResource( "/res/pics/main/splash_stop.png" ) );
		
		// Waiting for the full load makes getWidth and getHeight return real sizes; before loading
		// they can be -1.
		MediaTracker tracker = new MediaTracker( this );
    	tracker.addImage( image, 0 );
    	try {
    		tracker.waitForID( 0 );
		} catch (InterruptedException e) { /* ignored */ }

		int width = image.getWidth( this );
		int height = image.getHeight( this );
    	int x = ( screenSize.width - width ) / 2;
        int y = ( screenSize.height - height ) / 2;
		setSize( width, height );
		setLocation( x, y );
		setBackground( Color.gray );
		
		textX = 25;
		// The text baseline sits 136 pixels above the bottom; with a 425-pixel-high image that is
		// y = 289.
		textY = height - 136;
		
		setAlwaysOnTop(true);
        setVisible( true );
        init();
    }
	
	public void init() {
        setCursor( new Cursor( Cursor.HAND_CURSOR ) );
		
        // Fires once after 4000 ms, because repeats are turned off.
        Timer timer = new Timer( 4000, new SplashTimerListener( this ) );
        timer.setRepeats( false );
        timer.start();

        addMouseListener( new SplashClickListener3( this ) );
        
        aboutDialog = new SplashFrame();
	}
        
	/**
	 * The frame is shown before the splash is disposed, so a window stays on screen throughout.
	 */
	final void closeAndShowMain() {
		aboutDialog.setVisible( true );
		close();
	}
    
	public void close() {
		dispose();
		setVisible( false );
    }
    
    public void dispose2() {
    	this.dispose();
    }
    
    private void setMessage( String message ) {
    }
    
	@Override
	public void paint( Graphics graphics ) {
		// super.paint is not called, so only the image and the text line are drawn.
		Graphics2D g2 = (Graphics2D)graphics;
    	if( image != null ) {
    		g2.drawImage( image, 0, 0, null );
    	    g2.setColor( Color.white );
    	    g2.drawString( text, textX, textY );
    	}
    }
	    
    public static void main( String[] args ) {
    	new SplashScreen3();
    }
}
