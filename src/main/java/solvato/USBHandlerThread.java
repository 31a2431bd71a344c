/*
 * Wraps the blocking USBHandler.initialize call in a named thread so the device watch does not
 * hold up its caller.
 */
package solvato;

import com.renmelor.usb.USBHandler;

/**
 * Runs the native USB device watch of a USBHandler on its own thread; the watch reports added
 * and removed devices through the handler's callbacks and returns when it ends.
 */
public class USBHandlerThread extends Thread {

	private final USBHandler handler;

	public USBHandlerThread(USBHandler handler) {
		super("USBHandlerThread");
		this.handler = handler;
		// A daemon thread, so the running watch never keeps the JVM from exiting.
		setDaemon(true);
	}

	@Override
	public void run() {
		// No parent window or thread to report to: both arguments are 0.
		USBHandler.initialize(handler, 0L, 0L);
	}
}
