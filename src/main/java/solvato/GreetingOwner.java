package solvato;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The greeting demo panel: a button that says hello to a target message.
 */
public class GreetingOwner extends JPanel {

	private final Message target;

	public GreetingOwner(Message target) {
		this.target = target;
		JButton hello = new JButton("Say Hello");
		hello.addActionListener(new SayHelloAction(this, new MessageSender(), target));
		add(hello);
	}

	public Message getTarget() {
		return target;
	}
}
