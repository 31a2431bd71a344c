/*
 * Builds a transparent panel with two labelled radio-button pairs stacked vertically: effects
 * button mode and pitch slider mode. The pitch slider pair is tied to preferences: bindSliderMode
 * selects the button matching the stored mode, then attaches one listener per button that writes
 * the new mode back into the shared prefs object.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import info.clearthought.layout.TableLayout;
import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PitchAndEffectsModePanel extends PanelBase {
	private ConfigReader config = ConfigReader.getInstance();
	private RadioButton effectsButton;
	private RadioButton alternativeButton;
	
	MidiPreferences_AmericanAudio_Radius1000 prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();
	
	/**
	 * Package-visible so PitchSliderListener and VolumeSliderListener can check which one is
	 * selected.
	 */
	RadioButton pitchButton2;
	RadioButton volumeButton;
	

	/**
	 * buildLayout must run first, since bindSliderMode uses the buttons it creates.
	 */
	public PitchAndEffectsModePanel() {
		buildLayout();
		bindSliderMode();
	}

	private void buildLayout() {
		setOpaque(false);

		// In TableLayout -1.0 is FILL and -2.0 is PREFERRED: one filling column and two
		// preferred-height rows with a 10 pixel gap row between them.
		double size[][] = { 
				{ -1.0 },
				{ -2.0, 10,-2.0 }, };

				setLayout(new TableLayout(size));
		JPanel p = createEffectsPanel();
		add(p,"0,0,c,c");
		
		
		JPanel p2 = createPitchPanel();
		add(p2,"0,2,c,c");
	}
	
	public JPanel createEffectsPanel() {
		JPanel p = new JPanel();
		p.setOpaque(false);
		
		

		double size[][] = { 
				{ -1.0,-1.0 },
				{ -2.0, -2.0 }};
		p.setLayout(new TableLayout(size));

		String txt = "Effects Button Mode".toUpperCase();
		InfoLabel t = new InfoLabel( txt );
		
		t.setFont(ThemeManager.getInstance().fontSmallBold);
		t.setForeground(ThemeManager.colorCream);
		// Spans columns 0 to 1 of row 0 so the title centres over both buttons.
		p.add(t, "0,0,1,0,c,c");
		
		ButtonGroup group = new ButtonGroup();
		effectsButton = new RadioButton("Effects".toUpperCase());
		effectsButton.setFont(ThemeManager.getInstance().fontTinyBold);
		effectsButton.setForeground(Color.white);
		effectsButton.setSelected(true);
		
		alternativeButton = new RadioButton("Alternative".toUpperCase());
		alternativeButton.setFont(ThemeManager.getInstance().fontTinyBold);
		alternativeButton.setForeground(Color.white);
		
		group.add(effectsButton);
		group.add(alternativeButton);
		
		p.add(effectsButton,"0,1,c,c");
		p.add(alternativeButton,"1,1,c,c");
		
		
		
		return p;
	}

	public JPanel createPitchPanel() {
		JPanel p = new JPanel();
		p.setOpaque(false);
		double size[][] = { 
				{ -1.0,-1.0 },
				{ -2.0, -2.0 },
		 };
		p.setLayout(new TableLayout(size));

		
		InfoLabel t = new InfoLabel("Pitch Slider Mode".toUpperCase());
		t.setFont(ThemeManager.getInstance().fontSmallBold);
		t.setForeground(ThemeManager.colorCream);
		p.add(t, "0,0,1,0,c,c");
		
		ButtonGroup group = new ButtonGroup();
		pitchButton2 = new RadioButton("Pitch".toUpperCase());
		pitchButton2.setFont(ThemeManager.getInstance().fontTinyBold);
		pitchButton2.setForeground(Color.white);
		pitchButton2.setSelected(true);
		
		volumeButton = new RadioButton("Volume".toUpperCase());
		volumeButton.setFont(ThemeManager.getInstance().fontTinyBold);
		volumeButton.setForeground(Color.white);
		
		group.add(pitchButton2);
		group.add(volumeButton);
		
		p.add(pitchButton2,"0,1,c,c");
		p.add(volumeButton,"1,1,c,c");
	
		
		return p;
	}

	/**
	 * Selection happens before the listeners are attached, so applying the stored mode does not
	 * write it straight back; each listener then reacts only when its own button becomes selected.
	 */
	public void bindSliderMode() {
		
		// mode 1: the pitch slider controls the volume
		if (prefs.getPitchSliderMode() == 1) {
			volumeButton.setSelected(true);
		}
		else {
			pitchButton2.setSelected(true);
		}

		pitchButton2.addItemListener(new PitchSliderListener(this));
		volumeButton.addItemListener(new VolumeSliderListener(this));
	}
}
