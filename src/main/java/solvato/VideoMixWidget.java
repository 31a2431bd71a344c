package solvato;

import com.solvato.widgets.WidgetChooserFooterPreferencesButton;
import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

/**
 * Show video output.
 * 
 */
public class VideoMixWidget extends WidgetPanel implements MouseListener, MouseWheelListener {

	/**
	 * Uniqe ID
	 */
	public static final String VIDEO_MIX_ID = "videoMixPreview";

	/**
	 * Copied down from controller.
	 */
	VideoMixCanvas videoCanvas;

	/**
	 * Reference to container where to mount video. Required when toggling output device.
	 */
	JPanel container;

	/**
	 * Reference to replacement view when output device activated. Required when toggling output device.
	 */
	JComponent fallbackView;

	/**
	 * Crossfader temporary storage.
	 */
	public static final CrossfaderSlider2 sharedState = new CrossfaderSlider2();

	/**
	 * Crossfader lock button.
	 */
	protected static DefaultButtonModel lockModel;

	/**
	 * Powered/share button.
	 */
	protected static DefaultButtonModel toggleModel;

	/**
	 * Initialize.
	 */
	public VideoMixWidget() {
		buildLayout();
	}

	/**
	 * Setup user interface.
	 */
	private void buildLayout() {
		// ------------------------
		// Video preview
		container = new JPanel(new BorderLayout());
		container.setBackground(Color.BLACK);
		container.setOpaque(true);
		container.setMinimumSize(new Dimension(0, 0));
		container.setPreferredSize(getMinimumSize());
		container.setSize(getPreferredSize());

		// add placeholder as default
		fallbackView = VideoOutputController.getInstance().createPlaceholder();
		// BorderLayout centre holds one component at a time. The canvas added later replaces this
		// placeholder, which is kept for PreviewVisibilityListener to swap back.
		container.add(fallbackView);

		attachPreviewListeners();

		// add everything to parent
		setLayout(new MigLayout("gap 0, insets 0 0 0 0, wrap 1", "[fill,grow]", "[fill,grow]0![fill, grow 0]"));
		setOpaque(false);
		// A zero preferred size lets the parent layout decide the widget's size.
		setPreferredSize(new Dimension(0, 0));
		add(container, "grow");

		// ------------------------
		// Filter bar
		JPanel footer = buildFooter();
		add(footer, "");
	}

	/**
	 * Copy video control window references to this widget and register mouse listeners.
	 */
	private void attachPreviewListeners() {
		// unwrap only video control
		videoCanvas = VideoOutputController.getInstance().createDefaultWindow(2);

		// check if video available
		if (videoCanvas != null) {
			videoCanvas.addMouseListener(this);
			videoCanvas.addMouseWheelListener(this);
			container.add(videoCanvas);
			// Swaps canvas and placeholder whenever the canvas is shown or hidden.
			videoCanvas.addComponentListener(new PreviewVisibilityListener(this));
		}
	}

	/**
	 * Create footer bar.
	 * 
	 * @return panel to attach
	 */
	private JXPanel buildFooter() {
		// Items go into the columns in order: preferences, title, crossfader, lock, toggle. The
		// crossfader sits between two push gaps, and hidemode 2 lets a hidden lock button take no
		// space or gap.
		JXPanel bar = createBackgroundPanel();

		// ----------------------
		// preferences button
		WidgetChooserFooterPreferencesButton butPrefs = new WidgetChooserFooterPreferencesButton();
		butPrefs.addActionListener(new PreviewButtonListener(this));

		// ----------------------
		// collapse/expand
		this.titleBar = new ExpandToggleButton(this);

		// ----------------------
		// embed elements
		bar.setLayout(new MigLayout("gap 0, insets 0 0 0 0, hidemode 2", "0![]-1![]push[]push[]-1![]0!", "[]"));

		// ------------------------
		bar.add(butPrefs);

		// ------------------------
		bar.add(titleBar);

		// ------------------------
		bar.add(sharedState);

		// ------------------------
		bar.add(createLockButton());

		// ------------------------
		bar.add(createToggleButton());

		// ------------------------
		return bar;
	}

	/**
	 * Create lock button for locking video crossfader.
	 * 
	 * @return button instance
	 */
	public static ShortcutButton createLockButton() {
		// initialize
		if (lockModel == null) {
			// Models are static and shared by every button created, so all lock buttons follow one
			// state. Only the first call builds the model.
			lockModel = new JToggleButton.ToggleButtonModel();
			lockModel.addItemListener(new LockStateListener());
			// Enabled only when the lock mode is non-zero; AutoHideButton hides itself while
			// disabled.
			lockModel.setEnabled(VideoMixPreferences.getInstance().getLockMode() != 0);
		}

		// actuator button
		ShortcutButton gb = new AutoHideButton();
		Element xml = SkinManager.getInstance().findElement("general/jbutton[@id='lock']");
		if (xml != null) {
			SkinApplier.apply(xml, gb);
		} else {
			// Plain text fallback when the skin has no lock button entry.
			gb.setText("Off");
		}

		gb.setToolTipText(ResourceBundleManager.getInstance().getString("filearchive/tree/jcheckbox[@id='lock']/tt"));
		gb.addMouseListener(new RightClickButtonAdapter(gb));

		// subscribe
		gb.setVisible(lockModel.isEnabled());
		// Visibility is set from the shared model first. AutoHideButton then follows later enable
		// changes.
		gb.setModel(lockModel);

		return gb;
	}

	/**
	 * Create toggle button for showing the video window.
	 * 
	 * @return button instance
	 */
	public static ShortcutButton createToggleButton() {
		// initialize
		if (toggleModel == null) {
			// Single shared model. VideoWindow.setVisible and WindowCloseListener set its
			// selection.
			toggleModel = new JToggleButton.ToggleButtonModel();

			// track window state and update button
			toggleModel.addActionListener(new VideoPreviewToggleListener());
		}

		// actuator button
		ShortcutButton gb = new FullScreenButton();
		gb.addMouseListener(new HidePreviewOnRightClick());

		// subscribe
		gb.setModel(toggleModel);

		return gb;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getKey() {
		return VIDEO_MIX_ID;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void refresh() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void load() {
	}

	/**
	 * Accessor for crossfader storage.
	 * 
	 * @return object to attach to crossfader container
	 */
	public static CrossfaderSlider2 getSharedState() {
		return sharedState;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		// A double click on the preview opens the separate video window instead of passing the
		// press to the canvas.
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1) {
			VideoWindow.getInstance().setVisible(true);
			e.consume();
		} else if (videoCanvas != null) {
			videoCanvas.handleMouse(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mouseExited(MouseEvent e) {
	}

	// ---------------------------------------------------------------------
	//
	// Mouse wheel listener
	//
	// ---------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (videoCanvas != null) {
			videoCanvas.handleMouse(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLabel() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		String name = ResourceBundleManager.getInstance().getString("widgetchooser/message[@id='video_mix']");
		// Falls back to an English name when the resource is missing or empty.
		if (name == null || name.length() <= 0) {
			name = "Video mix";
		}
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isAvailable() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setBackgroundImage(BufferedImage bg) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPosition(Point location) {
		// The location argument is ignored. The dialog is always placed relative to this widget.
		VideoMixDialog.getInstance().showRelativeTo(true, VideoMixWidget.this);
	}
	
}
