/*
 * Panel with a black AWT canvas above two buttons. One button picks a VST plugin to add as a
 * master effect; the other is handled by VstEnableListener. The canvas and preferences fields are
 * package-visible so these listeners can reach them.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Canvas;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class PluginPanel extends JPanel {

	/**
	 * LoadPluginListener passes this canvas's native component ID to the native player as the
	 * plugin's window handle.
	 */
	Canvas canvas;
	SystemPreferences preferences;
	
	public PluginPanel() {
		
		setOpaque(true);
		
		preferences = SystemPreferences.getInstance();
		
		canvas = new Canvas();
		canvas.setBackground(new Color(0, 0, 0));

			// Fill up all available space
			setLayout(new MigLayout("h 300:300:,fill",
					// Column constraints
					"[fill,grow]",
					// Row constraints
					"[fill,grow][]"));
			
			// hmin 0 and wmin 0 let the canvas shrink instead of forcing the panel to grow.
			add(canvas, "cell 0 0, grow, hmin 0, wmin 0,w 0:200:,h 0:200:");
			
			JButton load = new JButton("Load Plugin");
			load.addActionListener(new LoadPluginListener(this));
			add(load, "cell 0 1");

			JButton enable = new JButton("Enable");
			enable.addActionListener(new VstEnableListener(this));
			add(enable, "cell 0 2");
			
	}
	
	
	public void onShown() {
	}
}
