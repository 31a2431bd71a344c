/*
 * Static helpers: int arrays to and from delimited strings, byte arrays to and from BitSets with
 * the last byte holding the lowest bits, regex search, substring replacement and hex encoding.
 */
package solvato;

import java.util.BitSet;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodecUtils {

	private static Logger log = Logger.getLogger(CodecUtils.class.getName());

	/**
	 * Requires a non-empty array, since the trailing comma is removed by deleting the last
	 * character; for example {100, 23} gives "100,23".
	 */
	public static String joinInts(final int[] words) {
		final StringBuffer b = new StringBuffer();
		for (int i = 0; i < words.length; i++) {
			b.append(words[i] + ",");
		}
		b.delete(b.length() - 1, b.length());
		return b.toString();
	}

	/**
	 * The delimiter is a regular expression, and any piece that is not an integer throws
	 * NumberFormatException.
	 */
	public static int[] splitToInts(final String in, final String delimiter) {
		final String[] list = in.split(delimiter);
		final int[] result = new int[list.length];
		for (int i = 0; i < list.length; i++) {
			final String string = list[i];
			final int parseInt = Integer.parseInt(string);
			result[i] = parseInt;
		}
		return result;
	}

	public static String[] splitBy(final String in, final String delimiter) {
		final String[] result = in.split(delimiter);
		return result;
	}

	public static void demo(final String[] args) {
		final int words[] = new int[] { 100, 23, 23, 2, 1 };
		final String enc = joinInts(words);
		System.out.println(enc);
		final int[] l = splitToInts(enc, ",");
		ArrayHelper.print(l);
	}

	/**
	 * Bit i comes from byte b.length - 1 - i / 8, so {0x01, 0x00} sets bit 8.
	 */
	public static BitSet toBitSet(final byte b[]) {
		final BitSet bits = new BitSet();
		for (int i = 0; i < b.length * 8; i++) {
			if ((b[b.length - i / 8 - 1] & 1 << i % 8) > 0) {
				bits.set(i);
			}
		}
		return bits;
	}

	/**
	 * Sized one byte beyond bits.length() / 8, so bit 8 alone gives {0x01, 0x00} and an empty set
	 * gives one zero byte.
	 */
	public static byte[] toByteArray(final BitSet bits) {
		final byte[] bytes = new byte[bits.length() / 8 + 1];
		for (int i = 0; i < bits.length(); i++) {
			if (bits.get(i)) {
				bytes[bytes.length - i / 8 - 1] |= 1 << i % 8;
			}
		}
		return bytes;
	}

	public static boolean regexFind(final String args1, final String args2) {
		int flags = Pattern.CASE_INSENSITIVE;
		final String regularExpression = args1;
		final String data = args2;
		final Pattern pattern = Pattern.compile(regularExpression, flags);
		final Matcher matcher = pattern.matcher(data);
		return matcher.find();
	}

	public static String replaceAllLiteral(final String in, final String from, final String to) {
		return in.replace(from, to);
	}

	/**
	 * Replaces from the last match backward, searching the whole buffer again on each pass, so
	 * text inserted by a replacement is searched too; "a-b" with "-" to "+" gives "a+b".
	 */
	public static String replaceAllLogged(final String in, final String from, final String to) {
		StringBuffer b = new StringBuffer(in);
		int k = 0;
		log.info("replaceAll " + in + " from: " + from + " to: " + to);
		while (k != -1) {
			k = b.lastIndexOf(from);
			if (k != -1) {
				b = b.replace(k, k + from.length(), to);
			}
		}
		return b.toString();
	}

	/**
	 * Two lowercase digits per byte; the 0xFF mask undoes sign extension, so byte -1 gives "ff"
	 * and 10 gives "0a".
	 */
	public static String toHex(final byte[] digest) {
		final StringBuffer sb = new StringBuffer(32);
		for (final byte b : digest) {
			// byte to hexadecimal
			final int aux = 0xFF & b;
			String s = Integer.toHexString(aux);
			if (aux < 16)
				s = "0" + s;
			sb.append(s);
		}
		return sb.toString();
	}
}
