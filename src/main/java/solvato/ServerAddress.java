/*
 * Rewrites addresses so that only the scheme and the path with its query survive from the given
 * URL. The new host is read from the system property on every call, so changing the property
 * affects later calls only.
 */
package solvato;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Where the program's server requests go. The update, plugin download, advertising, registration,
 * activation and bug report servers that the code names are never called: each request keeps its
 * scheme and path but goes to the host set by the system property "solvato.server.host", by
 * default port 9 of this machine, where no such server runs, so every request is refused.
 */
public final class ServerAddress {
	public static final String HOST_PROPERTY = "solvato.server.host";
	public static final String DEFAULT_HOST = "127.0.0.1:9";

	/**
	 * The address with its host replaced by the configured one; a text that is no URL is
	 * returned unchanged.
	 */
	public static String local(String url) {
		if (url == null) {
			return null;
		}
		try {
			URL u = new URL(url);
			return u.getProtocol() + "://" + System.getProperty(HOST_PROPERTY, DEFAULT_HOST) + u.getFile();
		} catch (MalformedURLException e) {
			return url;
		}
	}

	public static URL local(URL url) throws MalformedURLException {
		// Goes through the string form; a null url throws NullPointerException at toString, and
		// rewritten text that does not parse throws MalformedURLException.
		return new URL(local(url.toString()));
	}
}
