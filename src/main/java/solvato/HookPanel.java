/*
 * Panel that builds its content only if the canvas reports itself available. The canvas then fills
 * a growing top row, with a hook button beneath it that toggles the canvas through
 * HookButtonListener. The two waveform methods attach or detach that same canvas.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class HookPanel extends JPanel {

	/**
	 * The canvas is created even when it is unavailable and never added to the panel, so the start
	 * and stop methods below still have an object to call.
	 */
	ITunesCanvas waveform = new ITunesCanvas();
	
	public HookPanel() {

		if (ITunesCanvas.isAvailable()) {

			// Fill up all available space
			setLayout(new MigLayout("h 300:300:,fill",
					// Column constraints
					"[fill,grow]",
					// Row constraints
					"[fill,grow][]"));
			
			// hmin 0 and wmin 0 let the canvas shrink to nothing instead of forcing the panel to
			// grow.
			add(waveform, "cell 0 0, grow, hmin 0, wmin 0,w 0:200:,h 0:200:");
			
			JButton hook = new JButton("hook");
			hook.addActionListener(new HookButtonListener(this));
			add(hook, "cell 0 1");
		}
	
	}
	
	public void stopWaveform() {
		if (waveform != null) { 
			waveform.attach();
		}
	}
	
	public void startWaveform() {
		if (waveform!=null) {
			waveform.detach();
		}
	}
}
