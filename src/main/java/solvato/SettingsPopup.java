/*
 * Dialog for the sample player's play-over volume, with a single 0 to 100 slider inside a titled
 * panel. The slider exists only after createContent runs, so initialize, onShow and onCancel all
 * depend on that order. Values move between the slider and SystemPreferences scaled by 100:
 * initialize divides the stored value by 100, and onOk multiplies the slider value by 100.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

public class SettingsPopup extends AbstractDialogPanel
{
	public static SettingsPopup instance;
	private SamplePlayerPanel samplePlayer;
	/**
	 * Package-visible so PlayOverVolumeChangeListener can read its value string; it is null until
	 * createContent runs.
	 */
	SkinnedIntSlider playOverSlider;
	private ScaledSlider2 scaledSlider;

	public SettingsPopup(JFrame f, SamplePlayerPanel panel)
	{

		this.samplePlayer = panel;
	}

	@Override
	public void onShow()
	{
		this.playOverSlider.saveState();

	}

	@Override
	public void onCancel()
	{
		this.playOverSlider.readState();

	}

	@Override
	protected void initialize()
	{
		// Integer division drops the remainder, so a stored 7550 shows as 75, and saving 75 then
		// writes 7500.
		int p = SystemPreferences.getInstance().getSamplePlayerPlayOverVolume() / 100;
		this.playOverSlider.setValue(p);

	}

	@Override
	protected void onOk()
	{
		SystemPreferences.getInstance().setSamplePlayerPlayOverVolume(this.playOverSlider.getValue() * 100);

	}

	@Override
	public JPanel createContent()
	{

		JPanel p = new JPanel();
		p.setOpaque(false);
		p.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
		InfoLabel titleLabel = new InfoLabel(translator.translate("middleconsole/sampleplayer/dialog[@id='slot_configuration']/slider[@id='playover_volume']/label"));

		titleLabel.setToolTipText(translator.translate("middleconsole/sampleplayer/dialog[@id='slot_configuration']/slider[@id='playover_volume']/tt"));

		if (Platform.isDarkTheme())
		{
			p.setBorder(TitledBorders.create(titleLabel.getText(), p, Color.white));
		}
		else
		{
			p.setBorder(TitledBorders.create(titleLabel.getText(), p));
		}
		// No AudioPlayer is given. The 0 to 100 range matches the percentage shown by the value
		// string.
		this.playOverSlider = new PlayOverVolumeSlider(this, null, 0, 100);
		this.playOverSlider.setOrientation(JSlider.HORIZONTAL);
		// The listener is attached before the value is set, so any value change below already
		// updates the border title.
		this.playOverSlider.addChangeListener(new PlayOverVolumeChangeListener(this, p));
		// Starts at the maximum, 100.
		this.playOverSlider.setValue(this.playOverSlider.getMaximum());
		this.playOverSlider.setOpaque(false);
		this.playOverSlider.setFocusable(false);
		this.playOverSlider.setActive(false);
		this.playOverSlider.setPaintLabels(false);
		this.playOverSlider.setPaintTicks(false);
		this.playOverSlider.setPaintTrack(true);
		this.playOverSlider.setMinorTickSpacing(1);
		this.playOverSlider.setMajorTickSpacing(5);
		this.playOverSlider.readState();
		p.add(this.playOverSlider, "");
		return p;

	}

	/**
	 * Opens the dialog on its own, with a new frame and no sample player, after setting the system
	 * look and feel and theme 0.
	 */
	public static void main(String[] args)
	{
		ThemeManager.getInstance().setSystemLookAndFeel();
		Platform.setTheme(0);

		SettingsPopup p = new SettingsPopup(new JFrame(), null);
		p.setVisible(true);
	}

}
