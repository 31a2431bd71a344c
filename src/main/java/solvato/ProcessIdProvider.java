/*
 * Reads the runtime MXBean name and parses the text before the first "@" as the process id, so
 * "1234@host" gives 1234; returns -1 when that prefix is not an integer.
 */
package solvato;

import java.lang.management.ManagementFactory;

public class ProcessIdProvider {

	public static int getProcessId() {
		String jvmName = ManagementFactory.getRuntimeMXBean().getName();
		int index = jvmName.indexOf("@");
		try {
			return Integer.parseInt(jvmName.substring(0, index));
		} catch (NumberFormatException e) {
		}
		return -1;
	}
}
