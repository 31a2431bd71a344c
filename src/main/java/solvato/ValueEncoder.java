/*
 * Has one static method that turns any string, null included, into text usable as a URL query
 * value.
 */
package solvato;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a value for a URL query (UTF-8 form encoding); null is encoded as "null".
 */
public class ValueEncoder {

	public static String resolveValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; it
			// turns the checked exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
