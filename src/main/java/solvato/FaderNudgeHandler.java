/*
 * Treats the value as a direction: below 64 nudges the group's volume fader by +500, and 64 or
 * above by -500, using the left fader for group 1 and the right one otherwise.
 */
package solvato;

class FaderNudgeHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	FaderNudgeHandler(HerculesDeckController controller) {
		this.controller = controller;
	}

	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		
		VolumeFader slider = null;
		if (groupId == 1)
			slider = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
		else
			slider = MixerPanel2.getInstance().getRightPanel().getVolumeFader();
		if (slider == null)
			return;
		if (data2 < 64) {
			slider.nudge(500.0);
		} else {
			slider.nudge(-500.0);
		} 
	}
}
