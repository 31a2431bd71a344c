/*
 * Scratch-pad widget holding a user image, two buttons labelled Reverse1 and Reverse2, and mouse
 * press and drag listeners on the panel. The image path comes from preferences: refresh and save
 * both read it and pass it to loadImageAsync, which starts a new thread running UserImageLoadTask
 * for each call, and a null path is passed as null. applySkin sets the background and the panel's
 * bounds from a skin element. The widget reports itself unavailable, and its load and setPosition
 * do nothing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public class UserPanel extends WidgetPanel
{
	ImagePainter painter;
	boolean dragging = false;
	int dragIndex = -1;
	double dragProgress = 0d;
	long lastTime = -1l;
	int lastIndex = -1;
	private ConfigReader config;
	SystemPreferences preferences;
	private int marginLeft = 5;
	private int marginTop = 5;
	Logger logger = Logger.getLogger(this.getClass().getName());
	private SkinManager skinManager;
	private String skinName;
	BufferedImage image = null;
	private ImageIcon loaderIcon;

	private String displayName;

	public static final String DEFAULT_NAME = "test";

	public UserPanel()
	{
		config = ConfigReader.getInstance();
		preferences = SystemPreferences.getInstance();
		displayName = "ScratchPad";
		skinManager = SkinManager.getInstance();
		initUi();
		updateUI();
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
		this.setFocusable( false );
		this.setFocusCycleRoot( false );
	}

	/**
	 * Lädt das gespeicherte Bild neu
	 */
	@Override
	public void refresh()
	{
		// Refresh reuses save, which re-reads the stored image path and reloads it on a new
		// thread.
		save();
	}

	@Override
	public String getKey()
	{
		return "test";
	}

	@Override
	public void load()
	{
	}
	
	@Override
	public void setPosition( Point point){}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	/**
	 * The loader icon is created on the first call; true drops the current image and repaints,
	 * while false changes nothing here.
	 */
	public void setLoading( boolean status )
	{
		if ( loaderIcon == null )
		{
			loaderIcon = new ImageIcon( getClass().getResource(
					"/res/pics/stuff/ajax-loader-black.gif" ) );
		}
		if ( status )
		{
			image = null;
			repaint();
		}
	}

	public void initUi()
	{
		setOpaque( false );
		addMouseListener( new VinylPressAdapter(this) );
		addMouseMotionListener( new VinylDragAdapter(this) );
		painter = new ImagePainter();
		painter.setFillHorizontal( true );
		painter.setFillVertical( false );
		painter.setScaleToFit( true );
		panel = createPanel();
		setLayout( new MigLayout( "insets 0, " + " fill , hidemode 2"
				, "[grow,fill]", "[grow, fill]0![]" ) );
		add( panel, "growx" );
		
		SelectionColorButton cdPlayButton = new SelectionColorButton("Reverse1");
		cdPlayButton.addActionListener( new ReverseDeckOneListener(this, cdPlayButton) );

		add( cdPlayButton, "grow, hmax 30, wmax 80" );
		
		cdPlayButton = new SelectionColorButton("Reverse2");
		cdPlayButton.addActionListener( new ReverseDeckTwoListener(this, cdPlayButton) );

		add( cdPlayButton, "grow, hmax 30, wmax 80" );
	}

	public UserPanel getThis()
	{
		return this;
	}

	/**
	 * Setzt das Bild zurück
	 */
	public void clearImage()
	{
		// Clears by passing a null file to the same asynchronous loader used for real images.
		loadImageAsync((File)null);
	}

	public void chooseImage()
	{
		File file = ImageFileChooser.getInstance().chooseFile();
		if ( file != null )
		{
			// The wait cursor covers only the start of the loader thread, since loadImageAsync
			// returns without waiting for the image.
			MainWindow.getInstance().setCursor(
					Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
			loadImageAsync( file );
			MainWindow.getInstance().setCursor(
					Cursor.getDefaultCursor() );
		}
	}

	/**
	 * Lädt das Bild in einem eigenen Thread
	 * 
	 * @param bitmapFile
	 *            Pfad der Bilddatei
	 */
	public void loadImageAsync( File bitmapFile )
	{
		// Each call starts a separate thread, so overlapping calls load at the same time.
		new Thread(new UserImageLoadTask(this, bitmapFile))
		.start();

	}

	@Override
	public void save()
	{
		// No stored path leads to the same null load as clearImage.
		String imageFile = preferences.getUserImage();
		if ( imageFile == null )
		{
			loadImageAsync((File)null);
		}
		else
		{
			loadImageAsync( new File( imageFile ) );
		}
	}

	public void applySkin( String skinName1 )
	{
		this.skinName = skinName1;
		// Without a skin manager the name is still stored, but no lookup happens.
		if ( skinManager == null )
		{
			logger.warning( "No skin loaded!" );
			return;
		}
		logger.info( "Skinning UserPanel..." );
		SwitchablePanelUI ui = new SwitchablePanelUI();
		try
		{
			// A missing node or attribute, or a non-integer value, throws inside this block and is
			// logged as a corrupt skin; a background installed before the failure stays applied.
			Element widgetsNode = skinManager.findElement( skinName1 );
			Element background = widgetsNode.getChild( "background" );
			if ( background != null )
			{
				String image = background.getAttributeValue( "img" );
				if ( image != null )
				{
					ui.setBgPath( skinManager.buildJarUrl( image ) );
					// The background UI is installed only when the skin gives an img attribute.
					setUI( ui );
				}
			}

			Element settings = widgetsNode.getChild( "settings" );
			int x = settings.getAttribute( "x" ).getIntValue();
			int y = settings.getAttribute( "y" ).getIntValue();
			int w = settings.getAttribute( "width" ).getIntValue();
			int h = settings.getAttribute( "height" ).getIntValue();

			// Location and size come straight from the settings attributes x, y, width and height.
			setLocation( x, y );
			setSize( w, h );

		}
		catch ( Exception e )
		{
			logger.log( Level.WARNING,
					"Skin is corrupt! Couldn't load panel settings.", e );
		}

	}

	public static void main( String[] args )
	{
		// Standalone harness showing the panel in a 400x400 frame, with a WindowOpenedAdapter for
		// the panel added to the frame.
		JFrame frame = new JFrame();
		frame.setTitle( "" );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.setBounds( 50, 50, 400, 400 );
		UserPanel userPanel = new UserPanel();
		frame.addWindowListener( new WindowOpenedAdapter(userPanel) );
		frame.getContentPane().add( userPanel );
		frame.setVisible( true );
	}

	@Override
	public void setBackgroundImage( BufferedImage img )
	{
	}

	@Override
	public String getLabel()
	{
		return widgetXPath;
	}

	@Override
	public String getName()
	{
		return displayName;
	}

	private String widgetXPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_user']";
}
