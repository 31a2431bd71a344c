/*
 * Shows a SoundPlayerPanel at the top-left of an internal frame sized to match the panel's own
 * fixed size.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JInternalFrame;

/**
 * Internal frame holding the sound player panel.
 */

public class SoundPlayerFrame extends JInternalFrame {
  private SoundPlayerPanel soundPlayerPanel = new SoundPlayerPanel();

  public SoundPlayerFrame() {
    super("MIDI-Setup: SoundPlayer");
    soundPlayerPanel.setLocation(0,0);
    // With no layout manager, the panel keeps the size it set itself.
    getContentPane().setLayout(null);
    getContentPane().add(soundPlayerPanel);
    this.setSize(387, 287);
  }


  public void paintComponent(java.awt.Graphics g){
    super.paintComponent(g);
    getFocusOwner();
  }

}
