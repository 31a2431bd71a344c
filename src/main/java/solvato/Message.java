/*
 * Holds fixed text and a reply list that only grows. addReply appends without checks, so null or
 * repeated replies are kept, and toString shows the text alone.
 */
package solvato;

import java.util.ArrayList;
import java.util.List;

/**
 * A text message of the greeting demo; a message can receive replies.
 */
public class Message {

	private final String text;
	private final List replies = new ArrayList();

	public Message(String text) {
		this.text = text;
	}

	public void addReply(Message reply) {
		replies.add(reply);
	}

	public String toString() {
		return text;
	}
}
