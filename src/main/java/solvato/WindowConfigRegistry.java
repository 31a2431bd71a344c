package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The WindowConfigRegistry holds and manages all WindowConfig objects
 */
public class WindowConfigRegistry {
	/**
	 * Created lazily in the synchronized getInstance, so concurrent first calls still build one
	 * instance.
	 */
	private static WindowConfigRegistry instance;
	private SystemPreferences preferences = SystemPreferences.getInstance();
	/** the instantiated WindowConfig objects */
	private HashMap windowConfigs;

	/**
	 * Get the static instance of this class
	 * @return the instance
	 */
	public synchronized static WindowConfigRegistry getInstance() {
		if (instance == null) {
			instance = new WindowConfigRegistry();
		}
		return instance;
	}

	private WindowConfigRegistry() {
		// Defaults are registered during construction, so the map exists before any other method
		// runs.
		registerDefaults();
	}

	/** Register default WindowConfig's */
	private void registerDefaults() {
		// Keys must stay distinct, since every lookup here matches by getKey.
		// PanelRegistry.getPanelsFor recognises the wc_mc_* and wc_fa_* keys.
		register(new WidgetChooserPanel("wc_mc_1" , 200));
		register(new WidgetChooserPanel("wc_mc_2", 201));
		register(new WidgetChooserPanel("wc_mc_3", 202));
		register(new WidgetChooserPanel("wc_fa_left_1", 1, 203));
		register(new WidgetChooserPanel("wc_fa_left_2", 1, 204));
		register(new WidgetChooserPanel("wc_fa_right_1", 1, 205));
		register(new WidgetChooserPanel("wc_fa_right_2", 1, 206));
	}

	/**
	 * Register a WindowConfig
	 * @param windowConfig the WindowConfig
	 */
	public void register(final WidgetChooserPanel windowConfig) {
		// Created on the first register call. setFlag, getFlag and enableAll read the map without
		// a null check and rely on the constructor having filled it.
		if (this.windowConfigs == null) {
			this.windowConfigs = new HashMap();
		}

		// The chooser is the map key and the value is its show flag, which starts at true.
		// Registering an equal chooser again resets its flag to true.
		this.windowConfigs.put(windowConfig, Boolean.TRUE);
	}

	/**
	 * Find and return an WindowConfig identified by name
	 * @param name the name to search
	 * @return the WindowConfig
	 */
	public WidgetChooserPanel findByName(final String name) {
		// Returns null when nothing is registered or when no key equals the name.
		if (this.windowConfigs == null) {
			return null;
		}

		final Set entries = this.windowConfigs.entrySet();
		for (final Iterator iterator = entries.iterator(); iterator.hasNext();) {
			final Map.Entry entry = (Map.Entry)iterator.next();
			final WidgetChooserPanel windowConfig = (WidgetChooserPanel)entry.getKey();
			if (windowConfig.getKey().equals(name)) {
				return windowConfig;
			}
		}

		return null;
	}

	/**
	 * Set the show flag to a value
	 * @param windowConfig the WindowConfig
	 * @param flag the flag value
	 */
	public void setFlag(final WidgetChooserPanel windowConfig, final boolean flag) {
		{
			// Matches by key, not identity, so another chooser object with the same key updates
			// the registered entry. An unknown key changes nothing.
			for (final Iterator iterator = this.windowConfigs.entrySet().iterator(); iterator.hasNext();) {
				final Map.Entry entry = (Map.Entry)iterator.next();
				final WidgetChooserPanel c = (WidgetChooserPanel)entry.getKey();
				if (c.getKey().equals(windowConfig.getKey())) {
					entry.setValue(Boolean.valueOf(flag));
				}
			}
		}
	}

	/** Get the flag value
	 * @param windowConfig the WindowConfig
	 * @return the flag
	 */
	public boolean getFlag(final WidgetChooserPanel windowConfig) {
		{
			for (final Iterator iterator = this.windowConfigs.entrySet().iterator(); iterator.hasNext();) {
				final Map.Entry entry = (Map.Entry)iterator.next();
				final WidgetChooserPanel c = (WidgetChooserPanel)entry.getKey();
				// Returns the first flag found for the key. A key that is not registered yields
				// false.
				if (c.getKey().equals(windowConfig.getKey())) {
					return ((Boolean)entry.getValue()).booleanValue();
				}
			}

			return false;
		}
	}

	/**
	 * Enable all the windows
	 */
	public void enableAll() {
		{
			for (final Iterator iterator = this.windowConfigs.entrySet().iterator(); iterator.hasNext();) {
				final Map.Entry entry = (Map.Entry)iterator.next();
				// Setting a value through Map.Entry during iteration is allowed. Only structural
				// changes would break the iterator.
				entry.setValue(Boolean.TRUE);
			}
		}
	}

	/** Save the selection of all visible windows */
	public void refreshVisible() {
		if (this.windowConfigs == null) {
			return;
		}

		final Set entries = this.windowConfigs.entrySet();
		for (final Iterator iterator = entries.iterator(); iterator.hasNext();) {
			final Map.Entry entry = (Map.Entry)iterator.next();
			final WidgetChooserPanel windowConfig = (WidgetChooserPanel)entry.getKey();
			// Only visible choosers save their selection; hidden ones keep what they saved before.
			if (windowConfig.isVisible()) {
				windowConfig.saveSelection();
			}
		}
	}

	/** Apply the settings to all windows */
	public void applyAll() {
		if (this.windowConfigs == null) {
			return;
		}

		final Set entries = this.windowConfigs.entrySet();
		for (final Iterator iterator = entries.iterator(); iterator.hasNext();) {
			final Map.Entry entry = (Map.Entry)iterator.next();
			final WidgetChooserPanel windowConfig = (WidgetChooserPanel)entry.getKey();
			// Every registered chooser is asked to restore its selection; hidden ones keep their state.
			windowConfig.restoreSelection();
		}
	}

	public HashMap getWindowConfigs() {
		return this.windowConfigs;
	}

}
