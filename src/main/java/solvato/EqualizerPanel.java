/*
 * Builds a skinned 31-band equalizer: a row of band sliders, a master slider that shifts them all,
 * an on/off button whose state goes with every gain update, and a menu button. Positions and the
 * background come from the skin's XML in reloadSkin, while each band slider's change listener
 * forwards its value through setBandValue to FeatureFlags.setBandGain. Band values are kept in two
 * ways: as preset files written and read with JSX object streams, and in SystemPreferences through
 * loadState and saveState. The position of a slider in bandSliders is its band index in every one
 * of these paths.
 */
package solvato;

import JSX.ObjIn;
import JSX.ObjOut;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.master.UMEqualizerPreset;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.io.File;
import java.net.URL;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.jdom.Attribute;
import org.jdom.Element;

public class EqualizerPanel extends JPanel {

    private SkinManager skinManager;
    /**
     * Holds the 31 EqualizerSlider instances; position i is band i for setBandGain, preset files
     * and saved preferences alike.
     */
    ArrayList bandSliders = new ArrayList(31);
    /**
     * the master slider, that moves all others...
     */
    SkinnedIntSlider masterSlider;
    /**
     * the overall size of this panel
     */
    private Dimension panelSize = new Dimension(950, 170);
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private MasterEqOnOffButton linkCheckBox;
    /**
     * used by master slider
     */
    int lastMasterValue;
    private MasterEffectsMenuButton buttonBar;
    /**
     * Two-pixel round-capped stroke shared by every connector line drawn in drawConnectors.
     */
    private BasicStroke stroke = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    public EqualizerPanel() {

        this.skinManager = SkinManager.getInstance();

        // This fixed 950x170 size holds only until reloadSkin replaces it with the background
        // image's size.
        this.setSize(panelSize);
        this.setBackground(Color.white);

        setPreferredSize(panelSize);
        setMinimumSize(panelSize);
        setMaximumSize(panelSize);

        this.doLayout();
        this.repaint();


        // The sliders must exist first, because reloadSkin positions each band slider and the
        // master slider.
        initComponents();
        this.reloadSkin();

    }

    protected void initComponents() {
        // With no layout manager, child positions come only from the setLocation calls in
        // reloadSkin.
        setLayout(null);
        this.linkCheckBox = new MasterEqOnOffButton(this);
        add(linkCheckBox);

        //create band-sliders
        int bandIndex = 0;
        // Bands are created 0 to 30 in order, so each slider's list position matches the index its
        // change listener carries.
        for (int i = 0; i < 31; i++) {
            createBandSlider(i);
        }

        createMasterSlider();
        add(masterSlider);

        buttonBar = new MasterEffectsMenuButton(this);
        add(buttonBar);

    }

    /**
     * Only the change listener carries the index, so a click or wheel turn reaches setBandValue
     * through the change event its setValue fires.
     */
    private JSlider createBandSlider(final int index) {
        final EqualizerSlider bandSlider = new EqualizerSlider(null);
        bandSlider.addChangeListener(new BandChangeListener(this, index, bandSlider));
        bandSlider.addMouseListener(new BandClickListener(this, bandSlider));
        bandSlider.addMouseWheelListener(new BandWheelListener(this, bandSlider));
        bandSliders.add(bandSlider);
        add(bandSlider);
        return bandSlider;
    }

    public void setBandValue(int band, double value) {
        // The value is truncated to int, and the on/off button's selection fills the argument that
        // pushBandValues fills with its externalUpdate flag.
        FeatureFlags.setBandGain(band, (int) value, linkCheckBox.isSelected());
    }

    private void createMasterSlider() {

        // The master slider has no band index; its listeners reach the bands through the panel's
        // bandSliders and lastMasterValue.
        this.masterSlider = new GainSlider2(null);
        this.masterSlider.addChangeListener(new MasterChangeListener(this));
        this.masterSlider.addMouseListener(new MasterClickListener(this));
        this.masterSlider.addMouseWheelListener(new MasterWheelListener(this));
    }

    protected void reloadSkin() {
        if (this.skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }

        SwitchablePanelUI bgUi = new SwitchablePanelUI();
        URL backgroundPath = null;
        try {
            Element mainElement = skinManager.findElement("master_effects/equalizer");
            // A skin without this element hides the panel instead of positioning anything.
            if (mainElement == null) {
                setVisible(false);
                return; //prevent nullpointer-exceptions
            }
            setVisible(true);

            //fetch bg
            Element bgElement = mainElement.getChild("background");
            backgroundPath = skinManager.buildJarUrl(bgElement.getAttributeValue("img"));
            bgUi.setBgPath(backgroundPath);

            //fetch location of main element
            Element settingsE = mainElement.getChild("settings");
            // The settings element needs integer x and y attributes; otherwise the exception lands
            // in the outer catch and the rest of the skin is not applied.
            this.setLocation(
                    settingsE.getAttribute("x").getIntValue(),
                    settingsE.getAttribute("y").getIntValue());

            // slider positions: evenly spaced, or one entry per slider
            Element sliderGeomElement = mainElement.getChild("eqsliders");
            // With x, y and space attributes the bands are laid out left to right at one height,
            // e.g. x=20 and space=28 put band 0 at 20, band 1 at 48 and band 30 at 860; without
            // them, each slider child places a single band.
            if (sliderGeomElement != null) {
                Attribute xPosAtt = sliderGeomElement.getAttribute("x");
                Attribute yPosAtt = sliderGeomElement.getAttribute("y");
                Attribute stepAtt = sliderGeomElement.getAttribute("space");
                if (xPosAtt != null && yPosAtt != null && stepAtt != null) {

                    int xPos = xPosAtt.getIntValue();
                    int yPos = yPosAtt.getIntValue();
                    int xStep = stepAtt.getIntValue();
                    for (Object bandSlider : bandSliders) {
                        EqualizerSlider slider = (EqualizerSlider) bandSlider;
                        slider.setLocation(xPos, yPos);
                        xPos += xStep;
                    }

                } else {

                    List bandSliderElements = sliderGeomElement.getChildren("slider");
                    if (bandSliderElements != null) {
                        for (Object element1 : bandSliderElements) {
                            Element element = (Element) element1;
                            if (element != null) {
                                // The id is 1-based, so id 1 positions band 0; a bad id or
                                // coordinate, or an id above 31, is logged and only that entry is
                                // skipped.
                                try {
                                    //find according slider
                                    Integer index = Integer.valueOf(element.getAttributeValue("id")) - 1;
                                    EqualizerSlider slider = (EqualizerSlider) bandSliders.get(index);
                                    if (slider != null) {
                                        int sx = Integer.valueOf(element.getAttributeValue("x"));
                                        int sy = Integer.valueOf(element.getAttributeValue("y"));
                                        slider.setLocation(sx, sy);
                                    }
                                } catch (Exception e) {
                                    logger.log(Level.WARNING, "", e);
                                }
                            }
                        }
                    }
                }
            }

            //find right equalizer-slider-id, then set location to that
            Element masterGainSlider = skinManager.findElement("master_effects/equalizer/slider[@id='mastereq_gain']/settings");
            // When the element is absent the master slider keeps its location; a missing or
            // non-numeric attribute raises NumberFormatException, which is logged.
            if (masterGainSlider != null) {
                try {
                    int x = Integer.valueOf(masterGainSlider.getAttributeValue("x"));
                    int y = Integer.valueOf(masterGainSlider.getAttributeValue("y"));
                    masterSlider.setLocation(x, y);
                } catch (NumberFormatException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }

            // Any failure before this point is caught below, leaving the locations already set in
            // place and the old UI and size unchanged.
            this.setUI(bgUi);
            this.setSize(bgUi.getBackground().getIconWidth(), bgUi.getBackground().getIconHeight());

        } catch (Exception e) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't load lcd background image path.", e);
        }
    }

    /**
     * computes the normalized band and master values; the results are not used
     */
    private void refreshValues() {
        for (int i = 0; i < bandSliders.size(); i++) {
            JSlider slider = (JSlider) bandSliders.get(i);
            double val = (slider.getValue() * 2.0) / (double) slider.getMaximum();
        }
        double val = (this.masterSlider.getValue() * 2.0) / (double) this.masterSlider.getMaximum();
    }

    public void onSkinChanged() {
    }

    public void pushBandValuesQuietly() {
        this.pushBandValues(false);
    }

    /**
     * Pushes every slider's current value to FeatureFlags in band order with the given flag;
     * pushBandValuesQuietly passes false and pushBandValuesExternally passes true.
     */
    public void pushBandValues(boolean externalUpdate) {
        for (int i = 0; i < bandSliders.size(); i++) {
            FeatureFlags.setBandGain(i, ((EqualizerSlider) bandSliders.get(i)).getValue(), externalUpdate);
        }
    }

    public void pushBandValuesExternally() {
        pushBandValues(true);
    }

    /**
     * opens dialog and loads an equalizer-preset into the band sliders
     */
    public void chooseAndLoadPreset() {

        FileChooserDialog2 chooser = FileChooserFactory.getInstance().createUpsChooser();

        chooser.showOpenDialog();
        File selectedFile = chooser.getSelectedFile();

        // Nothing is loaded when no file was chosen, and loadPreset's result is not reported.
        if (selectedFile != null) {
            loadPreset(selectedFile);
        }
    }

    /**
     * loads an equalizer preset into the band sliders
     *
     * @param presets preset file
     * @return true if successful
     */
    public boolean loadPreset(File presets) {
        // A null or missing file returns false without touching the sliders.
        if (presets == null || !presets.exists()) {
            return false;
        } else {

            // Set only once the object has been read; a length mismatch below clears it again.
            boolean success = false;

            //load preset
            UMEqualizerPreset preset = null;
            ObjIn in = null;

            // Read errors are logged and leave preset null, which makes the method return false.
            try {
                in = new ObjIn(new FileReader(presets));
                preset = (UMEqualizerPreset) in.readObject();
                success = true;
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            } catch (ClassNotFoundException e) {
                logger.log(Level.WARNING, "", e);
            } finally {
                if (in != null) {
                    in.close();
                }
            }

            if (preset == null) {
                return false;
            }
            int[] values = preset.getBandValues();
            //apply

            if (!(values == null)) {
                // Lengths must match exactly: a preset of 30 values against the 31 sliders returns
                // false without moving any slider.
                if (values.length != bandSliders.size()) {
                    success = false;
                } else {
                    // Each setValue that changes a value fires that slider's BandChangeListener,
                    // so the gain is pushed as it is applied.
                    for (int i = 0, valuesLength = values.length; i < valuesLength; i++) {
                        int vals = values[i];
                        ((EqualizerSlider) bandSliders.get(i)).setValue(vals);
                    }
                }
            } else {
                this.logger.warning("BandValues / presets of UMEqualizer = null!!! presets = " + preset);
                return false;
            }

            return success;
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        // Antialiasing is set before the background is painted; the connectors are drawn after it
        // but before Swing paints the child sliders, so they appear beneath the thumbs.
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(g);
        drawConnectors(g2d);
    }

    /**
     * draws connector lines, make look nicer...
     *
     * @param g2d
     */
    private void drawConnectors(Graphics2D g2d) {

        g2d.setColor(ThemeManager.colorTan);
        g2d.setStroke(stroke);

        //draw between positions of thumbs
        Point lastPoint = null;
        // Joins the centres of consecutive thumbs into one polyline; a slider without a UI is
        // skipped and the line runs straight from the previous thumb to the next.
        for (Object bandSlider : bandSliders) {
            EqualizerSlider slider = (EqualizerSlider) bandSlider;
            SkinnedSliderUI thumbUI = (SkinnedSliderUI) slider.getUI();
            if (thumbUI == null) {
                continue;
            }

            Point p = thumbUI.getThumbLocation();
            Image thumbImg = thumbUI.getThumbImage();

            //shift to middle
            p.translate(thumbImg.getWidth(null) / 2, thumbImg.getHeight(null) / 2);
            // The point, offset by half the thumb image's size, is converted from the slider's
            // coordinates into this panel's, where the line is drawn.
            Point l2 = SwingUtilities.convertPoint(slider, p, this);
            if (lastPoint != null) {
                g2d.drawLine(lastPoint.x, lastPoint.y, l2.x, l2.y);
            }
            lastPoint = l2;
        }
    }

    public void loadState() {
        int[] faderValues = SystemPreferences.getInstance().master_getMasterEQFaderValues();
        // Only as many sliders as stored values are set: with 20 stored values bands 0 to 19
        // change and 20 to 30 keep their values; extra stored values are ignored.
        if (faderValues != null) {
            for (int j = 0; j < bandSliders.size(); j++) {
                if (j < faderValues.length) {
                    ((EqualizerSlider) bandSliders.get(j)).setValue(faderValues[j]);
                }
            }
        }
        this.linkCheckBox.readState();
    }

    public void onClose() {
    }

    /**
     * resets ( sets to initial value, for cue )
     */
    public void resetBands() {
        // When the master value changes, this fires MasterChangeListener, which shifts every band
        // by minus lastMasterValue before commit is called on each band.
        this.masterSlider.setValue(0);
        for (int j = 0; j < bandSliders.size(); j++) {
            ((EqualizerSlider) bandSliders.get(j)).commit();
        }
    }

    /**
     * opens file chooser and saves the current preset to the selected file
     */
    public void chooseAndSavePreset() {

        FileChooserDialog2 chooser = FileChooserFactory.getInstance().createUpsSaveChooser();

        chooser.showSaveDialog();
        File selectedFile = chooser.getSelectedSaveFile();

        if (selectedFile != null) {
            savePreset(selectedFile);
        }
    }

    /**
     * saves current presets to file
     *
     * @param f file to write into
     * @return true if written
     */
    public boolean savePreset(File f) {
        boolean success = true;

        // The preset is sized from the slider count, so a file written here passes loadPreset's
        // length check.
        UMEqualizerPreset preset = new UMEqualizerPreset(bandSliders.size());
        for (int i = 0; i < bandSliders.size(); i++) {

            JSlider gainSlider = (JSlider) bandSliders.get(i);
            preset.getBandValues()[i] = gainSlider.getValue();
        }
        ObjOut out = null;

        try {
            out = new ObjOut(new FileWriter(f));
            out.writeObject(preset);
        } catch (IOException e) {
            // Only a write failure makes the result false.
            success = false;
            logger.log(Level.WARNING, "", e);
        } finally {
            if (out != null)
                out.close();
        }
        return success;
    }

    public void saveState() {
        // Stores values in band order, the layout loadState reads back.
        int[] values = new int[bandSliders.size()];
        for (int i = 0; i < bandSliders.size(); i++) {
            values[i] = ((EqualizerSlider) bandSliders.get(i)).getValue();
        }
        SystemPreferences.getInstance().master_setMasterEQFaderValues(values);
        this.linkCheckBox.saveState();
    }

    public void showContextMenu(Point p) {
        EqualizerPopupMenu popupMenu = EqualizerPopupMenu.getInstance(this);
        // p is taken relative to buttonBar, over which the menu is shown.
        popupMenu.show(buttonBar, p.x, p.y);
    }

    /**
     * JPanel's constructor calls this before skinManager is assigned, which the null check skips;
     * later look-and-feel updates reload the skin, and super.updateUI is never called, so the
     * panel's UI is only ever set by reloadSkin.
     */
    @Override
    public void updateUI() {
        //call reloadskin
        if (skinManager != null) {
            reloadSkin();
        }
    }
}
