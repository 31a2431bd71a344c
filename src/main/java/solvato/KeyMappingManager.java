/*
 * Keeps one process-wide set of keyboard shortcuts that map keystrokes to action ID strings, and
 * installs it on a window-level component. install must run first, because every input map built
 * here is tied to that component and Swing installs it under WHEN_IN_FOCUSED_WINDOW. A mapping
 * comes from a saved settings file, from a KeyMappingDAO passed in, or from the built-in defaults.
 * Each path goes through toInputMap and then applyInputMap, which installs the map and removes the
 * same keystrokes from the two playlist tables' own maps. The mapping and the file it came from
 * are kept so that they can be saved again later.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.main.controls.KeyMappingDAO;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Die Klasse verwaltet alle Key Bindings des Systems. Sie lädt die Keys einer
 * Datei und bindet dessen Inputmap (javax.swing.Inputmap) an ein JComponent.
 * Inputmaps sind hierachisch. Die Klasse is Singleton.
 * 
 */
public class KeyMappingManager {

	/**
	 * Lazily created by getInstance; being public, code elsewhere could also replace or clear it.
	 */
	public static KeyMappingManager instance;
	/**
	 * The active global map of keystroke to action ID, set only through applyInputMap and edited
	 * in place by putBinding and removeBinding.
	 */
	private ComponentInputMap inputMap;
	transient private Logger logger;
	/**
	 * The component passed to install; every ComponentInputMap built here belongs to it, and its
	 * action map is the one that enable and disable act on.
	 */
	transient private JComponent component;

	private SystemPreferences preferences = SystemPreferences.getInstance();
	/**
	 * The file last read by loadLastMapping, used again by saveLastMapping as the place to write.
	 */
	private File mappingFile;

	/**
	 * The DAO behind the current map: it holds action ID to keystroke, the reverse of inputMap's
	 * direction.
	 */
	private KeyMappingDAO mapping;

	/**
	 * Synchronized so that two threads making the first call cannot create two managers.
	 */
	public static synchronized KeyMappingManager getInstance() {
		if (instance == null) {
			instance = new KeyMappingManager();
		}
		return instance;
	}

	private KeyMappingManager() {
		logger = Logger.getLogger(getClass().getName());
	}

	public ComponentInputMap getInputMap() {
		return inputMap;
	}

	public KeyMappingDAO getMapping() {
		return mapping;
	}

	/**
	 * Rebuilds the component's map for the given condition with only the keystrokes the global map
	 * does not bind, the same filtering that applyInputMap does inline for the playlist tables.
	 */
	private void filterInputMap(JComponent component, int condition) {

		InputMap map = component.getInputMap(condition);
		KeyStroke[] stroks = map.allKeys();
		// The new map has no parent; allKeys and get both resolve through the old map's parents,
		// so inherited bindings are copied into it as local ones.
		InputMap myMap = new InputMap();
		if (stroks != null) {

			for (KeyStroke stroke : stroks) {
				Object object = map.get(stroke);

				Object val = getInputMap().get(stroke);
				if (val == null) {
					myMap.put(stroke, object);
				}
			}
		}
		// Replaces the map outright instead of editing it, so a parent map the component shares
		// with others is not changed.
		component.setInputMap(condition, myMap);
	}

	/**
	 * Must be called before anything that builds an input map: the ComponentInputMap constructor
	 * rejects a null component.
	 */
	public void install(JComponent component) {
		this.component = component;

		DeckActions rechtsDeckActions = new DeckActions(1);
		rechtsDeckActions.installOn(this.component);

		// the actions of deck 2 fall back to those of deck 1
		DeckActions linksDeckActions = new DeckActions(2);
		linksDeckActions.getActionMap().setParent(rechtsDeckActions.getActionMap());
		linksDeckActions.installOn(this.component);
	}

	/**
	 * Copies only the bindings stored locally in the live map (keys(), not allKeys()) into a fresh
	 * map for the same component; every value must be a String or the cast fails.
	 */
	public ComponentInputMap copyInputMap() {
		ComponentInputMap newMap = new ComponentInputMap(component);
		int length = inputMap.keys().length;
		for (int i = 0; i < length; i++) {
			String val = (String) inputMap.get(inputMap.keys()[i]);
			newMap.put(inputMap.keys()[i], val);
		}
		return newMap;
	}

	/**
	 * Relies on KeyMappingDAO's clone, and needs a loaded or default mapping, because the field is
	 * null after a failed load.
	 */
	public KeyMappingDAO cloneMapping() {
		return (KeyMappingDAO) mapping.clone();
	}

	/**
	 * Needs install to have run and at least one action, because getActionMap is null before
	 * install and allKeys can be null when the map is empty.
	 */
	public void disableActions() {
		for (Object actionKey : getActionMap().allKeys()) {
			getActionMap().get(actionKey).setEnabled(false);
		}
	}

	public void enableActions() {
		if (getActionMap() == null) {
			return;
		}
		// allKeys includes keys from parent action maps, such as the deck 1 actions behind deck 2,
		// so inherited actions are switched too.
		Object[] keys = getActionMap().allKeys();
		if (keys == null) {
			return;
		}
		for (Object actionKey : keys) {
			getActionMap().get(actionKey).setEnabled(true);
		}

	}

	/**
	 * Returns the action ID bound to the stroke, or null when it has no binding.
	 */
	public Object getAction(KeyStroke stroke) {
		return inputMap.get(stroke);
	}

	/**
	 * Null until install has run; callers such as enableActions check for that.
	 */
	public ActionMap getActionMap() {
		if (component == null) {
			return null;
		}
		return component.getActionMap();

	}

	/**
	 * Builds text such as "Ctrl+1" for control pressed 1; the exact words come from the AWT
	 * locale. With no modifiers, the modifier text is empty, so F1 gives "+F1", and an action with
	 * no binding gives "".
	 */
	public String getShortcutText(String actionID) {
		String text = "";
		KeyStroke keyStroke = getKeyStroke(actionID);
		if (keyStroke != null) {
			String key = KeyEvent.getKeyText(keyStroke.getKeyCode());
			String modifiers = KeyEvent.getKeyModifiersText(keyStroke.getModifiers());
			text = modifiers + "+" + key;
		}
		return text;
	}

	/**
	 * A linear scan over all bound strokes that returns the first one whose value equals actionID;
	 * when several strokes share the action, which one is returned depends on the map's key order.
	 */
	public KeyStroke getKeyStroke(String actionID) {
		if (inputMap != null) {
			KeyStroke[] allKeys = inputMap.allKeys();
			if (allKeys == null) {
				return null;
			}
			for (KeyStroke tmpStroke : allKeys) {
				// Each value must be a non-null String, as toInputMap stores them; any other
				// object added through putBinding makes this cast throw.
				if (((String) inputMap.get(tmpStroke)).equals(actionID)) {
					return tmpStroke;
				}
			}

		}
		return null;
	}

	/**
	 * Only the local keys; the result can be null when nothing is bound.
	 */
	public KeyStroke[] getKeyStrokes() {
		return inputMap.keys();
	}

	/**
	 * Always installs some map: when the remembered file is missing or cannot be used,
	 * applyInputMap receives null and falls back to the defaults.
	 */
	public boolean loadLastMapping() {
		// Stored even when the file does not exist, so saveLastMapping later creates it at that
		// path.
		mappingFile = preferences.getLastKeyMapping();
		ComponentInputMap map = null;
		if (mappingFile != null && mappingFile.exists()) {
			map = loadMapping(mappingFile);
		}
		return applyInputMap(map);
	}

	/**
	 * Returns null in three cases. For a missing file, mapping is left unchanged. For a version
	 * other than 1, or any exception (including a settings object that is not a KeyMappingDAO),
	 * mapping is set to null.
	 */
	public ComponentInputMap loadMapping(File file) {

		// Returns before touching mapping, unlike the failure paths below.
		if (file == null || !file.exists()) {
			return null;
		}
		ComponentInputMap inputMap = null;

		logger.info("Loading key mapping " + file);

		try {

			// The store's result is cast below; a wrong type throws ClassCastException, which the
			// catch logs.
			Object settings = AGCSettingXmlStore.getInstance().loadSetting(file);

			KeyMappingDAO mappingDao = (KeyMappingDAO) settings;

			// Only format version 1 is accepted; a file with version 2 is logged and ends in the
			// null return below.
			if (mappingDao.getVersion() != 1) {
				logger.info(String.format("KeyMap has incompatibel format. file format: %s, current format: %s",
						mappingDao.getVersion(), 1));
			} else {
				mapping = mappingDao;
				return toInputMap(mappingDao);
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		// This local shadows the field and is never assigned, so every failure path returns null.
		mapping = null;
		return inputMap;
	}

	/**
	 * Turns the action ID to keystroke DAO into keystroke to action ID. If two IDs map to the same
	 * stroke, the one iterated last wins. An entry with a null stroke is ignored by InputMap.put,
	 * so that ID keeps no binding.
	 */
	public ComponentInputMap toInputMap(KeyMappingDAO mappingDAO) {
		ComponentInputMap inputMap = new ComponentInputMap(component);
		for (Object key : mappingDAO.keySet()) {
			String keyName = (String) key;
			// Keys are cast to String, so the DAO must hold only String action IDs.
			inputMap.put((KeyStroke) mappingDAO.get(keyName), keyName);
		}
		return inputMap;
	}

	/**
	 * Installs the map window-wide, then takes those keystrokes out of both playlist tables. Swing
	 * checks an ancestor-of-focused binding before a focused-window binding, so a table binding on
	 * the same stroke would otherwise take the key first.
	 */
	private boolean applyInputMap(ComponentInputMap newInputMap) {

		if (newInputMap == null) {
			// A null map means use the defaults; that path also replaces mapping with a new
			// default DAO.
			inputMap = createDefaultInputMap();
		} else {
			inputMap = newInputMap;
		}

		// Swing requires that a map installed under WHEN_IN_FOCUSED_WINDOW is a ComponentInputMap
		// for this very component, which is why every map here is built with component.
		component.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);

		PlayListTable playListTable1;
		PlayListTable playListTable2;

		playListTable1 = DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView();
		playListTable2 = DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView();

		// Both tables are reached through the DualSoundPlayer singleton, so the players and their
		// playlist views must exist before any mapping is applied.
		InputMap map1 = playListTable1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		InputMap map2 = playListTable2.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		KeyStroke[] stroks = map1.allKeys();
		// Same filtering as filterInputMap: strokes that the global map binds are left out, and
		// bindings from parent maps are flattened into this parentless map.
		InputMap myMap = new InputMap();
		if (stroks != null) {
			for (KeyStroke stroke : stroks) {
				Object object = map1.get(stroke);

				Object val = getInputMap().get(stroke);
				if (val == null) {
					// keep the table's binding only if the keystroke is not
					// mapped globally
					myMap.put(stroke, object);
				}
			}
		}

		// The table gets the new filtered map instead of having its old one changed.
		playListTable1.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, myMap);

		// The second table is filtered the same way as the first.
		stroks = map2.allKeys();
		myMap = new InputMap();
		if (stroks != null) {

			for (KeyStroke stroke : stroks) {
				Object object = map2.get(stroke);

				Object val = getInputMap().get(stroke);
				if (val == null) {
					myMap.put(stroke, object);
				}
			}
		}
		playListTable2.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, myMap);
		// Both branches above assign inputMap, so the method returns true whenever it finishes
		// without an exception.
		return inputMap != null;
	}

	/**
	 * Also resets mapping, because createDefaultMapping writes the new DAO into that field.
	 */
	public ComponentInputMap createDefaultInputMap() {
		logger.info("Create default Input Map");
		return toInputMap(createDefaultMapping());
	}

	/**
	 * Replaces mapping with a new DAO and fills it. Deck 1 actions use control and deck 2 actions
	 * use shift on the same keys. Global actions use alt, and quit, preferences, fullscreen and
	 * tray use meta, which is alt except on Macintosh.
	 */
	public KeyMappingDAO createDefaultMapping() {
		mapping = new KeyMappingDAO();
		logger.info("Create default Input Map");

		String strL = "alt";

		// On other platforms meta is "alt", so those shortcuts share the alt modifier with the
		// strL bindings below; their keys differ, so the strokes do not clash.
		String meta = strL; // Apfel/windows taste oder alt
		if (OS.isMacintosh()) {

			meta = "meta"; // Apfel/windows taste oder alt
		}
		String strRight = "control";
		// The int masks match the strings: rightLocation goes with "control" for deck 1, and
		// leftLocation goes with "shift" for deck 2.
		int rightLocation = KeyEvent.CTRL_MASK;
		String strLeft = "shift";
		int leftLocation = KeyEvent.SHIFT_MASK;

		// Eventuell das meta in function key umwandeln

		mapping.put(ActionId4.ACTION_P1_CUE_PRESSED.actionID,
				KeyStroke.getKeyStroke(strRight + " pressed 1"));
		// Pressed and released strokes of the same key go to separate action IDs, so one action
		// starts on key-down and another ends on key-up.
		mapping.put(ActionId4.ACTION_P1_CUE_RELEASED.actionID,
				KeyStroke.getKeyStroke(strRight + " released 1"));

		mapping.put(ActionId4.ACTION_P2_CUE_PRESSED.actionID,
				KeyStroke.getKeyStroke(strLeft + " pressed 1"));
		mapping.put(ActionId4.ACTION_P2_CUE_RELEASED.actionID,
				KeyStroke.getKeyStroke(strLeft + " released 1"));

		mapping.put(ActionId4.ACTION_P1_CUE.actionID,
				KeyStroke.getKeyStroke(strRight + " released 2"));
		mapping.put(ActionId4.ACTION_P2_CUE.actionID,
				KeyStroke.getKeyStroke(strLeft + " released 2"));

		mapping.put(ActionId4.ACTION_P1_PLAY.actionID,
				KeyStroke.getKeyStroke(strRight + " released 3"));
		mapping.put(ActionId4.ACTION_P2_PLAY.actionID,
				KeyStroke.getKeyStroke(strLeft + " released 3"));

		// A string with no "pressed" or "released" is parsed as a pressed stroke, so "control 4"
		// acts like "control pressed 4".
		mapping.put(ActionId4.ACTION_P1_TIME.actionID,
				KeyStroke.getKeyStroke(strRight + " 4"));
		mapping.put(ActionId4.ACTION_P2_TIME.actionID,
				KeyStroke.getKeyStroke(strLeft + " 4"));

		mapping.put(ActionId4.ACTION_P1_FRAMESEARCH_BACKWARD.actionID,
				KeyStroke.getKeyStroke(strRight + " pressed 5"));
		mapping.put(ActionId4.ACTION_P2_FRAMESEARCH_BACKWARD.actionID, KeyStroke
				.getKeyStroke(strLeft + " pressed 5"));

		mapping.put(ActionId4.ACTION_P1_FRAMESEARCH_FORWARD.actionID, KeyStroke
				.getKeyStroke(strRight + " pressed 6"));
		mapping.put(ActionId4.ACTION_P2_FRAMESEARCH_FORWARD.actionID,
				KeyStroke.getKeyStroke(strLeft + " pressed 6"));

		mapping.put(ActionId4.ACTION_P1_PITCHVALUE_DOWN.actionID,
				KeyStroke.getKeyStroke(strRight + " 7"));
		mapping.put(ActionId4.ACTION_P2_PITCHVALUE_DOWN.actionID,
				KeyStroke.getKeyStroke(strLeft + " 7"));

		mapping.put(ActionId4.ACTION_P1_PITCHVALUE_UP.actionID,
				KeyStroke.getKeyStroke(strRight + " 8"));
		mapping.put(ActionId4.ACTION_P2_PITCHVALUE_UP.actionID,
				KeyStroke.getKeyStroke(strLeft + " 8"));

		mapping.put(ActionId4.ACTION_P1_PITCHBEND_DOWN_PRESSED.actionID, KeyStroke
				.getKeyStroke(strRight + " pressed 9"));
		mapping.put(ActionId4.ACTION_P2_PITCHBEND_DOWN_PRESSED.actionID, KeyStroke
				.getKeyStroke(strLeft + " pressed 9"));

		mapping.put(ActionId4.ACTION_P1_PITCHBEND_DOWN_RELEASED.actionID, KeyStroke
				.getKeyStroke(strRight + " released 9"));
		mapping.put(ActionId4.ACTION_P2_PITCHBEND_DOWN_RELEASED.actionID, KeyStroke
				.getKeyStroke(strLeft + " released 9"));

		mapping.put(ActionId4.ACTION_P1_PITCHBEND_UP_PRESSED.actionID,
				KeyStroke.getKeyStroke(strRight + " pressed 0"));
		mapping.put(ActionId4.ACTION_P2_PITCHBEND_UP_PRESSED.actionID,
				KeyStroke.getKeyStroke(strLeft + " pressed 0"));

		mapping.put(ActionId4.ACTION_P1_PITCHBEND_UP_RELEASED.actionID, KeyStroke
				.getKeyStroke(strRight + " released 0"));
		mapping.put(ActionId4.ACTION_P2_PITCHBEND_UP_RELEASED.actionID, KeyStroke
				.getKeyStroke(strLeft + " released 0"));

		mapping.put(ActionId4.ACTION_P1_PITCH_RESET.actionID,
				KeyStroke.getKeyStroke(strRight + " pressed MINUS"));
		mapping.put(ActionId4.ACTION_P2_PITCH_RESET.actionID, KeyStroke
				.getKeyStroke(strLeft + " pressed MINUS"));

		mapping.put(ActionId4.ACTION_P1_TRACK_BACKWARD.actionID,
				KeyStroke.getKeyStroke(strRight + " released R"));
		mapping.put(ActionId4.ACTION_P2_TRACK_BACKWARD.actionID,
				KeyStroke.getKeyStroke(strLeft + " released R"));

		mapping.put(ActionId4.ACTION_P1_TRACK_FORWARD.actionID, KeyStroke
				.getKeyStroke(strRight + " released T"));
		mapping.put(ActionId4.ACTION_P2_TRACK_FORWARD.actionID, KeyStroke
				.getKeyStroke(strLeft + " released T"));

		mapping.put(ActionId4.ACTION_P1_LOAD_SELECTED_TRACK.actionID,
				KeyStroke.getKeyStroke(strRight + " P"));
		mapping.put(ActionId4.ACTION_P2_LOAD_SELECTED_TRACK.actionID,
				KeyStroke.getKeyStroke(strLeft + " P"));

		mapping.put(ActionId4.ACTION_P1_SEARCH_FORWARD.actionID,
				KeyStroke.getKeyStroke(strRight + " RIGHT"));
		mapping.put(ActionId4.ACTION_P2_SEARCH_FORWARD.actionID,
				KeyStroke.getKeyStroke(strLeft + " RIGHT"));

		mapping.put(ActionId4.ACTION_P1_SEARCH_BACKWARD.actionID,
				KeyStroke.getKeyStroke(strRight + " LEFT"));
		mapping.put(ActionId4.ACTION_P2_SEARCH_BACKWARD.actionID,
				KeyStroke.getKeyStroke(strLeft + " LEFT"));

		mapping.put(ActionId4.ACTION_P1_SYNC_BPM.actionID,
				KeyStroke.getKeyStroke(strRight + " pressed S"));
		mapping.put(ActionId4.ACTION_P2_SYNC_BPM.actionID,
				KeyStroke.getKeyStroke(strLeft + " pressed S"));

		mapping.put(ActionId4.ACTION_P1_MUTE_ON.actionID, KeyStroke
				.getKeyStroke(strRight + " pressed M"));
		mapping.put(ActionId4.ACTION_P1_MUTE_OFF.actionID, KeyStroke
				.getKeyStroke(strRight + " released M"));
		mapping.put(ActionId4.ACTION_P2_MUTE_ON.actionID, KeyStroke
				.getKeyStroke(strLeft + " pressed M"));
		mapping.put(ActionId4.ACTION_P2_MUTE_OFF.actionID, KeyStroke
				.getKeyStroke(strLeft + " released M"));

		mapping.put(ActionId4.ACTION_P1_MONITOR_ONOFF.actionID,
				KeyStroke.getKeyStroke(strRight + " pressed O"));
		mapping.put(ActionId4.ACTION_P2_MONITOR_ONOFF.actionID, KeyStroke
				.getKeyStroke(strLeft + " pressed O"));

		// The two-argument getKeyStroke gives a pressed stroke; the masks pick the deck, so
		// control+comma is deck 1 and shift+comma is deck 2.
		mapping.put(ActionId4.ACTION_P1_VOLUME_DOWN.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_COMMA, rightLocation));
		mapping.put(ActionId4.ACTION_P2_VOLUME_DOWN.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_COMMA, leftLocation));

		mapping.put(ActionId4.ACTION_P1_VOLUME_UP.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_PERIOD, rightLocation));
		mapping.put(ActionId4.ACTION_P2_VOLUME_UP.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_PERIOD, leftLocation));

		// These IDs are present in the DAO but have a null stroke, so toInputMap gives them no
		// binding and getShortcutText returns "" for them.
		mapping.put(ActionId4.ACTION_P1_EQ_HIGH_UP.actionID, null);

		mapping.put(ActionId4.ACTION_P2_EQ_HIGH_UP.actionID, null);
		mapping.put(ActionId4.ACTION_P1_EQ_HIGH_DOWN.actionID, null);
		mapping.put(ActionId4.ACTION_P2_EQ_HIGH_DOWN.actionID, null);
		mapping.put(ActionId4.ACTION_P1_EQ_MID_UP.actionID, null);
		mapping.put(ActionId4.ACTION_P2_EQ_MID_UP.actionID, null);
		mapping.put(ActionId4.ACTION_P1_EQ_MID_DOWN.actionID, null);
		mapping.put(ActionId4.ACTION_P2_EQ_MID_DOWN.actionID, null);
		mapping.put(ActionId4.ACTION_P1_EQ_LOW_UP.actionID, null);
		mapping.put(ActionId4.ACTION_P2_EQ_LOW_UP.actionID, null);
		mapping.put(ActionId4.ACTION_P1_EQ_LOW_DOWN.actionID, null);
		mapping.put(ActionId4.ACTION_P2_EQ_LOW_DOWN.actionID, null);

		// The boolean is onRelease: false fires on key-down for the ON action and true fires on
		// key-up for the OFF action, so a kill lasts while the key is held.
		mapping.put(ActionId4.ACTION_P1_EQ_HIGH_KILL_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_DIVIDE, rightLocation, false));
		mapping.put(ActionId4.ACTION_P1_EQ_HIGH_KILL_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_DIVIDE, rightLocation, true));
		mapping.put(ActionId4.ACTION_P1_EQ_MID_KILL_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_MULTIPLY, rightLocation, false));
		mapping.put(ActionId4.ACTION_P1_EQ_MID_KILL_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_MULTIPLY, rightLocation, true));
		mapping.put(ActionId4.ACTION_P1_EQ_LOW_KILL_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_SUBTRACT, rightLocation, false));
		mapping.put(ActionId4.ACTION_P1_EQ_LOW_KILL_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_SUBTRACT, rightLocation, true));

		mapping.put(ActionId4.ACTION_P2_EQ_HIGH_KILL_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_DIVIDE, leftLocation, false));
		mapping.put(ActionId4.ACTION_P2_EQ_HIGH_KILL_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_DIVIDE, leftLocation, true));
		mapping.put(ActionId4.ACTION_P2_EQ_MID_KILL_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_MULTIPLY, leftLocation, false));
		mapping.put(ActionId4.ACTION_P2_EQ_MID_KILL_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_MULTIPLY, leftLocation, true));
		mapping.put(ActionId4.ACTION_P2_EQ_LOW_KILL_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_SUBTRACT, leftLocation, false));
		mapping.put(ActionId4.ACTION_P2_EQ_LOW_KILL_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_SUBTRACT, leftLocation, true));

		// The effects use control or shift with numpad 7 to 9; the sample slots use no modifier
		// (slots 1 to 9) or control with numpad 0 to 6 (slots 10 to 16), so none of these strokes
		// collide.
		mapping.put(ActionId4.ACTION_P1_FX_FLANGER_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD7, rightLocation, false));
		mapping.put(ActionId4.ACTION_P1_FX_FLANGER_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD7, rightLocation, true));
		mapping.put(ActionId4.ACTION_P1_FX_CUTOFF_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD8, rightLocation, false));
		mapping.put(ActionId4.ACTION_P1_FX_CUTOFF_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD8, rightLocation, true));
		mapping.put(ActionId4.ACTION_P1_FX_RESONANCE_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD9, rightLocation, false));
		mapping.put(ActionId4.ACTION_P1_FX_RESONANCE_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD9, rightLocation, true));

		mapping.put(ActionId4.ACTION_P2_FX_FLANGER_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD7, leftLocation, false));
		mapping.put(ActionId4.ACTION_P2_FX_FLANGER_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD7, leftLocation, true));
		mapping.put(ActionId4.ACTION_P2_FX_CUTOFF_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD8, leftLocation, false));
		mapping.put(ActionId4.ACTION_P2_FX_CUTOFF_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD8, leftLocation, true));
		mapping.put(ActionId4.ACTION_P2_FX_RESONANCE_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD9, leftLocation, false));
		mapping.put(ActionId4.ACTION_P2_FX_RESONANCE_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD9, leftLocation, true));

		mapping.put(ActionId4.ACTION_NEXT_TRACK.actionID,
				KeyStroke.getKeyStroke(strL + " pressed N"));

		mapping.put(ActionId4.ACTION_AUTOMIX.actionID, KeyStroke
				.getKeyStroke(strL + " pressed A"));

		mapping.put(ActionId4.ACTION_TOV_PRESSED.actionID, KeyStroke
				.getKeyStroke(strL + " pressed SPACE"));
		mapping.put(ActionId4.ACTION_TOV_RELEASED.actionID, KeyStroke
				.getKeyStroke(strL + " released SPACE"));

		mapping.put(ActionId4.ACTION_SEARCH_FILEARCHIVE.actionID, KeyStroke
				.getKeyStroke(strL + " S"));
		mapping.put(ActionId4.ACTION_CROSSFADER_LEFT.actionID, KeyStroke
				.getKeyStroke(strL + " pressed LEFT"));
		mapping.put(ActionId4.ACTION_CROSSFADER_RIGHT.actionID, KeyStroke
				.getKeyStroke(strL + " pressed RIGHT"));
		mapping.put(ActionId4.ACTION_CROSSFADER_MOVE_TO_LEFT.actionID, KeyStroke
				.getKeyStroke(strL + " pressed UP"));
		mapping.put(ActionId4.ACTION_CROSSFADER_MOVE_TO_RIGHT.actionID, KeyStroke
				.getKeyStroke(strL + " pressed DOWN"));

		mapping.put(ActionId4.ACTION_GENERAL_QUIT.actionID,
				KeyStroke.getKeyStroke(meta + " Q"));
		mapping.put(ActionId4.ACTION_PREFERENCES.actionID,
				KeyStroke.getKeyStroke(meta + " COMMA"));

		mapping.put(ActionId4.ACTION_FULLSCREEN.actionID,
				KeyStroke.getKeyStroke(meta + " pressed F"));

		mapping.put(ActionId4.ACTION_GUI_SHOW_MIXER.actionID,
				KeyStroke.getKeyStroke(strL + " F2"));
		mapping.put(ActionId4.ACTION_GUI_SHOW_FILEARCHIVE.actionID,
				KeyStroke.getKeyStroke(strL + " F1"));
		mapping.put(ActionId4.ACTION_GUI_SHOW_MASTER.actionID,
				KeyStroke.getKeyStroke(strL + " F3"));
		mapping.put(ActionId4.ACTION_GUI_SWITCHMODE.actionID, KeyStroke
				.getKeyStroke(strL + " F5"));
		// Checked with Platform.isMac, while meta above is chosen with OS.isMacintosh; on a Mac,
		// the tray action gets no entry at all.
		if (!Platform.isMac()) {
			mapping.put(ActionId4.ACTION_MINIMIZE_TO_TRAY.actionID, KeyStroke
					.getKeyStroke(meta + " T"));
		}

		// Samplepad

		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT1_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD1, 0, false));
		// Slots 1 to 9 sit on numpad 1 to 9 with modifier 0, one pressed and one released stroke
		// per slot.
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD1, 0, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT2_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD2, 0, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD2, 0, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT3_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD3, 0, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD3, 0, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT4_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD4, 0, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD4, 0, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD5, 0, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD5, 0, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD6, 0, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD6, 0, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD7, 0, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD7, 0, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD8, 0, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD8, 0, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT9_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD9, 0, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD9, 0, true));

		// Slots 10 to 16 move to control with numpad 0 to 6; for example, slot 13 is control plus
		// numpad 3.
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD0, rightLocation, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD0, rightLocation, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD1, rightLocation, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD1, rightLocation, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD2, rightLocation, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD2, rightLocation, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT13_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD3, rightLocation, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD3, rightLocation, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT14_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD4, rightLocation, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD4, rightLocation, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT15_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD5, rightLocation, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD5, rightLocation, true));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT16_ON.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD6, rightLocation, false));
		mapping.put(ActionId4.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionID, KeyStroke
				.getKeyStroke(KeyEvent.VK_NUMPAD6, rightLocation, true));

		// Plain F1 with no modifier, separate from alt F1 used by GUI_SHOW_FILEARCHIVE.
		mapping.put(ActionId4.ACTION_FA_FOCUS_QUICKSEARCH.actionID, KeyStroke
				.getKeyStroke("F1"));

		return mapping;
	}

	/**
	 * If the file cannot be loaded, the defaults are installed and mapping is replaced by them;
	 * mappingFile is not changed.
	 */
	public boolean loadFile(File file) {
		return applyInputMap(loadMapping(file));
	}

	/**
	 * mapping is set first, so that a later saveCurrentMapping writes this DAO; the map is built
	 * from it and installed.
	 */
	public void setMapping(KeyMappingDAO keyMappingDAO) {
		mapping = keyMappingDAO;
		setInputMap(toInputMap(keyMappingDAO));
	}

	/**
	 * Passing null installs the defaults, just as resetToDefault does.
	 */
	public void setInputMap(ComponentInputMap newInputMap) {
		applyInputMap(newInputMap);
	}

	/**
	 * Changes only the live map; mapping is not updated, so saveCurrentMapping does not write this
	 * binding.
	 */
	public void putBinding(KeyStroke stroke, Object object) {
		inputMap.put(stroke, object);
	}

	/**
	 * Like putBinding, this changes only the live map and not mapping.
	 */
	public void removeBinding(KeyStroke stroke) {
		inputMap.remove(stroke);
	}

	/**
	 * Rebuilds both the default DAO and the map, discarding edits made through putBinding and
	 * removeBinding.
	 */
	public boolean resetToDefault() {
		return applyInputMap(null);
	}

	/**
	 * Returns whatever the store reports; file must not be null, since its path is logged first.
	 */
	public boolean saveMapping(KeyMappingDAO dao, File file) {
		logger.info(String.format("Save KeyMapping %s", file.getAbsolutePath()));
		return AGCSettingXmlStore.getInstance().saveSetting(file, dao);
	}

	/**
	 * Falls back to the preference path when no mapping has been loaded here, writes the current
	 * DAO, and records the path as the last mapping.
	 */
	public void saveLastMapping() {
		if (mappingFile == null) {
			mappingFile = preferences.getLastKeyMapping();
		}
		saveCurrentMapping(mappingFile);
		preferences.setLastKeyMapping(mappingFile);
	}

	/**
	 * Writes mapping, not the live input map, so the file reflects the last loaded, set or default
	 * DAO.
	 */
	public boolean saveCurrentMapping(File file) {
		return saveMapping(mapping, file);
	}
}
