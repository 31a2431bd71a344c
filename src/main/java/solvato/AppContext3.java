/*
 * Hands out one shared text reader, created on the first getInstance call; the method is
 * synchronized, so concurrent first calls still get one instance.
 */
package solvato;

/**
 * The program's texts as some settings panels name them: the same messages document as
 * ConfigReader (/res/i18n/i18n_&lt;language&gt;.xml, read by XPath keys).
 */
public class AppContext3 extends ConfigReader {

	private static AppContext3 instance;

	protected AppContext3() {
		super();
	}

	public static synchronized AppContext3 getInstance() {
		if (instance == null) {
			instance = new AppContext3();
		}
		return instance;
	}
}
