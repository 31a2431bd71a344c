/*
 * On a press it reads the deck's elapsed time, asks the channel's beat grid for the bar at that
 * time and sets a loop four bar lengths long starting at the playhead. The start is not snapped to
 * the bar.
 */
package solvato;

/**
 * A press sets a loop of 16 beats from the playhead.
 */
class LoopRange16BeatsAction extends ActionHandler {

    final MidiControllerBase owner;

    LoopRange16BeatsAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            SoundPlayer player = owner.getPlayer(deck);
            BeatGridRenderer grid = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(player.getIndex());
            long start = player.getModel().getTimeElapsed();
            long[] bar = grid.getBarRange(start);
            // The press is skipped when the grid has no bar there or the bar has no length. For
            // example, a bar from 10000 to 12000 with the playhead at 11000 gives a loop from
            // 11000 to 19000.
            if (bar != null && bar.length > 1 && bar[1] > bar[0]) {
                // a bar is four beats
                grid.setLoop(start, start + (bar[1] - bar[0]) * 4);
            }
        }
    }
}
