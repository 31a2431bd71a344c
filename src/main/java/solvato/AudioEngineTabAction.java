/*
 * Handles the audio-engine tab button: builds the engine settings panel on first use, then passes
 * it to setHeader.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AudioEngineTabAction implements ActionListener
{
  final AudioSettingsPanel owner;

  AudioEngineTabAction(final AudioSettingsPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    owner.buildEnginePanel();
    owner.setHeader(owner.engineSettingsPanel);
  }
}
