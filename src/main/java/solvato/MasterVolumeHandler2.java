package solvato;

class MasterVolumeHandler2 extends ActionHandler {
    final HerculesConsoleReceiver2 console;

    MasterVolumeHandler2(HerculesConsoleReceiver2 console) {
        super();
        this.console = console;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        // The raw data value, 0 to 127, goes to the master volume knob.
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(event.getData2());
    }
}
