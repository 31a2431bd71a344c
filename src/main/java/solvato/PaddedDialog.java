/*
 * Builds the same header, body and footer arrangement as HeaderDialog, but on an AppFrame and with
 * the outer inset taken from a margin string. initComponents reads the margin and the background
 * flag once, when it builds the layout and painters, so each constructor sets both first and then
 * calls it. setContent clears the panel, adds the header, the body and an optional footer, and
 * packs.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;

public class PaddedDialog extends AppFrame
{
    protected Logger logger = Logger.getLogger(getClass().getName());
    protected JXPanel contentPanel;
    private JXLabel headerLabel;
    private boolean backgroundEnabled;
    /**
     * Inset value for the MigLayout constraints. It is "20" unless the String constructor supplies
     * another value.
     */
    protected String margin;

    public String getMargin()
    {
        return margin;
    }

    /**
     * Changes only the stored value. The layout already built in initComponents keeps the margin
     * it was created with.
     */
    public void setMargin(String margin)
    {
        this.margin = margin;
    }

    public boolean isBackgroundEnabled()
    {
        return backgroundEnabled;
    }

    /**
     * The flag is read only in initComponents, so setting it after construction neither adds nor
     * removes the background painter.
     */
    public void setBackgroundEnabled(boolean backgroundEnabled)
    {
        this.backgroundEnabled = backgroundEnabled;
    }

    public PaddedDialog()
    {
        backgroundEnabled = true;
        margin = "20";
        initComponents();
    }

    public PaddedDialog(String in_margin)
    {
        backgroundEnabled = true;
        margin = "20";
        // For example, "10" yields the layout constraint "insets 10, flowy, hidemode 2  ".
        margin = in_margin;
        initComponents();
    }

    public PaddedDialog(Frame parent)
    {
        backgroundEnabled = true;
        margin = "20";
        initComponents();
    }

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

    protected JXPanel createBodyPanel()
    {
        JXPanel panel = new JXPanel();
        panel.setBorder(TitledBorders.createBorder(" ", panel));
        panel.setOpaque(false);
        return panel;
    }

    /**
     * Unlike HeaderDialog, this offers no default button or scroll option. Each call replaces all
     * earlier content, and the header is re-added on top.
     */
    protected void setContent(JPanel bodyPanel, JComponent footerPanel)
    {
        contentPanel.removeAll();
        contentPanel.add(headerLabel, "grow, dock north");
        contentPanel.add(bodyPanel, "grow");
        if(footerPanel != null)
            contentPanel.add(footerPanel, "grow,dock south");
        pack();
    }

    public void initComponents()
    {
        contentPanel = new JXPanel();
        add(contentPanel);
        headerLabel = new JXLabel();
        URL p1Url = getClass().getResource("/res/pics/main/dialog_header_bg.png");
        URL p2Url = getClass().getResource("/res/pics/main/dialog_header.png");
        // The header is painted only when both header images are found.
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
                // Gives the header at least the background image's pixel size.
                headerLabel.setMinimumSize(new Dimension(p1.getImage().getWidth(), p1.getImage().getHeight()));
                headerLabel.setBackgroundPainter(compound);
            }
            catch(IOException e)
            {
                logger.log(Level.WARNING, "", e);
            }
        // With the default margin "20", this yields "insets 20, flowy, hidemode 2  ". The single
        // column and row fill and grow, so the body takes the remaining space.
        contentPanel.setLayout(new MigLayout(String.format("insets %s, flowy, hidemode 2  ", new Object[] {
            margin
        }), "[fill,grow]", "[fill,grow]"));
        try
        {
            ImagePainter imagePainter = new ImagePainter(getClass().getResource("/res/pics/main/dialog_bg.png"));
            imagePainter.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.BOTTOM);
            imagePainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);
            if(backgroundEnabled)
                contentPanel.setBackgroundPainter(imagePainter);
        }
        catch(IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
    }

    /**
     * Demo that shows the dialog with a placeholder body and a footer holding a Close button.
     */
    public static void main(String args[])
    {
        PaddedDialog dialog = new PaddedDialog();
        JXPanel panel1 = new JXPanel(new MigLayout("insets 0", "push[]push", "push[]push"));
        panel1.add(new JLabel("Test-Main-Panel"));
        JXPanel panel2 = dialog.createFooterPanel();
        panel2.add(new JButton("Close"), "");
        dialog.setContent(panel1, panel2);
        dialog.setVisible(true);
    }



}
