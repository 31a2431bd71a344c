/*
 * A grid of hot-cue buttons for two players, with one column per player holding cues 1 to 4 and a
 * reset button. A cue press calls recallCue, which takes the player's beat positions from the
 * waveform's beat grid the first time and caches them per player. Reset drops that cache, so the
 * next cue reads the grid again.
 */
package solvato;

import java.util.HashMap;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class HotCuePanel extends JPanel
{

    SkinManager skinManager = SkinManager.getInstance();

    /**
     * Raw map from an autoboxed player id to that player's long[] of beat positions.
     * HotCueResetListener removes entries by the same boxed id.
     */
    HashMap cuePoints = new HashMap();

    public HotCuePanel()
    {
        setOpaque(false);
        // cue buttons
        ActionButton actionButton1 = createCueButton(1, 1);
        ActionButton actionButton2 = createCueButton(1, 2);
        ActionButton actionButton3 = createCueButton(1, 3);
        ActionButton actionButton4 = createCueButton(1, 4);
        ActionButton actionButton11 = createCueButton(1, 0);
        ActionButton actionButton6 = createCueButton(2, 1);
        ActionButton actionButton7 = createCueButton(2, 2);
        ActionButton actionButton8 = createCueButton(2, 3);
        ActionButton actionButton9 = createCueButton(2, 4);
        ActionButton actionButton21 = createCueButton(2, 0);

        // Player 1's buttons go in column 0 and player 2's in column 1. Rows 0 to 3 hold cues 1 to
        // 4, and row 4 holds the reset button. "wmin 0" lets the columns shrink below a button's
        // preferred width.
        setLayout(new MigLayout("ins 5", "[grow,fill][grow,fill]", "[]"));
        add(actionButton1, "cell 0 0, wmin 0");
        add(actionButton2, "cell 0 1, wmin 0");
        add(actionButton3, "cell 0 2, wmin 0");
        add(actionButton4, "cell 0 3, wmin 0");
        add(actionButton11, "cell 0 4, wmin 0");
        add(actionButton6, "cell 1 0, wmin 0");
        add(actionButton7, "cell 1 1, wmin 0");
        add(actionButton8, "cell 1 2, wmin 0");
        add(actionButton9, "cell 1 3, wmin 0");
        add(actionButton21, "cell 1 4, wmin 0");
    }

    private ActionButton createCueButton(int playerId, int buttonId)
    {
        ActionButton actionButton = new HotCueButton(this, "Hot Cue " + String.valueOf(buttonId));
        actionButton.setOpaque(false);
        actionButton.putClientProperty("JButton.buttonType", "gradient");
        // Button id 0 becomes the reset button; ids 1 to 4 trigger cues.
        if (buttonId > 0)
        {
            actionButton.addActionListener(new HotCueTrigger(this, playerId, buttonId));
        }
        else
        {
            // reset button
            actionButton.setText("Reset");
            actionButton.addActionListener(new HotCueResetListener(this, playerId));
        }
        return actionButton;
    }

    final void recallCue(int playerId, int buttonId)
    {
        long pos[] = (long[]) cuePoints.get(playerId);
        if (pos == null)
        {
            BeatGridRenderer grid = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(playerId);
            // Without a beat grid for that player nothing happens, and nothing is cached.
            if (grid == null)
                return;
            pos = grid.getCurrentBeatRange();
            // cache the positions per player
            cuePoints.put(playerId, pos);
        }
        // jump to cue point
        SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(playerId);
        // Cue buttons are numbered from 1, so button 3 reads pos[2].
        player.loadCuePoint(pos[buttonId - 1]);
    }
}
