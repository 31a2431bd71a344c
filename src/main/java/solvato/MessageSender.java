/*
 * Logs every send at info level, even when the target is null, and only then appends the message
 * to the target's replies if there is a target.
 */
package solvato;

import java.util.logging.Logger;

/**
 * Sends messages of the greeting demo: the message becomes a reply to the target.
 */
public class MessageSender {

	private static final Logger logger = Logger.getLogger(MessageSender.class.getName());

	public void send(Message message, Message target) {
		logger.info("send " + message + " to " + target);
		if (target != null) {
			target.addReply(message);
		}
	}
}
