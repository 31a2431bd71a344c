/*
 * Table that monitors MIDI input, with an event model built from the "universal" key map. It asks
 * midiManager for the input port's transmitter and hands it to a MidiMonitorRenderer, which writes
 * incoming values into String cells.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Transmitter;
import javax.swing.JTable;

public class MidiMonitorTable extends JTable {

  private MidiMonitorRenderer renderer;
  private Logger logger = Logger.getLogger(this.getClass().getName());

  public MidiMonitorTable(MidiManager midiManager) {
    setModel(new MidiEventTableModel(new KeyMap("universal")));
    // Stays null when there is no input port or its transmitter is unavailable, and the renderer
    // then receives nothing.
    Transmitter transmitter = null;
    MidiDevice inPort = midiManager.getInPort();
    if (inPort != null) {
      try {
        transmitter = inPort.getTransmitter();
      } catch (MidiUnavailableException e) {
        logger.log(Level.WARNING, "", e);
      }
    }
    renderer = new MidiMonitorRenderer(transmitter);
    setDefaultRenderer(String.class, renderer);
  }

  public MidiMonitorRenderer getRenderer() {
    return renderer;
  }

}
