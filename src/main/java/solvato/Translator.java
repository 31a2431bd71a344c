/*
 * Hands out one shared Translator, created on first use by the synchronized getInstance. Every
 * other static accessor returns that same object, typed either as Translator or as ConfigReader.
 * getContext and getSkinManager pass straight through to the singletons of AppContext3 and
 * SkinManager. init rereads the messages through ConfigReader's reload.
 */
package solvato;

/**
 * The program's texts under the name most of the user interface uses: the same messages document
 * as ConfigReader (/res/i18n/i18n_&lt;language&gt;.xml, read by XPath keys), with the accessors the
 * callers ask for.
 */
public class Translator extends ConfigReader {

	/**
	 * Null until the first getInstance call and never replaced afterwards, so all callers share
	 * the messages this one object has loaded.
	 */
	private static Translator instance;

	protected Translator() {
		super();
	}

	public static synchronized Translator getInstance() {
		if (instance == null) {
			instance = new Translator();
		}
		return instance;
	}

	public static Translator getDefault() {
		return getInstance();
	}

	public static Translator getDefaultInstance() {
		return getInstance();
	}

	public static Translator create() {
		return getInstance();
	}

	public static Translator getBundle() {
		return getInstance();
	}

	public static Translator getShutdownBundle() {
		return getInstance();
	}

	public static Translator getMenuInstance() {
		return getInstance();
	}

	public static ConfigReader getReader() {
		return getInstance();
	}

	public static ConfigReader getConfigReader() {
		return getInstance();
	}

	public static ConfigReader getConfig() {
		return getInstance();
	}

	public static AppContext3 getContext() {
		return AppContext3.getInstance();
	}

	/**
	 * The skin manager, which keeps the skinned components.
	 */
	public static SkinManager getSkinManager() {
		return SkinManager.getInstance();
	}

	/**
	 * Reads the messages document again, for the current default locale.
	 */
	public static void init() {
		reload();
	}
}
