/*
 * Builds a fixed 115 by 60 panel that paints an LCD texture behind two icon-drawn checkboxes. Both
 * checkboxes start unselected and are placed at absolute pixel positions. Callers reach them
 * through the getters to read or wire them.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A panel that shows a link and a mode checkbox over an LCD background texture
 */
public class LcdControlPanel extends JPanel
{

	private Image backgroundImage;
	private JCheckBox linkCheckBox;
	private JCheckBox modeCheckBox;


	public LcdControlPanel()
	{
		backgroundImage = new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcdscreen_texture1.gif")).getImage();
		// With no layout manager, the setSize and setLocation calls in the init methods alone
		// decide where each checkbox sits.
		setLayout(null);
		setSize(115, 60);
		initLinkCheckBox();
		initModeCheckBox();
	}


	private void initLinkCheckBox()
	{
		linkCheckBox = new JCheckBox();
		linkCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_link_enabled.gif")));
		linkCheckBox.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_link_disabled.gif")));
		linkCheckBox.setSize(11, 6);
		linkCheckBox.setLocation(6, 24);
		// A non-opaque checkbox lets the texture show through around its icon.
		linkCheckBox.setOpaque(false);
		linkCheckBox.setSelected(false);
		add(linkCheckBox);
	}


	private void initModeCheckBox()
	{
		modeCheckBox = new JCheckBox();
		modeCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_mode_over.gif")));
		modeCheckBox.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_mode_x_2.gif")));
		// This icon shows only while a caller has disabled the checkbox.
		modeCheckBox.setDisabledIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_mode_x.gif")));
		modeCheckBox.setSize(61, 53);
		modeCheckBox.setLocation(41, 10);
		modeCheckBox.setOpaque(false);
		modeCheckBox.setSelected(false);
		add(modeCheckBox);
	}


	/**
	 * Get the link checkbox
	 */
	public JCheckBox getLinkCheckBox()
	{
		return linkCheckBox;
	}


	/**
	 * Get the mode checkbox
	 */
	public JCheckBox getModeCheckBox()
	{
		return modeCheckBox;
	}


	@Override
	public void paintComponent(Graphics g)
	{
		// The texture is drawn at its natural size from the top-left corner, and the panel's
		// background is not painted first.
		if (backgroundImage != null)
			g.drawImage(backgroundImage, 0, 0, null);
	}

}
