/*
 * Forwards a press of the buy button to DemoDialog.onBuy, which stores the result and closes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BuyListener implements ActionListener {
final DemoDialog owner;

BuyListener(final DemoDialog owner) {
	this.owner = owner;
}

@Override
public void actionPerformed(final ActionEvent e) {
	owner.onBuy();
}

}
