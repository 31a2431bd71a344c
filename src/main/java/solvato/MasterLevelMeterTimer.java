/*
 * On each timer tick, reads two audio levels, scales each to a step from 0 to 10 and sends it to
 * the owner only when it differs from the previous tick. With show-master-levels on, both values
 * come from the master level buffer; otherwise each comes from its own player's first level.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

class MasterLevelMeterTimer implements ActionListener {
    final DeckController owner;
    final AudioPlayer leftMeter;
    final AudioPlayer rightMeter;
    /**
     * Last sent levels; -1 never equals a scaled level, so the first tick always sends both.
     */
    int lastLeft;
    int lastRight;

    MasterLevelMeterTimer(DeckController owner, AudioPlayer player1, AudioPlayer player2) {
        this.owner = owner;
        this.leftMeter = player1;
        this.rightMeter = player2;
        this.lastLeft = -1;
        this.lastRight = -1;
    }

    public void actionPerformed(ActionEvent e) {
        IntBuffer buffer1 = null;
        IntBuffer buffer2 = null;

        int leftValue = 0;
        int rightValue = 0;
        int leftLevel = 0;
        int rightLevel = 0;

        if (MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels()) {
            buffer1 = FeatureFlags.getMasterLevels();
            // Without a master buffer both values stay 0, so both levels are sent as 0.
            if (buffer1 != null) {
                leftValue = buffer1.get(0) - 1000;
                rightValue = buffer1.get(1) - 1000;
            }
        }
        else {
            buffer1 = leftMeter.getLevels();
            buffer2 = rightMeter.getLevels();

            leftValue = buffer1.get(0) - 1000;
            rightValue = buffer2.get(0) - 1000;
        }

        // scale to a level from 0 to 10
        if (leftValue > 0) {
            // Raw values are offset by 1000 first: a raw 7625 gives 6625, and 6625 * 10 / 13125 is
            // 5, while anything past 13125 is capped at 10.
            leftLevel = Math.min(10, Math.max(0, leftValue * 10 / 13125));
        }

        if (rightValue > 0) {
            rightLevel = Math.min(10, Math.max(0, rightValue * 10 / 13125));
        }

        if (leftLevel != lastLeft) {
            // The left level goes out with index 0 and the right one with index 2.
            owner.loadLoopRange(0, leftLevel);
        }

        if (rightLevel != lastRight) {
            owner.loadLoopRange(2, rightLevel);
        }

        lastLeft = leftLevel;
        lastRight = rightLevel;
    }
}
