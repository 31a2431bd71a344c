package solvato;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 encoding of texts and bytes (RFC 4648, no line breaks).
 */
public class Base64Codec {

	private Base64Codec() {
	}

	/**
	 * The UTF-8 bytes of the text, Base64 encoded.
	 */
	public static String encodeString(String text) {
		if (text == null) {
			return null;
		}
		return encodeBytes(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String encodeBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		return Base64.getEncoder().encodeToString(bytes);
	}

	public static byte[] decodeBytes(String encoded) {
		if (encoded == null) {
			return null;
		}
		return Base64.getDecoder().decode(encoded.trim());
	}
}
