/*
 * Moves the mouse pointer down by the event's second data value, starting from its current
 * position, through the mixer's Robot.
 */
package solvato;

import java.awt.MouseInfo;
import java.awt.Point;

class VerticalMouseMoveAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        Point point = MouseInfo.getPointerInfo().getLocation();
        // Only y changes; for example, a pointer at (100, 50) with a value of 5 moves to (100,
        // 55).
        mixer.getRobot().mouseMove(point.x, point.y + midievent.getData2());
    }

    final MidiConsoleBinding mixer;

    VerticalMouseMoveAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
