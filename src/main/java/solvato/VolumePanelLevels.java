/*
 * Per-deck pair of level bars over a skin background image, positioned and sized from the deck's
 * levels element in the skin. setLevels takes a buffer of two raw levels, lowers each by 1000 and
 * hands them to the left and right bars; a null buffer zeroes both. The skin is applied through
 * updateUI, which the constructor calls once the skin manager and path are set.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.net.URL;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdom.Element;

public class VolumePanelLevels extends JPanel {

    private AudioPlayer channel;
    private SkinManager skinManager;

    private Logger logger = Logger.getLogger(
            getClass().
                    getName());

    private String levelsPath;
    private JProgressBar leftBar;
    private JProgressBar rightBar;
    private ImageIcon background;

    private double lastLevel;

    /**
     * The skin path depends on channel.getDeckId(). With a null layout, every child needs explicit
     * bounds.
     */
    public VolumePanelLevels(AudioPlayer channel) {
        skinManager = SkinManager.getInstance();

        this.channel = channel;
        setLayout(null);
        // The bars and levelsPath all build the same path from the deck id; deck id 2 gives
        // mixer/volumepanel/levels[@id='levels2'].
        leftBar = new LevelsSlider(channel, "left", "mixer/volumepanel/levels[@id='levels" + channel.getDeckId() + "']");
        rightBar = new LevelsSlider(channel, "right", "mixer/volumepanel/levels[@id='levels" + channel.getDeckId() + "']");
        levelsPath = "mixer/volumepanel/levels[@id='levels" + channel.getDeckId() + "']";

        add(leftBar);
        add(rightBar);

        // One initializer is registered for both button and motion events on this panel.
        ButtonInitializer initializer = new ButtonInitializer(this);
        addMouseListener(initializer);
        addMouseMotionListener(initializer);

        // Needed because the JPanel constructor's own updateUI ran before skinManager was
        // assigned, so that call skipped skinning.
        updateUI();
    }

    protected void loadSkin() {
        if (skinManager == null)
        {
            logger.warning("No skin loaded!");
            return;
        }

        logger.info("Create Levels Skin...");
        
        try {

            Element elemLevels = skinManager.findElement(levelsPath);

            Element images = elemLevels.getChild("images");
            Element settings = elemLevels.getChild("settings");

            // A missing settings element or a missing x or y attribute throws here, and the catch
            // below logs it before the location, size or background change.
            setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());

            // default image
            URL url = skinManager.buildJarUrl(images.getAttributeValue("bg"));

            background = new ImageIcon(url);
            // Size and preferred size both follow the background image, so layouts around this
            // panel reserve exactly the image's area.
            setSize(background.getIconWidth(), background.getIconHeight());
            setPreferredSize(new Dimension(getWidth(), getHeight()));

        } catch (Exception ex)
        {
            logger.warning("Skin is corrupt! Couldn't load level settings. -> " + ex.getMessage());
        }
    }


    @Override
    public void updateUI() {
        if ((skinManager != null)) {
            loadSkin();
        }
    }

    public void setLevels(IntBuffer levels) {
        if (levels == null) {
            leftBar.setValue(0);
            rightBar.setValue(0);
        } else {

            // shift the raw levels down by 1000
            int lev = levels.get(0) - 1000;
            // A raw left level of 1250 is shown as 250, and a raw value below 1000 reaches the bar
            // as a negative number.
            leftBar.setValue(lev);
            rightBar.setValue(levels.get(1) - 1000);

        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Only the background is painted here; the bars draw themselves as child components.
        if (background != null) {
            background.paintIcon(this, g, 0, 0);
        }
    }
}
