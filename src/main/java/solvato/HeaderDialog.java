/*
 * Provides a dialog with a painted header strip, a body and an optional footer, stacked in one
 * MigLayout panel. Both constructors call initComponents, which creates the panel, the header and
 * the background painters. Subclasses then pass body, footer and default button to setContent,
 * which rebuilds the panel and packs the dialog. createBodyPanel and createFooterPanel supply
 * pre-styled panels to fill before that call.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;

@SuppressWarnings("serial")
public class HeaderDialog extends BaseDialog
{
    public HeaderDialog()
    {
        initComponents();
    }

    public void initComponents()
    {

        contentPanel = new JXPanel();
        add(contentPanel);
        headerLabel = new JXLabel();

        URL p1Url = getClass().getResource("/res/pics/main/dialog_header_bg.png");
        URL p2Url = getClass().getResource("/res/pics/main/dialog_header.png");
        // The header painters are installed only when both images are found. Otherwise the header
        // label stays unpainted and gets no explicit minimum size.
        if(p1Url != null && p2Url != null)
            try
            {
                ImagePainter p1 = new ImagePainter(p1Url);
                p1.setFillHorizontal(true);
                ImagePainter p2 = new ImagePainter(p2Url);
                p2.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.RIGHT);
                Painter compound = new CompoundPainter(new Painter[] {
                    p1, p2
                });
                // The header's minimum size is the background image's pixel size, so the layout
                // reserves at least that much room for it.
                headerLabel.setMinimumSize(new Dimension(p1.getImage().getWidth(), p1.getImage().getHeight()));
                headerLabel.setBackgroundPainter(compound);
            }
            catch(IOException e)
            {
                logger.log(Level.WARNING, "", e);
            }
        // Components flow top to bottom inside 20-pixel insets. Hidemode 2 lets hidden components
        // collapse to zero size.
        contentPanel.setLayout(new MigLayout("insets 20, flowy, hidemode 2  ", "[fill,grow]", "[fill,grow]"));
        try
        {
            ImagePainter imagePainter = new ImagePainter(getClass().getResource("/res/pics/main/dialog_bg.png"));
            imagePainter.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.BOTTOM);
            imagePainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);
            // The field initializer has already set backgroundEnabled to true when a constructor
            // reaches this line, so the painter is installed by default.
            if(backgroundEnabled)
                contentPanel.setBackgroundPainter(imagePainter);
        }
        catch(IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
    }

    public HeaderDialog(Frame parent) 
    {
        super(parent);
        initComponents();
    }

    public boolean isBackgroundEnabled()
    {
        return backgroundEnabled;
    }

    public void setBackgroundEnabled(boolean enabled)
    {
        backgroundEnabled = enabled;
        // Once the content panel exists, this removes its background painter. Nothing in this
        // method installs one again.
        if(contentPanel != null)
            contentPanel.setBackgroundPainter(null);
    }

    @Override
    public void onShow() {
    }  

    /**
     * Returns a transparent panel with a titled border whose title is one space, meant to be
     * filled and passed to setContent.
     */
    protected JXPanel createBodyPanel()
    {
        JXPanel panel = new JXPanel();
        panel.setBorder(TitledBorders.createBorder(" ", panel));
        panel.setOpaque(false);
        return panel;
    }

    @Override
    public void onHide() {
    }

    public static void main(String args[])
    {
        HeaderDialog dialog = new HeaderDialog();
        JXPanel panel1 = new JXPanel(new MigLayout("insets 0", "push[]push", "push[]push"));
        panel1.add(new JLabel("Test-Main-Panel"));
        JXPanel panel2 = dialog.createFooterPanel();
        JButton btnHide = new JButton("Close");
        panel2.add(btnHide, "");
        dialog.setContent(panel1, panel2, btnHide);
        dialog.setVisible(true);
    }

    /**
     * The footer image is stretched both ways to fill the panel. If loading throws IOException,
     * the panel is returned unpainted.
     */
    protected JXPanel createFooterPanel()
    {
        JXPanel panel = new JXPanel();
        try
        {
            URL p1Url = getClass().getResource("/res/pics/main/dialog_footer_bg.png");
            ImagePainter p1 = new ImagePainter(p1Url);
            p1.setFillHorizontal(true);
            p1.setFillVertical(true);
			panel.setBackgroundPainter(p1);
        }
        catch(IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        return panel;
    }

    /**
     * Shorter form that never wraps the body in a scroll pane.
     */
    protected void setContent(JComponent component, final JComponent footerPanel, JButton defaultButton)
    {
        setContent(component, footerPanel, defaultButton, false);
    }

    protected void setContent(JComponent component, final JComponent footerPanel, JButton defaultButton, boolean scrollable)
    {
        // Clearing first lets setContent be called repeatedly. The header is re-added each time so
        // it stays docked on top.
        contentPanel.removeAll();
        contentPanel.add(headerLabel, "grow, dock north");
        if(scrollable)
        {
            // The scroll pane, its viewport and its border are made transparent or removed, so the
            // dialog background shows around the body.
            ScrollPane scrollPane = new ScrollPane(component);
            scrollPane.setOpaque(false);
            scrollPane.getViewport().setOpaque(false);
            scrollPane.setBorder(null);

            contentPanel.add(scrollPane, "grow");
        } else
        {
            contentPanel.add(component, "grow");
        }
        if(footerPanel != null)
            contentPanel.add(footerPanel, "grow,dock south");
        // pack() runs after every part is added so the size fits the new content. A subclass may
        // call setSize afterwards to override it.
        pack();
        if(defaultButton != null)
        {
            // Only one DefaultButtonListener stays registered. The old one is removed so an
            // earlier default button is not restored on the next show.
            if(defaultButtonListener != null)
                removeComponentListener(defaultButtonListener);
            DefaultButtonListener listener = new DefaultButtonListener(this, defaultButton);
            addComponentListener(listener);
            defaultButtonListener = listener;
        }
    }

    protected Logger logger = Logger.getLogger(getClass().getName());
    protected JXPanel contentPanel;
    protected JXLabel headerLabel;
    protected boolean backgroundEnabled = true;
    protected ComponentAdapter defaultButtonListener;



}
