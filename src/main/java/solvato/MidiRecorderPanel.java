/*
 * Swing panel that records MIDI input through MidiManager's second receiver, plays the recording
 * back and imports or exports it as pattern files. showWindow fetches the receiver and builds the
 * UI before any listener can fire, and the small listener classes forward button, toggle and
 * slider events to the package-private methods here. Playback runs on PatternPlaybackThread, which
 * reads recorder and speedPercent and unticks playBox at the end. The file of the last export is
 * kept in preferences so that loadLastPattern can reopen it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class MidiRecorderPanel extends JXPanel {

    private AppFrame frame;
    private ThemedToggleButton recordBox;
    private AbstractButton exportButton;
    ThemedToggleButton playBox;
    AbstractMidiReceiver recorder;
    JSlider speedSlider;
    /**
     * Scales the gaps between played events as a percentage, where 100 keeps the recorded timing;
     * the slider sets it from 0 to 200.
     */
    int speedPercent = 100;
    private TextLabel speedLabel;
    private ActionButton importButton;
    private PatternStore patternStore = new PatternStoreAdapter( this );

    /**
     * Needs recorder to be set by showWindow first, because openFile hands the loaded list
     * straight to it.
     */
    public void loadLastPattern() {
        File file = SystemPreferences.getInstance ().automation_getLastPatternFile();
        if ( file != null )
            openFile (file);
    }

    public void openFile(File file) {
        System.out.println ( "open file = " + file );
        // Whatever the store loads is cast to ArrayList and replaces the recorder's recorded
        // events.
        Object o = patternStore.load(file);
        System.out.println("o = " + o);
        recorder.setRecorded( (ArrayList) o );
    }

    public void reset() {
    }

    public static void main(String[] args) {
        new MidiRecorderPanel().showWindow();
    }

    public void showWindow() {
        // The receiver is fetched before buildUi so that the toggles and export have a recorder to
        // work on.
        recorder = MidiManager.getInstance ().getReceiver2 ();
        buildUi();

        frame = new AppFrame ( "Midi Recorder" );
        frame.setSize( 800, 600 );

        // When the main application window exists, closing disposes only this frame; when run
        // alone from main, closing exits the JVM.
        if ( MainWindow.instance2 != null )
            frame.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
        else
            frame.setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );

        frame.add ( this );
        frame.setLocationRelativeTo( null );
        frame.setVisible( true );
    }


    private void buildUi() {
        recordBox = new ThemedToggleButton( "Record" );
        recordBox.addItemListener(
                new RecordToggleListener( this ) );

        playBox = new ThemedToggleButton( "Play" );
        playBox.addItemListener(
                new PlayToggleListener( this ) );

        importButton = new ActionButton( "Import" );
        importButton.setEnabled( true );
        importButton.addActionListener(
                new ImportActionListener( this ) );

        exportButton = new ActionButton( "Export" );
        // Stays disabled until a recording holds events, and onRecordToggled re-enables it.
        exportButton.setEnabled( false );
        exportButton.addActionListener(
                new ExportActionListener( this ) );

        speedSlider = new JSlider( 0, 200, 100 );
        speedSlider.addChangeListener(
                new SpeedSliderListener( this ) );

        speedLabel = new TextLabel( "100%" );

        // The push columns and rows centre the controls, and the 10 separates the title row from
        // the button row.
        setLayout( new MigLayout("", "push[][][]push", "push[]10[]push" ) );

        TextLabel label = new TextLabel( "Midi Recorder" );
        SwingUtils.setFontSize( label, 24f );
        add( label, "spanx 3" );
        
        add( recordBox, "newline" );
        add( playBox, "" );
        add(importButton, "");
        add(exportButton, "");
        add( speedSlider, "newline, spanx 3, grow" );
    }

    final void onRecordToggled() {

        // Fetches the receiver again on every toggle; if it is null, the method returns and the
        // export button is left unchanged.
        recorder = MidiManager.getInstance ().getReceiver2 ();
            if ( recorder == null )
                return;

            if ( recordBox.isSelected() ) {
                recorder.startRecording();
            } else {
                recorder.stopRecording();
            }
        // Export is enabled only when recording has left at least one event, for example after
        // stopping a take that captured 12 messages.
        exportButton.setEnabled( recorder.getRecorded().size() > 0 );
    }

    final void onPlayToggled() {
        // the playback thread takes the button back when it ends: that plays nothing again
        if ( !playBox.isSelected() )
            return;

        // Fetched here when playback starts before showWindow has set a receiver.
        if ( recorder == null ) {
            recorder = MidiManager.getInstance ().getReceiver2 ();
        }

        // Each selection starts a new thread, which unticks the toggle when the pattern ends.
        new PatternPlaybackThread( this ).start();
    }

    public void importPattern() {
        FileChooserDialog2 chooser = new FileChooserDialog2( frame, null, false, false );
        chooser.display();
        File file = chooser.getSelectedFile();
        // A null file, for example after cancelling the chooser, loads nothing.
        if ( file != null )
            openFile ( file );
    }

    public void exportPattern() {
        File file = 
                new FileChooserDialog2( this.frame, null, true, false ).chooseSaveFile();
        System.out.println("file = " + file);
        if ( file == null )
            return;
        // Saves the recorder's current event list and remembers the file so that loadLastPattern
        // can open it next time.
        patternStore.save( recorder.getRecorded(), file );
        SystemPreferences.getInstance ().automation_setLastPatternFile ( file );
    }

    void setSpeed(int speed) {
        this.speedPercent = speed;
        // The label shows 200 minus the slider value. Example: slider 50 shows "150%" while gaps
        // are multiplied by 50/100, and slider 150 shows "50%" with gaps multiplied by 1.5.
        this.speedLabel.setText( (200 - speed) + "%" );
    }
}
