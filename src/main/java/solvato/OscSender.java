/*
 * Sends each OSC packet as one UDP datagram to the given address (loopback by default) and
 * OscSettings' default port, from a socket opened on any free local port at construction.
 */
package solvato;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Sends Open Sound Control packets over UDP to one host and port; by default this machine on
 * OscSettings.getDefaultPort().
 */
public class OscSender {
	private final InetAddress address;
	private final int port;
	private final DatagramSocket socket;

	public OscSender() throws SocketException {
		this(InetAddress.getLoopbackAddress());
	}

	public OscSender(InetAddress address) throws SocketException {
		this.address = address;
		this.port = OscSettings.getDefaultPort();
		this.socket = new DatagramSocket();
	}

	/**
	 * Errors from encoding the packet or from the socket pass straight to the caller.
	 */
	public void send(OscPacket packet) throws IOException {
		byte[] bytes = packet.getBytes();
		socket.send(new DatagramPacket(bytes, bytes.length, address, port));
	}
}
