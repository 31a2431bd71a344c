/*
 * A LoopRangeMidiReceiver subclass that passes its receiver and int argument straight to the
 * superclass.
 */
package solvato;

import javax.sound.midi.Receiver;

public class HerculesMk4Surface extends LoopRangeMidiReceiver {
    public HerculesMk4Surface(Receiver receiver, int i) {
        super(receiver, i);
    }
}
