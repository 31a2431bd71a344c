package solvato;

import javax.swing.SwingConstants;

public class NoControllerPanel extends MidiPanel {

	/**
	 * the ConfigReader for retrieving strings
	 */
	private ConfigReader bundle = ConfigReader.getInstance();

	/**
	 * label telling that no controller is available
	 */
	private TextLabel noControllerLabel;

	/**
	 * Creates a new NoControllerPanel. Initialises components and layout.
	 */
	public NoControllerPanel() {
		buildUi();
	}

	/**
	 * Initialises the default components and layout for the panel
	 */
	private void buildUi() {
		this.setOpaque(false);
		// One growing cell with no insets, so the label fills the whole panel.
		this.setLayout(new net.miginfocom.swing.MigLayout("ins 0, fill", "[grow]", "[grow]"));
		noControllerLabel = new TextLabel();


		String string = bundle.getString("middleconsole/midipanel/jlabel[@id='no_controller']/text");

		// HTML lets the label wrap long text and center every line.
		String trimmedString = "<html><div align='center'>" + string + "</div></html>";

		noControllerLabel.setText(trimmedString);
		// Clicking the label opens the midi setup.
		noControllerLabel.addMouseListener(new MidiPanelMouseAdapter(this));
		noControllerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		noControllerLabel.setVerticalAlignment(SwingConstants.CENTER);

		noControllerLabel.setForeground(ThemeManager.colorWhite);

		// wmin 10 lets the panel shrink below the text's preferred width.
		add(noControllerLabel, "grow, wmin 10");

	}

}
