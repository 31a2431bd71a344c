/*
 * Moves the mouse pointer right by the event's second data value, starting from its current
 * position, through the mixer's Robot.
 */
package solvato;

import java.awt.MouseInfo;
import java.awt.Point;

class HorizontalMouseMoveAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        Point point = MouseInfo.getPointerInfo().getLocation();
        // Only x changes; for example, a pointer at (100, 50) with a value of 5 moves to (105,
        // 50).
        mixer.getRobot().mouseMove(point.x + midievent.getData2(), point.y);
    }

    final MidiConsoleBinding mixer;

    HorizontalMouseMoveAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
