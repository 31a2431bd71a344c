/*
 * Skin radio-button UI whose default gap between text and icon is each button's own iconTextGap.
 */
package solvato;

import com.l2fprod.gui.plaf.skin.SkinRadioButtonUI;

import javax.swing.AbstractButton;

public class ButtonUIBase extends SkinRadioButtonUI
{
	public int getDefaultTextIconGap(AbstractButton b) {
		return b.getIconTextGap();
	}
}
