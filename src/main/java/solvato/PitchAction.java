/*
 * Turns a two-byte pitch message into a pitch slider position for the channel's deck. The offset
 * from the center is squared, so control near the center is finer.
 */
package solvato;

class PitchAction extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    PitchAction(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        double fac1, fac2;
        // A message with data1 of 0 and data2 exactly at the center commits the slider instead of
        // moving it.
        if ((msg.getData1() == 0) && (msg.getData2() == controller.midiCenter)) {
            controller.getDeck(channel).getPitchSlider().commit();
        } else {
            fac1 = msg.getData1();
            fac2 = msg.getData2();
            double a = (fac1 / 127) + fac2;
            // With midiCenter 64, data2 96 gives 80 and a fader of 6250, data2 32 gives 48 and
            // 3750, and the center gives 5000.
            if (a > controller.midiCenter) {
                a -= controller.midiCenter;
                a = ((a * a) / controller.midiCenter) + controller.midiCenter;
            } else if (a < controller.midiCenter) {
                a = controller.midiCenter - a;
                a = ((a * a) / controller.midiCenter);
                a = controller.midiCenter - a;
            }
            int fader = (int) (a * 10000 / 128);
            controller.getDeck(channel).getPitchSlider().setValue(fader);
        }
    }
}
