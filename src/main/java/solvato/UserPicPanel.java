/*
 * Widget that shows one user-chosen picture behind a label, with a busy overlay while the picture
 * loads. A click with no picture runs ImageChooserWorker, whose chosen file goes to loadImage.
 * loadImage marks the panel busy and starts a UserImageLoader, which reads the image off the event
 * thread and stores or clears its path in SystemPreferences. refresh and save both reload from
 * that stored path.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.divxdede.swing.busy.BusyModel;
import org.divxdede.swing.busy.JBusyComponent;
import org.divxdede.swing.busy.ui.BasicBusyLayerUI;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.painter.AbstractPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public class UserPicPanel extends WidgetPanel
{
	public final static String PANEL_ID = "userpic";

	/**
	 * These package-visible fields are used directly by the loader, the chooser worker and the
	 * mouse adapter.
	 */
	ImagePainter imagePainter;
	private JBusyComponent busyComponent;
	ConfigReader translator;
	SystemPreferences preferences;
	Logger log = Logger.getLogger(getClass().getName());
	private SkinManager skin;
	private String skinKey;
	/**
	 * Null both while loading and when no picture is set; the mouse adapter uses it to choose
	 * between the chooser and the popup menu.
	 */
	BufferedImage userImage = null;
	JXLabel imageLabel;
	private String title;
	private String panelPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_user']";

	public UserPicPanel()
	{
		super();

		translator = ConfigReader.getInstance();

		preferences = SystemPreferences.getInstance();

		title = Translator.getInstance().getText("widgetchooser/dialogs/message[@id='user']");

		skin = SkinManager.getInstance();

		initComponents();
	}

	public void initComponents()
	{
		setOpaque(false);

		imageLabel = new JXLabel();

		// The busy layer wraps the label and is indeterminate and not cancellable, so it stays up
		// until setBusy(false).
		busyComponent = new JBusyComponent(imageLabel);
		BusyModel busyModel = busyComponent.getBusyModel();
		busyModel.setCancellable(false);
		busyModel.setDeterminate(false);
		BasicBusyLayerUI busyLayerUI = new BasicBusyLayerUI(400, 0.85f, ThemeManager.colorDarkTeal);
		busyComponent.setBusyLayerUI(busyLayerUI);

		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		imageLabel.setVerticalAlignment(SwingConstants.CENTER);
		
		imageLabel.setForeground(ThemeManager.colorWhite);
		imageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		imageLabel.addMouseListener(new UserPicMouseAdapter(this));

		imagePainter = new ImagePainter();
		imagePainter.setFillHorizontal(true);
		imagePainter.setFillVertical(false);
		imagePainter.setScaleToFit(true);
		imagePainter.setAntialiasing(true);
		imagePainter.setInterpolation(AbstractPainter.Interpolation.Bicubic);

		imageLabel.setBackgroundPainter(imagePainter);

		panel = createPanel();

		// One column: the picture row grows, and the createPanel row sits directly below it with
		// no gap.
		setLayout(new MigLayout("insets 0,  fill , hidemode 2", "[grow,fill]", "[grow, fill]0![]"));

		add(busyComponent, "grow , wrap");
		add(panel, "growx");
	}

	public void chooseImage()
	{
		new ImageChooserWorker(this).execute();
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
		setFocusable(false);
		setFocusCycleRoot(false);
	}

	@Override
	public String getKey()
	{
		return PANEL_ID;
	}

	@Override
	public String getLabel()
	{
		return panelPath;
	}

	public UserPicPanel getSelf()
	{
		return this;
	}

	@Override
	public String getName()
	{
		return title;
	}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	public void removeImage()
	{
		// A null file makes the loader clear the stored path and the painted image and restore the
		// label text.
		loadImage(null);
	}

	public void loadImage(File file)
	{
		SwingWorker worker = new UserImageLoader(this, file);
		
		// Busy is set before the worker starts, so userImage is already null and the overlay is up
		// while the file is read.
		setBusy(true);
		worker.execute();
	}

	public void setBusy(boolean flag)
	{
		if (flag)
		{
			// Clearing the image here makes a press during loading open the chooser rather than
			// the popup menu.
			userImage = null;
			busyComponent.setBusy(true);
		}
		else
		{
			busyComponent.setBusy(false);
		}

		busyComponent.repaint();
		repaint();
	}

	@Override
	public void load()
	{
	}

	@Override
	public void setBackgroundImage(BufferedImage img)
	{
	}

	@Override
	public void setPosition(Point point)
	{
	}

	/**
	 * loads the skin details: the background settings and the dimension details.
	 */
	public void loadSkin(String key)
	{
		// The key is kept even when no skin is loaded. A missing element or settings child, or a
		// missing or non-integer attribute, throws inside the try and only logs a warning. The
		// background is applied only when an img attribute is present.
		skinKey = key;
		if (skin == null)
		{
			log.warning("No skin loaded!");
			return;
		}

		log.info("Skinning UserPanel...");

		SwitchablePanelUI ui = new SwitchablePanelUI();

		try
		{

			Element element = skin.findElement(key);

			// setup the background
			Element background = element.getChild("background");

			if (background != null)
			{
				String imgPath = background.getAttributeValue("img");

				if (imgPath != null)
				{
					ui.setBgPath(skin.buildJarUrl(imgPath));
					setUI(ui);
				}
			}
			// setup the dimensions
			Element settings = element.getChild("settings");

			int x = settings.getAttribute("x").getIntValue();
			int y = settings.getAttribute("y").getIntValue();
			int width = settings.getAttribute("width").getIntValue();
			int height = settings.getAttribute("height").getIntValue();

			setLocation(x, y);
			setSize(width, height);
		}
		catch (Exception ex)
		{
			log.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", ex);
		}
	}

	public static void main(String[] args)
	{
		// Stand-alone window whose adapter calls refresh once it opens, loading the stored
		// picture.
		JFrame frame = new JFrame();
		frame.setTitle("");
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		frame.setBounds(50, 50, 400, 400);

		final UserPicPanel panel = new UserPicPanel();
		
		frame.addWindowListener(new UserPicWindowAdapter(panel));

		frame.getContentPane().add(panel);

		frame.setVisible(true);

	}

	@Override
	public void refresh()
	{
		save();
	}

	@Override
	public void save()
	{
		// A null stored path clears the picture; otherwise the stored file is loaded again.
		String path = preferences.getUserImage();
		
		if (path == null)
			loadImage(null);
		else
			loadImage(new File(path));
		
	}
}
