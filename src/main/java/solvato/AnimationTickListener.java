/*
 * Advances the panel's frame on each timer tick, wraps it to 0 once it reaches frameCount, then
 * requests a repaint.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationTickListener implements ActionListener {
    final SpriteAnimationPanel panel;

	AnimationTickListener(SpriteAnimationPanel spriteAnimationPanel) {
		this.panel = spriteAnimationPanel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.frame++;
		if (panel.frame >= panel.frameCount) {
			panel.frame = 0;
		}
		panel.repaint();
	}
}
