/*
 * Button action that sends a new "Hello" message to a fixed target through the given sender.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SayHelloAction implements ActionListener {

    final MessageSender messenger;    
    final Message target;
    final GreetingOwner owner;
    
    SayHelloAction(GreetingOwner owner, MessageSender messenger, Message target) {
	this.owner = owner;
	this.messenger = messenger;
	this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	// A new Message is built on each click, so no message object is shared between sends.
	messenger.send(new Message("Hello"), target);
    }
    

}
