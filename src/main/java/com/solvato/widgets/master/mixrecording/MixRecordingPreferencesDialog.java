/*
 * Builds a singleton Swing panel inside its own AppFrame for choosing how the master mix is
 * recorded. The choice is either a file format with optional bitrate, output directory and name,
 * or a streaming server with URL and credentials. The format combo decides which of the two field
 * groups is visible, hidemode 3 makes the hidden group take no space, and the frame is then
 * resized. Every showIt call first reloads all fields from SystemPreferences through readState.
 * apply writes them back with saveState before hiding, while cancel, Escape and the window close
 * button only hide, so unsaved edits are dropped. Opening and closing are announced as property
 * changes named STATE_OPENED and STATE_CLOSED.
 */
package com.solvato.widgets.master.mixrecording;

import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import model.PlayerNative;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.GlossPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;

import solvato.AppFrame;
import solvato.ConfigReader;
import solvato.FeatureFlags;
import solvato.FileChooserDialog;
import solvato.SafeComboBox;
import solvato.ShortcutComponent;
import solvato.StreamingServerType;
import solvato.TextField2;
import solvato.TextLabel;
import solvato.TitledBorders;
import solvato.ThemeManager;

/**
 * Mix Recording / Streaming preferences dialog
 */
public class MixRecordingPreferencesDialog extends JXPanel implements MouseListener, MouseMotionListener {

    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static MixRecordingPreferencesDialog instance;
    /**
     * Frame hosting this panel, built in setupUI and disposed by Escape or the window close
     * button.
     */
    AppFrame dialog;
    /**
     * Anchor point from the last showIt call; apply and cancel pass it back, and the overridden
     * dispose replaces it with null.
     */
    private Point lastLocation;
    private SystemPreferences preferences = SystemPreferences.getInstance();
    /**
     * Used as property names for firePropertyChange; each event goes from false to true, so
     * listeners are notified on every open and every close.
     */
    public static final String STATE_OPENED = "opened";
    public static final String STATE_CLOSED = "closed";
    private ConfigReader localizer = ConfigReader.getInstance();
    /**
     * Items come from FeatureFlags' mixdown formats, and the selected item's id decides which
     * field group is shown.
     */
    SafeComboBox formatCombo;
    private TextField2 outputDirField;
    private TextField2 outputNameField;
    private SafeComboBox bitrateCombo;
    private TextLabel bitrateLabel;
    /**
     * Press point in panel coordinates, set by mousePressed and read by mouseDragged.
     */
    private Point dragStart = null;
    private ShortcutComponent browseButton;
    private SafeComboBox serverTypeCombo;
    private TextField2 serverUrlField;
    private TextField2 loginField;
    private JPasswordField passwordField;
    private TextLabel serverTypeLabel;
    private TextLabel serverUrlLabel;
    private TextLabel loginLabel;
    private TextLabel passwordLabel;
    private TextLabel outputFormatLabel;
    private TextLabel outputDirLabel;
    private TextLabel outputNameLabel;

    /**
     * Constructor for the dialog.
     */
    private MixRecordingPreferencesDialog() {
        // All components and the frame are built once here; later shows only reload values into
        // them.
        setupUI();
    }

    /**
     * Layers a black matte, white pinstripes at 17% opacity spaced 5 pixels apart, and a gloss
     * highlight. CompoundPainter paints them in that order, so the gloss is on top.
     */
    private Painter createPainters() {
        GlossPainter gloss = new GlossPainter();
        gloss.setAntialiasing(true);

        PinstripePainter pinstripes = new PinstripePainter();
        pinstripes.setPaint(new Color(1f, 1f, 1f, .17f));
        pinstripes.setSpacing(5);

        MattePainter background = new MattePainter(ThemeManager.colorBlackDefault);

        CompoundPainter cp = new CompoundPainter(background, pinstripes, gloss);
        cp.setAntialiasing(true);
        return cp;
    }

    /**
     * Setup the UI
     */
    private void setupUI() {

        // setup close button to disappear component when
        // pressing [escape]
        InputMap keyMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // 1. add the action
        ActionMap actionMap = getActionMap();
        // Escape on any focused child runs this action, which disposes the frame and so also
        // triggers the overridden dispose below.
        actionMap.put("dispose", new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });

        // 2. map the key
        keyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "dispose");

        // dispose is overridden so every close path, including the window close button through
        // DISPOSE_ON_CLOSE, runs showIt(false, null), which reloads the fields and fires
        // STATE_CLOSED.
        dialog = new AppFrame() {

            @Override
            public void dispose() {
                super.dispose();

                // update properties only after the dialog was disposed
                showIt(false, null);
            }
        };
        dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setTitle(localizer.getString("master/mixrecording/preferences/jlabel[@id='header']/text"));
        dialog.toFront();

        final ShortcutComponent apply = new ShortcutComponent();
        ConfigReader.getInstance().configureButton(apply, "general/jbutton[@id='apply']");
        apply.setOpaque(false);
        apply.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });

        final ShortcutComponent cancel = new ShortcutComponent();
        ConfigReader.getInstance().configureButton(cancel, "general/jbutton[@id='cancel']");
        cancel.setOpaque(false);
        cancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });

        // The MigLayout tags ok and cancel let the layout place the two buttons in the platform's
        // button order.
        JPanel buttonPanel = new JPanel(new MigLayout("insets 0 0 0 0", "", ""));
        buttonPanel.setOpaque(false);
        buttonPanel.add(apply, "tag ok");
        buttonPanel.add(cancel, "tag cancel");

        // flowy stacks the format panel above the centered button row.
        setLayout(new MigLayout("flowy, fill", "", ""));
        add(createOutputFormatPanel(), "grow");
        add(buttonPanel, "center");

        // add this panel to the frame
        dialog.getContentPane().add(this);

        // Sizes the frame once with every field except the bitrate pair visible; readState later
        // hides one group and refits the height.
        dialog.pack();
    }

    private JPanel createOutputFormatPanel() {
        JXPanel outputFormatPanel = new JXPanel();
        outputFormatPanel.setOpaque(false);
        outputFormatPanel.setBorder(TitledBorders.createTitledBorder(localizer.getString("master/mixrecording/preferences/jlabel[@id='border']/text"), outputFormatPanel));
        outputFormatLabel = new TextLabel("Output Format");
        localizer.configureLabel(outputFormatLabel, "master/mixrecording/preferences/jlabel[@id='output_format']");
        formatCombo = new SafeComboBox(FeatureFlags.getInstance().getMixdownFormats());
        // Reacts only to SELECTED events, because the combo also fires a deselect for the item it
        // leaves. Plain formats and unknown ids show file fields without bitrate. Bitrate formats
        // also show the bitrate combo with that format's list, and the streaming id shows the
        // server fields.
        formatCombo.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    MixdownFormat format = (MixdownFormat) formatCombo.getSelectedItem();
                    if (format.getId() == PlayerNative.MIXDOWN_FORMAT_PLAIN) {
                        showOutputFormatSettings(true, false, format);
                    } else if (format.getId() == PlayerNative.MIXDOWN_FORMAT_BITRATE) {
                        showOutputFormatSettings(true, true, format);
                    } else if (format.getId() == PlayerNative.MIXDOWN_FORMAT_STREAMING) {
                        showStreamingSettings(true);
                    } else {
                        showOutputFormatSettings(true, false, format);
                    }
                }
            }
        });
        formatCombo.setOpaque(false);

        bitrateLabel = new TextLabel("Bitrate");
        localizer.configureLabel(bitrateLabel, "master/mixrecording/preferences/jlabel[@id='bitrate']");
        bitrateLabel.setVisible(false);
        // Requires at least one format, since the first selected format supplies the initial
        // bitrate list. showOutputFormatSettings swaps the model when a bitrate format is chosen.
        bitrateCombo = new SafeComboBox(((MixdownFormat) formatCombo.getSelectedItem()).getBitrates());
        bitrateCombo.setVisible(false);
        bitrateCombo.setOpaque(false);

        outputDirLabel = new TextLabel("Output Directory");
        localizer.configureLabel(outputDirLabel, "master/mixrecording/preferences/jlabel[@id='output_dir']");
        outputDirField = new TextField2();

        browseButton = new ShortcutComponent("...");
        localizer.configureButton(browseButton, "general/jbutton[@id='browse']");
        browseButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                browseForOutputDir();
            }
        });

        outputNameLabel = new TextLabel("Output Name");
        localizer.configureLabel(outputNameLabel, "master/mixrecording/preferences/jlabel[@id='output_name']");
        outputNameField = new TextField2();

        serverTypeLabel = new TextLabel("Server Type");
        localizer.configureLabel(serverTypeLabel, "master/mixrecording/preferences/jlabel[@id='server_type']");
        serverTypeCombo = new SafeComboBox();
        serverTypeCombo.addItem(StreamingServerType.SERVER_SHOUTCAST);
        serverTypeCombo.addItem(StreamingServerType.SERVER_ICECAST);

        serverUrlLabel = new TextLabel("URL");
        localizer.configureLabel(serverUrlLabel, "master/mixrecording/preferences/jlabel[@id='server_url']");
        serverUrlField = new TextField2();

        loginLabel = new TextLabel("Login");
        localizer.configureLabel(loginLabel, "master/mixrecording/preferences/jlabel[@id='server_login']");
        loginField = new TextField2();

        passwordLabel = new TextLabel("Password");
        localizer.configureLabel(passwordLabel, "master/mixrecording/preferences/jlabel[@id='server_pw']");
        passwordField = new JPasswordField();

        // hidemode 3 gives invisible components no cell space. The three columns are label, a
        // growing field and the browse button, and each newline starts a row.
        outputFormatPanel.setLayout(new MigLayout("insets 0 0 0 0, hidemode 3", "[][fill, grow][]", ""));
        outputFormatPanel.add(outputFormatLabel, "");
        outputFormatPanel.add(formatCombo, "wrap 20px");
        outputFormatPanel.add(bitrateLabel, " hmin 0");
        outputFormatPanel.add(bitrateCombo, ", hmin 0");
        outputFormatPanel.add(outputDirLabel, "newline");
        outputFormatPanel.add(outputDirField, "grow");
        outputFormatPanel.add(browseButton, "");
        outputFormatPanel.add(outputNameLabel, "newline");
        outputFormatPanel.add(outputNameField, "grow, w 250 ");
        outputFormatPanel.add(serverTypeLabel, "newline");
        outputFormatPanel.add(serverTypeCombo, "grow, w 250 ");
        outputFormatPanel.add(serverUrlLabel, "newline");
        outputFormatPanel.add(serverUrlField, "grow, w 250 ");
        outputFormatPanel.add(loginLabel, "newline");
        outputFormatPanel.add(loginField, "grow, w 250 ");
        outputFormatPanel.add(passwordLabel, "newline");
        outputFormatPanel.add(passwordField, "grow, w 250 ");
        return outputFormatPanel;
    }

    /**
     * Shows/hides file output settings and bitrate setting
     */
    final void showOutputFormatSettings(boolean display, boolean showBitrateSettings,
            MixdownFormat format) {

        // Bitrate fields appear only when requested and display is true. A null format keeps the
        // current bitrate list; otherwise the list is replaced and the bitrate saved for that
        // format is preselected.
        if (showBitrateSettings) {
            if (format != null) {
                // bitrates
                bitrateCombo.setModel(new DefaultComboBoxModel(format.getBitrates()));
                bitrateCombo.setSelectedItem(preferences.master_getMixRecordingOutputBitrate(format));
            }
            bitrateLabel.setVisible(display);
            bitrateCombo.setVisible(display);
        } else {
            bitrateLabel.setVisible(false);
            bitrateCombo.setVisible(false);
        }

        // output directory
        outputDirLabel.setVisible(display);
        outputDirField.setVisible(display);
        browseButton.setVisible(display);

        // output name
        outputNameLabel.setVisible(display);
        outputNameField.setVisible(display);

        // streaming server type
        serverTypeLabel.setVisible(!display);
        // Streaming fields always take the opposite visibility of the file fields, so a call with
        // display true hides them.
        serverTypeCombo.setVisible(!display);

        // streaming url
        serverUrlLabel.setVisible(!display);
        serverUrlField.setVisible(!display);

        // streaming login
        loginLabel.setVisible(!display);
        loginField.setVisible(!display);

        // streaming password
        passwordLabel.setVisible(!display);
        passwordField.setVisible(!display);

        // Runs once after all visibility changes so the frame is refitted a single time.
        dialog.packHeight();
    }

    /**
     * Shows/hides streaming server settings and format output settings
     */
    final void showStreamingSettings(boolean display) {
        // bitrates
        bitrateLabel.setVisible(!display);
        // Mirror of showOutputFormatSettings: display true hides bitrate and file fields and shows
        // the server fields. It leaves the bitrate model untouched.
        bitrateCombo.setVisible(!display);

        // output directory
        outputDirLabel.setVisible(!display);
        outputDirField.setVisible(!display);
        browseButton.setVisible(!display);

        // output name
        outputNameLabel.setVisible(!display);
        outputNameField.setVisible(!display);

        // streaming server type
        serverTypeLabel.setVisible(display);
        serverTypeCombo.setVisible(display);

        // streaming url
        serverUrlLabel.setVisible(display);
        serverUrlField.setVisible(display);

        // streaming login
        loginLabel.setVisible(display);
        loginField.setVisible(display);

        // streaming password
        passwordLabel.setVisible(display);
        passwordField.setVisible(display);

        dialog.packHeight();
    }

    /** Shows/hides output directory settings (button + field) */
    private void showBrowsePanel(boolean display) {
        browseButton.setVisible(display);
        outputDirField.setVisible(display);

        dialog.pack();
    }

    /** Show dialog for output directory selection */
    final void browseForOutputDir() {
        // The chooser opens in the parent of the saved directory, so /music/mixes opens in /music.
        // A path with no parent passes null.
        File initialDir = new File(preferences.master_getMixRecordingOutputDirectory());

        // The local name shadows the frame field, hence this.dialog as the owner.
        FileChooserDialog dialog = new FileChooserDialog(this.dialog,
                0, outputDirLabel.getText(),
                initialDir.getParentFile(), false);
        File myFile = dialog.showDialog();

        // A cancelled chooser returns null and leaves the field unchanged.
        if (myFile != null) {
            outputDirField.setText(myFile.getAbsolutePath());
        }
    }

    /** Apply settings and hide the preferences dialog */
    final void apply() {
        // Saves before hiding; showIt then rereads the just-saved values into the fields.
        saveState();
        showIt(false, lastLocation);
    }

    /** Saves new settings to the preferences */
    private void saveState() {
        // The format is stored first because the name cleanup below reads it back from the
        // preferences.
        MixdownFormat format = (MixdownFormat) formatCombo.getSelectedItem();
        preferences.master_setMixRecordingOutputFormat(format);

        // format id 4 is streaming
        if (format.getId() != 4) {

            preferences.master_setMixRecordingOutputDirectory(new File(outputDirField.getText()));

            String name = outputNameField.getText();
            try {
                // Removes every occurrence of a dot plus the format name: with a format named mp3,
                // mix.mp3 becomes mix. Any exception leaves the name as typed.
                name = name.replace("." + preferences.master_getMixRecordingOutputFormat().getName(), "");
            } catch (Exception e) {
            }
            // The user name is stored without that extension, while the full location uses the raw
            // field text and so keeps it.
            preferences.master_setMixRecordingUserOutputName(name);
            // remember full path
            preferences.master_setMixRecordingOutputLocation(getOutputFile());

            Object o = bitrateCombo.getSelectedItem();

            // With no selection the stored bitrate stays as it was; a selected item must be an
            // Integer for the cast to succeed.
            if (o != null) {
                preferences.master_setMixRecordingOutputBitrate((Integer) o);
            }

            preferences.master_setStreaming(false);
        } else {

            // Only the server fields are saved here, so file output settings keep their earlier
            // values. The server type is stored as its int code.
            preferences.master_setStreaming(true);
            preferences.master_setStreamingServerType(((StreamingServerType) serverTypeCombo.getSelectedItem()).getType());
            preferences.master_setStreamingURL(serverUrlField.getText());
            preferences.master_setStreamingLogin(loginField.getText());
            preferences.master_setStreamingPW(passwordField.getText());
        }
    }

    /** gets full qualified name of output file from preferences dialog */
    private String getOutputFile() {
        // Joins directory and name with the platform separator, e.g. /mixes and set1 give
        // /mixes/set1; no extension is added.
        return outputDirField.getText().concat(File.separator).concat(outputNameField.getText());
    }

    /** Read saved settings and adjust the text fields */
    public void readState() {

        outputDirField.setText(preferences.master_getMixRecordingOutputDirectory());
        // Caret at the end keeps the tail of a long path visible.
        outputDirField.setCaretPosition(outputDirField.getText().length());
        outputNameField.setText(preferences.master_getMixRecordingSuggestedOutputName());

        MixdownFormat currentFormat = preferences.master_getMixRecordingOutputFormat();
        // Selecting the format may fire the combo listener, but not when that format is already
        // selected.
        formatCombo.setSelectedItem(currentFormat);
        if (currentFormat != null) {
            // Preselects the saved bitrate in whatever list the combo holds at this point.
            bitrateCombo.setSelectedItem(preferences.master_getMixRecordingOutputBitrate(currentFormat));
        }
        // Visibility is set explicitly with the same id rules as the combo listener, because the
        // selection above may have fired no event.
        if (currentFormat.getId() == PlayerNative.MIXDOWN_FORMAT_PLAIN) {
            showOutputFormatSettings(true, false, currentFormat);
        } else if (currentFormat.getId() == PlayerNative.MIXDOWN_FORMAT_BITRATE) {
            showOutputFormatSettings(true, true, currentFormat);
        } else if (currentFormat.getId() == 4) {
            showStreamingSettings(true);
        } else {
            showOutputFormatSettings(true, false, (MixdownFormat) formatCombo.getSelectedItem());
        }

        // streaming
        int type = preferences.master_getStreamingServerType();
        // Selects the entry whose type code matches the saved one; if none match, the current
        // selection stays.
        for (int i = 0; i < serverTypeCombo.getItemCount(); i++) {
            if (((StreamingServerType) serverTypeCombo.getItemAt(i)).getType() == type) {
                serverTypeCombo.setSelectedIndex(i);
            }
        }
        serverUrlField.setText(preferences.master_getStreamingURL());
        loginField.setText(preferences.master_getStreamingLogin());
        passwordField.setText(preferences.master_getStreamingPW());

        outputNameField.requestFocus();
    }

    /** Close the preferences dialog */
    final void cancel() {
        // Hides without saving; readState inside showIt overwrites the edits with the saved
        // values.
        showIt(false, lastLocation);
    }

    /** Show/hide preferences dialog */
    public void showIt(boolean display, Point location) {
        // Runs on hide as well as show, so closing always resets the fields to the saved
        // preferences.
        readState();
        lastLocation = location;

        if (display) {
            // Moves the caller's Point in place so the frame's bottom edge sits at the given y:
            // for (300, 300) and a height of 200 the frame goes to (300, 100). location must be
            // non-null when display is true.
            location.y -= dialog.getHeight(); //open upwards
            dialog.setLocation(location);
            dialog.setVisible(true);

            this.firePropertyChange(STATE_OPENED, false, true);
        } else {
            // Fires before the frame is hidden; on the dispose path the frame is already disposed
            // at this point.
            this.firePropertyChange(STATE_CLOSED, false, true);
            dialog.setVisible(false);
        }
    }

    /** Return a singleton instance of this dialog */
    public static MixRecordingPreferencesDialog getInstance() {
        // The first call builds the whole UI; later calls return the same panel.
        if (instance == null) {
            instance = new MixRecordingPreferencesDialog();
        }

        return instance;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        // Remembers where inside the panel the press happened.
        dragStart = e.getPoint();
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Subtracting the press offset keeps the grab point under the cursor: pressed at (10, 5) and
     * dragged to (50, 40) moves the frame to the screen position of panel point (40, 35). A prior
     * mousePressed is needed, because dragStart starts null.
     */
    public void mouseDragged(MouseEvent e) {
        Point location = e.getPoint();
        location.x -= dragStart.x;
        location.y -= dragStart.y;

        SwingUtilities.convertPointToScreen(location, this);
        dialog.setLocation(location);
    }

    public void mouseMoved(MouseEvent e) {
    }

    //for testing
    public static void main(String[] args) {
        // The look and feel is refreshed before getInstance builds any component, then the dialog
        // opens upwards from (300, 300).
        ThemeManager.getInstance().refreshLookAndFeel();
        MixRecordingPreferencesDialog.getInstance().showIt(true, new Point(300, 300));
    }
}
