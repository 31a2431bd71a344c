package solvato;

import com.solvato.widgets.WidgetChooserFooterPreferencesButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Displays the video previews of the left and right side.
 *
 */
public class VideoPreviewPanel extends WidgetPanel implements MouseListener, MouseWheelListener {

    /** The Constant WIDGET_ID. */
    public static final String WIDGET_ID = "videospreview";

    /** The left preview. */
    VideoMixCanvas leftPreview;

    /** The right preview. */
    VideoMixCanvas rightPreview;

    /** The left holder. */
    JPanel leftHolder;

    /** The right holder. */
    JPanel rightHolder;

    /** The left component. */
    JComponent leftComponent;

    /** The right component. */
    JComponent rightComponent;

    /**
     * Instantiates a new video preview panel.
     */
    public VideoPreviewPanel() {
        buildUi();
    }

    /**
     * Builds the ui.
     */
    private void buildUi() {
        leftHolder = new JPanel(new BorderLayout());
        leftHolder.setBackground(Color.BLACK);
        leftHolder.setOpaque(true);
        leftHolder.setMinimumSize(new Dimension(0, 0));
        // getMinimumSize() and getPreferredSize() are this panel's own, not the holder's, so the
        // holder takes the outer panel's sizes.
        leftHolder.setPreferredSize(getMinimumSize());
        leftHolder.setSize(getPreferredSize());

        rightHolder = new JPanel(new BorderLayout());
        rightHolder.setBackground(Color.BLACK);
        rightHolder.setOpaque(true);
        rightHolder.setMinimumSize(new Dimension(0, 0));
        // As for the left holder, the sizes come from this panel.
        rightHolder.setPreferredSize(getMinimumSize());
        rightHolder.setSize(getPreferredSize());

        // Placeholders fill the holders while no preview is shown.
        leftComponent = VideoOutputController.getInstance().createPlaceholder();
        rightComponent = VideoOutputController.getInstance().createPlaceholder();
        leftHolder.add(leftComponent);
        rightHolder.add(rightComponent);

        // Previews are added after the placeholders, so both are children of a holder until a swap
        // listener's removeAll() resets it.
        createPreviews();
        // Two equal growing columns; the first row holds both previews, the second row does not
        // grow and holds the footer across both columns.
        this.setLayout(new MigLayout("gap 0, insets 0 0 0 0, wrap 2", "[fill, grow][fill, grow]", "[fill, grow]0![fill, grow 0]"));
        this.setOpaque(false);
        this.setPreferredSize(new Dimension(0, 0));
        this.add(leftHolder);
        this.add(rightHolder);
        this.add(createFooter(), "span 2");
    }

    /**
     * Creates the previews.
     */
    private void createPreviews() {
        // createWindow may return null; then only the placeholder stays and no mouse or swap
        // listeners are added for that side.
        leftPreview = VideoOutputController.getInstance().createWindow(Side.LEFT, 1);
        rightPreview = VideoOutputController.getInstance().createWindow(Side.RIGHT, 1);

        if (leftPreview != null) {
            leftPreview.addMouseListener(this);
            leftPreview.addMouseWheelListener(this);
            leftHolder.add(leftPreview, BorderLayout.CENTER);

            leftPreview.addComponentListener(new LeftPreviewSwapListener(this));
        }

        if (rightPreview != null) {
            rightPreview.addMouseListener(this);
            rightPreview.addMouseWheelListener(this);
            rightHolder.add(rightPreview, BorderLayout.CENTER);

            rightPreview.addComponentListener(new RightPreviewSwapListener(this));
        }
    }

    /**
     * Creates the footer.
     *
     * @return the j xpanel
     */
    private JXPanel createFooter() {
        JXPanel panel = createBackgroundPanel();

        WidgetChooserFooterPreferencesButton cfg = new WidgetChooserFooterPreferencesButton();
        cfg.addActionListener(new PreviewConfigListener(this));
        // titleBar is only set here, so it is available only after createFooter has run.
        this.titleBar = new ExpandToggleButton(this);

        // Settings button and title bar on the left, lock and toggle buttons pushed to the right;
        // the -1 gaps overlap neighbouring buttons by one pixel.
        panel.setLayout(new MigLayout("gap 0, insets 0 0 0 0", "0![]-1![]push[]-1![]0!", "[]"));
        panel.add(cfg);
        panel.add(this.titleBar);
        panel.add(VideoMixWidget.createLockButton());
        panel.add(VideoMixWidget.createToggleButton());

        return panel;
    }

    /**
     * Gets the key.
     *
     * @return the key
     */
    @Override
    public String getKey() {
        return WIDGET_ID;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.Component#getName()
     */
    @Override
    public String getName() {
        // Falls back to a fixed name when the translation is null or empty.
        String msg = Translator.getInstance().getMessage("widgetchooser/message[@id='video_preview']");
        if (msg != null && msg.length() > 0) {
            return msg;
        } else {
            return "Video previews";
        }
    }

    /**
     * Gets the label.
     *
     * @return always null
     */
    @Override
    public String getLabel() {
        return null;
    }

    /**
     * Checks if is available.
     *
     * @return always false
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Does nothing.
     *
     * @param image
     *            the image
     */
    @Override
    public void setBackgroundImage(BufferedImage image) {
    }

    /**
     * Does nothing.
     */
    @Override
    public void refresh() {
    }

    /**
     * Shows the video mix dialog for this panel.
     *
     * @param p
     *            the p
     */
    @Override
    public void setPosition(Point p) {
        // The point is ignored; the dialog always opens relative to this panel.
        VideoMixDialog.getInstance().showRelativeTo(true, this);
    }

    /**
     * Does nothing.
     */
    @Override
    public void load() {
    }

    /**
     * Does nothing.
     */
    @Override
    public void save() {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // A left double click opens the video window and consumes the event; every other press
        // goes to the preview it came from.
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1) {
            VideoWindow wnd = VideoWindow.getInstance();
            wnd.setVisible(true);
            e.consume();
        } else if (e.getSource() == rightPreview) {
            rightPreview.handleMouse(e);
        } else if (leftPreview != null) {
            leftPreview.handleMouse(e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(MouseEvent e) {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(MouseEvent e) {
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.MouseWheelListener#mouseWheelMoved(java.awt.event.
     * MouseWheelEvent)
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        // Wheel events go to the preview they came from.
        if (e.getSource() == rightPreview) {
            rightPreview.handleMouse(e);
        } else if (leftPreview != null) {
            leftPreview.handleMouse(e);
        }
    }
}
