/*
 * Holds a major and a minor number, printed as "1.0" by default.
 */
package solvato;

public class VersionNumber {
	public int major = 1;
	public int minor = 0;

	@Override
	public String toString(){
		return (major+"."+minor);
	}
}
