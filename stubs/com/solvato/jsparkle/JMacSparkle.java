package com.solvato.jsparkle;

import java.util.logging.Logger;

/**
 * Stand-in for the Mac automatic updater: start contacts no update server and finds no update.
 */
public class JMacSparkle {
	private static final Logger logger = Logger.getLogger(JMacSparkle.class.getName());

	public void start() {
		logger.info("Updater started; no update server is contacted");
	}
}
