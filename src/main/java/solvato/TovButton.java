/*
 * A talk-over toggle that drives the shared talk-over ducker. In auto mode, selection starts and
 * stops fading; otherwise it applies and resets fade levels. All instances share one static toggle
 * model, and passive instances only mirror its state. Each beat applies the fade levels and resets
 * them 50 ms later.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;
import javax.swing.Timer;

public class TovButton extends ParameterControl implements BeatListener2 {

    private AbstractTovDucker controller;
    private boolean passive;
    private static DefaultButtonModel model = new JToggleButton.ToggleButtonModel();

    public TovButton(boolean passive) {
        super("mixer,b_tov", "tov");
        this.passive = passive;
        skinManager = SkinManager.getInstance();
        // The superclass constructor ran updateUI while skinManager was still null. It is repeated now to
        // load the skin element and install the mouse listener.
        updateUI();
        setModel(model);
        initialize();
    }

    /**
     * Fetches the talk-over ducker lazily and keeps it once it is non-null.
     */
    public AbstractTovDucker initialize() {
        if (this.controller == null) {
            this.controller = ModelManager.getInstance().getTovDucker();
        }
        return controller;
    }

    /**
     * Shows whether the talk-over ducker is fading now, without acting on it.
     */
    public void refresh() {
        setSelectedSilently(initialize().isWorking(), true);
    }

    public void handleItem(ItemEvent itemEvent) {
        if (!passive) {
            if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                initialize().updateFadeLevels();
                setLayer(1);
                if (preferences.getTOVRecordingDevice() > -1) {
                    ModelManager.getInstance().getSharedModel().open("record://" + preferences.getTOVRecordingDevice());
                    ModelManager.getInstance().getSharedModel().startRecording();
                    ModelManager.getInstance().getSharedModel().setTimeout(10000);
                }
            } else {
                initialize().resetFades();
                setLayer(2);
                ModelManager.getInstance().getSharedModel().stopRecording();
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // Passive buttons share the model and so receive the same events; skipping them keeps the
        // ducker to one call per change.
        if (!passive) {
            if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                if (preferences.isTOVAutoMode()) {
                    initialize().startFading();
                } else {
                    initialize().updateFadeLevels();
                }
                setLayer(1);
            } else {
                if (preferences.isTOVAutoMode()) {
                    initialize().stopFading();
                } else {
                    initialize().resetFades();
                }
                setLayer(2);
            }
        }
    }

    public void onBeat(int newBeat, double newBpm, double newPhaseShift) {
        initialize().updateFadeLevels();
        // This one-shot timer has TovResetAction reset the levels applied above 50 ms later.
        Timer timer = new Timer(50, new TovResetAction(this));
        timer.setRepeats(false);
        timer.start();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (skinManager != null) {
            if (passive) {
                this.loadSkinByName("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='tov_man']");
            } else {
                this.loadSkinByName("mixer/switchable_panel/fadingpanel/togglebutton[@id='tov_man']");
            }
        }
        // Removing every mouse listener also drops those the button UI installed, so clicks no
        // longer toggle by default and TovMouseListener alone decides. Repeated updates never
        // stack listeners.
        MouseListener[] m = getMouseListeners();
        for (MouseListener l : m) {
            removeMouseListener(l);
        }
        addMouseListener(new TovMouseListener(this));
    }
}
