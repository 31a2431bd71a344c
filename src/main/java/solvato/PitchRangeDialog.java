/*
 * Singleton panel, in its own dialog window, for editing one player's pitch range and the shared
 * minor and major pitch increments. Values load from SystemPreferences into three spinners and
 * five preset toggle buttons. They return to the preferences only through applySettings, which the
 * OK button, the window's OK hook and setPitchRange with true call, and which also disposes the
 * window. The step methods move the range between the presets 8, 16, 32, 64 and 100 without
 * showing the window.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import sun.java2d.SunGraphicsEnvironment;

public class PitchRangeDialog extends JPanel {

    /**
     * Created lazily by getInstanceForPlayer and shared by every caller.
     */
    public static PitchRangeDialog instance;
    private ConfigReader uiResources;
    NumberSpinner pitchSpinner;
    private NumberSpinner majorIncrementSpinner;
    private NumberSpinner minorIncrementSpinner;
    private SystemPreferences preferences;
    private BaseDialog dialog;
    private Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Player whose range is read and written; it is still 0 during construction and is set only
     * after it.
     */
    private int playerIndex;
    /**
     * Grouping makes selecting one preset deselect the previous one.
     */
    ButtonGroup rangeButtonGroup;
    private ThemedToggleButton range8Button;
    private ThemedToggleButton range16Button;
    private ThemedToggleButton range32Button;
    private ThemedToggleButton range64Button;
    private ThemedToggleButton range100Button;
    public static final int PITCH_RANGE_6 = 6;
    public static final int PITCH_RANGE_8 = 8;
    public static final int PITCH_RANGE_10 = 10;
    public static final int PITCH_RANGE_16 = 16;
    public static final int PITCH_RANGE_32 = 32;
    public static final int PITCH_RANGE_64 = 64;
    public static final int PITCH_RANGE_100 = 100;

    public static synchronized PitchRangeDialog getInstance() {
        return getInstanceForPlayer(-1);
    }

    /**
     * Synchronized so concurrent first calls build one instance; every call overwrites the player
     * index, so the last caller's index applies to all later reads and writes.
     */
    public static synchronized PitchRangeDialog getInstanceForPlayer(int p) {
        if (instance == null) {
            instance = new PitchRangeDialog();
        }
        instance.setPlayerIndex(p);
        return instance;
    }

    private void setPlayerIndex(int p) {
        this.playerIndex = p;
    }

    private PitchRangeDialog() {

        uiResources = ConfigReader.getInstance();
        preferences = SystemPreferences.getInstance();
        // At least one frame must already exist; with none, getFrames returns an empty array and
        // indexing it throws.
        dialog = new PitchRangeWindow(this,
                JFrame.getFrames()[0],
                uiResources.getTitle("general/dialogs/dialog[@id='pitch_configuration']/title"));
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new PitchDialogWindowListener(this));
        dialog.add(this);
        createComponents();
        // Escape anywhere in the window, not only in the focused component, runs the action stored
        // under cancel.
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        this.getActionMap().put("cancel", new EscapeCancelAction(this));
        dialog.pack();
        // Runs while playerIndex is still 0, so player 0's values fill the components until
        // showAtPoint reloads them.
        updateFromPreferences();

    }

    /**
     * Only the range is saved per player; both increments are global. The models set in
     * createComponents are SpinnerNumberModels, so each check passes for them.
     */
    final void applySettings() {
        if (pitchSpinner.getModel() instanceof SpinnerNumberModel) {
            preferences.setPitchRange(playerIndex, ((SpinnerNumberModel) pitchSpinner.getModel()).getNumber().intValue());
        }
        if (minorIncrementSpinner.getModel() instanceof SpinnerNumberModel) {
            preferences.setPitchMinorIncrement(((SpinnerNumberModel) minorIncrementSpinner.getModel()).getNumber().doubleValue());
        }
        if (majorIncrementSpinner.getModel() instanceof SpinnerNumberModel) {
            preferences.setPitchMajorIncrement(((SpinnerNumberModel) majorIncrementSpinner.getModel()).getNumber().doubleValue());
        }
        if (dialog != null) {
            dialog.dispose();
        }
    }

    protected void createComponents() {
        this.range8Button = new ThemedToggleButton("8");
        this.range8Button.addActionListener(new PitchRange8ButtonListener(this));
        this.range16Button = new ThemedToggleButton("16");
        this.range16Button.addActionListener(new PitchRange16ButtonListener(this));
        this.range32Button = new ThemedToggleButton("32");
        this.range32Button.addActionListener(new PitchRange32ButtonListener(this));
        this.range64Button = new ThemedToggleButton("64");
        this.range64Button.addActionListener(new PitchRange64ButtonListener(this));
        this.range100Button = new ThemedToggleButton("100");
        this.range100Button.addActionListener(new PitchRange100ButtonListener(this));
        this.rangeButtonGroup = new ButtonGroup();
        this.rangeButtonGroup.add(this.range8Button);
        this.rangeButtonGroup.add(this.range16Button);
        this.rangeButtonGroup.add(this.range32Button);
        this.rangeButtonGroup.add(this.range64Button);
        this.rangeButtonGroup.add(this.range100Button);

        // The stored range must lie in 1..100, since SpinnerNumberModel throws when its initial
        // value is outside its bounds.
        SpinnerModel model =
                new SpinnerNumberModel(preferences.getPitchRange(playerIndex), 1, 100, 1);
        pitchSpinner = new NumberSpinner();
        pitchSpinner.addChangeListener(new PitchSpinnerChangeListener(this));
        pitchSpinner.setModel(model);
        JPanel pitchPanel = new JPanel();
        pitchPanel.setOpaque(false);
        // Six columns between two push gaps centre the five presets and the spinner in one row.
        pitchPanel.setLayout(new MigLayout(
                "insets 0, flowx", // Layout Constraints
                "push[][][][][][]push", // Column constraints
                "[]")); // Row constraints


        TitledBorder titledBorder = new TitledBorder((uiResources.getLabel("setup/mixing/soundplayer/jlabel[@id='pitchRange']/label")));
        pitchPanel.setBorder(titledBorder);
        pitchPanel.add(this.range8Button);
        pitchPanel.add(this.range16Button);
        pitchPanel.add(this.range32Button);
        pitchPanel.add(this.range64Button);
        pitchPanel.add(this.range100Button);
        pitchPanel.add(pitchSpinner);


        TextLabel minorIncrementLabel =
                new TextLabel(uiResources.getLabel("setup/mixing/soundplayer/jlabel[@id='pitchMinorIncrement']/label"));
        // Both increments range over 0.01..100, and their stored values must fall inside it; the
        // minor one steps by 0.01, the major by 0.05.
        model =
                new SpinnerNumberModel(preferences.getPitchMinorIncrement(), 0.01, 100d, 0.01d);
        minorIncrementSpinner = new NumberSpinner();
        minorIncrementSpinner.setModel(model);

        TextLabel majorIncrementLabel =
                new TextLabel(uiResources.getLabel("setup/mixing/soundplayer/jlabel[@id='pitchMajorIncrement']/label"));
        model =
                new SpinnerNumberModel(preferences.getPitchMajorIncrement(), 0.01, 100d, 0.05d);
        majorIncrementSpinner = new NumberSpinner();
        majorIncrementSpinner.setModel(model);

      	JPanel incrementPanel = new JPanel();
      	incrementPanel.setOpaque(false);
        // A gap of at least 20 separates the minor pair from the major pair.
        incrementPanel.setLayout(new MigLayout(
                "insets 0", // Layout Constraints
                "push[][]20::[][]push", // Column constraints
                "[]")); // Row constraints

      	TitledBorder incrBorder = new TitledBorder((uiResources.getLabel("setup/mixing/soundplayer/jlabel[@id='pitchIncrement']/label")));
      	incrementPanel.setBorder(incrBorder);

      	incrementPanel.add(minorIncrementLabel, "");
      	incrementPanel.add(minorIncrementSpinner, "");
      	incrementPanel.add(majorIncrementLabel, "");
      	incrementPanel.add(majorIncrementSpinner, " ");

        ShortcutComponent okButton = new ShortcutComponent();
        uiResources.configureButton(okButton,
                "general/jbutton[@id='ok']");
        okButton.addActionListener(new PitchOkListener(this));
        okButton.setDefaultCapable(true);
        ShortcutComponent cancelButton = new ShortcutComponent();
        uiResources.configureButton(cancelButton,
                "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new PitchCancelListener(this));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        // One growing column with a row each for the presets, the increments and the buttons, the
        // last docked at the bottom.
        this.setLayout(new MigLayout(
                "insets 15",
                "[fill,grow] ",
                "[][][]"));
        this.add(pitchPanel, "cell 0 0 ,  grow");
        this.add(incrementPanel, "cell 0 1 , grow");
        this.add(buttonPanel, "cell 0 2,  grow , south");

    }

    /**
     * Changes only the spinner; the preference changes when applySettings runs.
     */
    final void setSpinnerValue(int value) {
        pitchSpinner.setValue(value);
    }

    /**
     * Closes without saving; unsaved spinner edits are replaced from the preferences by the next
     * showAtPoint.
     */
    final void closeDialog() {
        dialog.dispose();
    }

    /**
     * The spinner must be set before the switch, which reads it back. doClick also fires each
     * preset's action listeners, unlike selectPresetButton. A range with no preset, such as 10,
     * leaves the buttons as they were.
     */
    public void updateFromPreferences() {
        pitchSpinner.setValue(preferences.getPitchRange(playerIndex));
        majorIncrementSpinner.setValue(preferences.getPitchMajorIncrement());
        minorIncrementSpinner.setValue(preferences.getPitchMinorIncrement());
        switch (pitchSpinner.getIntValue()) {
            case 8:this.range8Button.doClick();break;
            case 16:this.range16Button.doClick();break;
            case 32:this.range32Button.doClick();break;
            case 64:this.range64Button.doClick();break;
            case 100:this.range100Button.doClick();break;
        }
    }

    /**
     * Selects the preset button of the range in the spinner; a range without one leaves the
     * selection as it is.
     */
    final void selectPresetButton() {
        switch (pitchSpinner.getIntValue()) {
            case 8:this.range8Button.setSelected(true);break;
            case 16:this.range16Button.setSelected(true);break;
            case 32:this.range32Button.setSelected(true);break;
            case 64:this.range64Button.setSelected(true);break;
            case 100:this.range100Button.setSelected(true);break;
        }
    }

    public boolean isDialogVisible() {
        return dialog.isVisible();
    }

    /**
     * With applySettings true, the increments are also saved from their spinners and the window is
     * disposed.
     */
    public void setPitchRange(int pitchRange, boolean applySettings) {
        setSpinnerValue(pitchRange);
        if (applySettings) {
            this.applySettings();
        }

    }

    /**
     * The frame is shown first so the constructor finds one in getFrames.
     */
    public static void main(String[] args) {
        ThemeManager.getInstance().refreshLookAndFeel();
        AppFrame appFrame = new AppFrame("Test");
        appFrame.setSize(800, 600);
        appFrame.setDefaultCloseOperation(AppFrame.EXIT_ON_CLOSE);
        appFrame.setLocationRelativeTo(null);
        appFrame.setVisible(true);
        PitchRangeDialog pitchRangeDialog = getInstanceForPlayer(1);
        pitchRangeDialog.showAtPoint(true, new Point(100,100));
    }

    public void showAtPoint(boolean visible, Point location) {
        this.updateFromPreferences();
        // Centres the window on the given x by changing the caller's Point in place, then keeps
        // the right edge on the screen. For a 300-wide window asked for x 1800 on a screen ending
        // at 1920: x becomes 1650, and the limit 1920 - 300 clamps it to 1620.
        location.x = location.x  - (dialog.getWidth() / 2);
        Rectangle joglScreenBounds = SunGraphicsEnvironment.getUsableBounds(VideoOutputController.findOtherScreenConfiguration(false).getDevice());
        int maxScreenX = ((int)joglScreenBounds.getX() + (int)joglScreenBounds.getWidth()) - dialog.getWidth();
        if (location.x > maxScreenX) {
            location.x = maxScreenX;
        }
        dialog.setLocation(location);
        dialog.setVisible(visible);
        if (visible) {
            dialog.toFront();
        }
    }
    /**
     * Moves to the next smaller preset, starting from the stored range rather than the spinner: 20
     * gives 16, and 150 gives 100. From 8 or below it wraps to 100, unless ignoreOverflow sends it
     * to the next branch, which keeps it at 8. With apply false the preference does not change, so
     * a second call repeats the same step.
     */
    public void stepPitchRangeUp(boolean apply, boolean ignoreOverflow) {
        int nextPitchRange = 0;
        int pitchRange = preferences.getPitchRange(playerIndex);
        if (!ignoreOverflow && pitchRange <= 8) {
            nextPitchRange = 100;
        } else if (pitchRange <= 16) {
            nextPitchRange = 8;
        } else if (pitchRange <= 32) {
            nextPitchRange = 16;
        } else if (pitchRange <= 64) {
            nextPitchRange = 32;
        } else if (pitchRange <= 100) {
            nextPitchRange = 64;
        } else {
            nextPitchRange = 100;
        }
        setPitchRange(nextPitchRange, apply);
    }
    /**
     * Moves to the next larger preset from the stored range: 40 gives 64 and 5 gives 8. From 100
     * or above it wraps to 8, unless ignoreOverflow is set, in which case the next branch keeps it
     * at 100.
     */
    public void stepPitchRangeDown(boolean apply, boolean ignoreOverflow) {
        int nextPitchRange = 0;
        int pitchRange = preferences.getPitchRange(playerIndex);
        if (!ignoreOverflow && pitchRange >= 100) {
            nextPitchRange = 8;
        } else if (pitchRange >= 64) {
            nextPitchRange = 100;
        } else if (pitchRange >= 32) {
            nextPitchRange = 64;
        } else if (pitchRange >= 16) {
            nextPitchRange = 32;
        } else if (pitchRange >= 8) {
            nextPitchRange = 16;
        } else {
            nextPitchRange = 8;
        }
        setPitchRange(nextPitchRange, apply);
    }
}
