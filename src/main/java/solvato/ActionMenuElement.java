/*
 * Contract for menu entries that can open a settings popup and report actions.
 */
package solvato;

import java.awt.event.ActionListener;

public interface ActionMenuElement
{

	void showPopup();

	void addActionListener(ActionListener listener);

}
