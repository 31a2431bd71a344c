/*
 * Handles the soundcards tab button: builds the soundcard panel on first use, then passes it to
 * setHeader.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SoundcardsTabAction implements ActionListener
{
  final AudioSettingsPanel owner;

  SoundcardsTabAction(final AudioSettingsPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    owner.buildSoundcardPanel();
    owner.setHeader(owner.soundcardPanel);
  }
}
