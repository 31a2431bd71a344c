/*
 * Shows an activation splash over the main window, which stays disabled meanwhile. A licence
 * message and four buttons sit on a background image, and a countdown number is painted until the
 * start button unlocks. One shared instance builds its layout on the first show or showCloseButton
 * call. Its listeners (countdown, close, link and button listeners) reach back into its
 * package-visible fields. The close-button form marks the splash expired, so closing it does not
 * run the startup tasks.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class ActivationSplash extends JWindow {
	/**
	 * Single shared splash; getInstance is synchronized so concurrent callers receive the same
	 * window.
	 */
	private static ActivationSplash instance = null;
	ResourceBundleManager config;
	private Image popupImage;
	private String licenceMessage;
	/**
	 * Ticks left before the start button unlocks; CountdownListener lowers it, and paint draws
	 * nothing once it reaches zero.
	 */
	int countdown = 25;
	private Font font;
	private Font countdownFont;
	/**
	 * Window-pixel area that LinkCursorListener and LinkClickListener both treat as the clickable
	 * link.
	 */
	Rectangle linkArea = new Rectangle(353, 380, 155, 45);
	Timer countdownTimer;
	Button startButton;
	Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * Guards buildLayout so later show or showCloseButton calls reuse the components instead of
	 * adding a second set.
	 */
	private boolean built = false;
	private JTextPane messagePane;
	private JScrollPane messageScroll;
	/**
	 * Set by showCloseButton; CloseListener then skips the startup tasks.
	 */
	boolean expired = false;
	private Runnable[] tasks;
	
	public static synchronized ActivationSplash getInstance() {
		if( instance == null ) {
			instance = new ActivationSplash();
		}
		return instance;
	}
	
	private ActivationSplash() {
		super( MainWindow.getInstance() );
        config = ResourceBundleManager.getInstance();
		countdownFont = ThemeManager.getInstance().displayFont.deriveFont( 56f );
	}
	
	/**
	 * displays the splash and starts the countdown
	 */
	public void show( Runnable ... tasks ) {
		this.tasks = tasks;		
		// The main window stays disabled until CloseListener re-enables it.
		MainWindow.getInstance().setEnabled( false );
		if( built == false ) {
			buildLayout();
		}
		// The first tick comes after 1000 ms, then every 1200 ms; from 25 the start button unlocks
		// after 1000 + 24 × 1200 = 29,800 ms.
		countdownTimer = new Timer( 1200, new CountdownListener( this ) );
        countdownTimer.setInitialDelay( 1000 );
        countdownTimer.start();
        setAlwaysOnTop( true );
        setVisible( true );
	}
	
	@Override
	public void setVisible( boolean visible ) {
		SystemPreferences.getInstance().setSilentMode( visible ); // silent mode when the splash screen is showing
		super.setVisible( visible );
	}
	
	/**
	 * shows this splash window with a close button
	 */
	public void showCloseButton() {
		expired = true;
		MainWindow.getInstance().setEnabled( false );
		// Zero means paint draws no number, matching a finished countdown.
		countdown = 0;
		if( built == false ) {
			buildLayout();
		}
		messageScroll.getVerticalScrollBar().setValue( 1 );
		startButton.setEnabled( true );
		startButton.setText( config.getString( "activation/jdialog[@id='activation']/jbutton[@id='close']/text" ) );
        setVisible( true );
	}
	
	public void buildLayout() {
		setLayout( null );	
		licenceMessage = config.getString( "main/startup_licence_message3" );
		// Wrapped so the HTML pane renders the bundle text in 12pt sans-serif.
		licenceMessage = "<div style=\"font-family:sans-serif;font-size:12pt;\">" + licenceMessage + "</div>";
		addMouseListener( new LinkClickListener( this ) );
		
		addMouseMotionListener( new LinkCursorListener( this ) );
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		ImageIcon icon = null;
		URL resource = getClass().getResource( "/res/pics/main/popup.png" );
		if( resource != null ) {
			icon = new ImageIcon( resource );
		}
		if( icon != null ) {
			popupImage = icon.getImage();
		}
		// Without the image the window falls back to 500 × 400; on a 1920 × 1080 screen that
		// centers it at (710, 340).
		int imageWidth = popupImage != null ? popupImage.getWidth( null ) : 500;
		int imageHeight = popupImage != null ? popupImage.getHeight( null ) : 400;
		int x = ( screenSize.width - imageWidth ) / 2;
        int y = ( screenSize.height - imageHeight ) / 2;
		setSize( imageWidth, imageHeight );
		setLocation( x, y );
		setBackground( Color.DARK_GRAY );
		
		JLabel label = null;
		if( icon != null ) {
        	label = new JLabel( icon );
        	label.setSize( icon.getIconWidth(), icon.getIconHeight() );
        }
		
		// create message area
		messagePane = new JTextPane();
		messagePane.setEditable( false );
		messagePane.setContentType( "text/html" );
		Style style = messagePane.addStyle( "popup", null );
		StyleConstants.setFontFamily( style, "sans-serif" );
		StyleConstants.setFontSize( style, 19 );
		messagePane.getStyledDocument().setLogicalStyle( 0, style );
		messagePane.setLocation( 173, 100 );
		messagePane.setSize( 305, 196 );
		messagePane.setText( licenceMessage );
		messagePane.setOpaque( false );
		messageScroll = new JScrollPane( messagePane );
		messageScroll.setOpaque( false );
		messageScroll.getViewport().setOpaque( false );
		// With a null layout every child needs explicit bounds; the scroll pane is placed here,
		// and it sizes the text pane inside its viewport.
		messageScroll.setBounds( 173, 133, 305, 163 );
		add( messageScroll );
		
		Button purchaseButton = config.createButton( "activation/jdialog/jbutton[@id='purchase']" );
		purchaseButton.setEnabled( true );
		purchaseButton.setLocation( 164, 312 );
		purchaseButton.setSize( 150, 30 );
		purchaseButton.addActionListener( new PurchaseListener2( this ) );
		add( purchaseButton );
		
		Button activateButton = config.createButton( "activation/jdialog/jbutton[@id='activate']" );
		activateButton.setEnabled( true );
		activateButton.setLocation( 336, 312 );
		activateButton.setSize( 150, 30 );
		activateButton.addActionListener( new ActivateListener2( this ) );
		add( activateButton );
		
		Button tryDemoButton = config.createButton( "activation/jdialog/jbutton[@id='try_demo']" );
		tryDemoButton.setEnabled( true );
		tryDemoButton.setLocation( 164, 348 );
		tryDemoButton.setSize( 150, 30 );
		tryDemoButton.addActionListener( new TryDemoListener( this ) );
		add( tryDemoButton );
		
		// Starts disabled with the start label; CountdownListener enables it at zero, and
		// showCloseButton relabels it as close.
		startButton = new Button();
		startButton.setLocation( 336, 348 );
		startButton.setSize( 150, 30 );
		startButton.setForeground( Color.red );
		startButton.setText( config.getString( "main/l_start" ) );
		startButton.setEnabled( false );
		startButton.addActionListener( new CloseListener( this ) );
		add( startButton );
		
		// Added last so it is painted beneath the message and buttons, because Swing paints
		// later-added children underneath earlier ones.
		if( label != null ) {
			add( label );
		}
		
		built = true;
	}
	
	public JWindow asWindow() {
		return this;
	}
	
	@Override
	public void paint( Graphics graphics ) {
		super.paint( graphics );
		
		Graphics2D g2 = (Graphics2D)graphics;
		
		g2.setColor( Color.black );
        g2.setFont( font );
        g2.setColor( ThemeManager.colorBlack );
        g2.setRenderingHints( ThemeManager.getInstance().renderingHints );
        g2.setFont( countdownFont );
        if( countdown != 0 ) {
        	// Two-digit values start 20 pixels further left than single digits, so the number
        	// stays roughly in place as it shrinks.
        	if( countdown > 9 ) {
        		g2.drawString( String.valueOf( countdown ), 370, 380 );
        	}
        	else {
        		g2.drawString( String.valueOf( countdown ), 390, 380 );
        	}        	
        }
	}
	
	public static void main( String[] args ) {
		// Runs the splash on its own with no startup tasks.
		getInstance().show( new Runnable[0] );
	}
}
