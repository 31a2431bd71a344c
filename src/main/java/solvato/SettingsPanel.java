/*
 * Fixes the call order within each step: load runs init first and refresh last, unload runs cancel
 * first and deactivate last, and apply runs save and saveSettings before onApply, onClose and
 * onExit. A panel that overrides several names of one step gets them in that order. Every hook
 * here is empty, so a panel that overrides none of them shows, drops and stores nothing. None of
 * the reading and writing helpers is called by load, unload or apply, so a panel must call them
 * from its own step overrides.
 */
package solvato;

import javax.swing.JPanel;

/**
 * Settings panel of a MIDI device, shown on the MIDI settings page below the device choice (the
 * device names its panel class, which needs a public no-argument constructor). The page calls
 * load when the panel is shown, unload to drop unapplied changes, and apply to store them.
 *
 * The device panels name their steps differently (open, show, enter, reload, reset, revert,
 * save, close, ...). Each of them overrides one name per step, so load, unload and apply call
 * every name of their step; the names a panel leaves alone do nothing here. The reading and
 * writing helpers of the panels have their names here too, doing nothing unless overridden.
 */
public abstract class SettingsPanel extends JPanel {

    public SettingsPanel() {
        super();
        // Not opaque, so the settings page's background shows through around the controls.
        setOpaque(false);
    }

    /**
     * Shows the stored values.
     */
    public void load() {
        // init runs before every other loading name, so whatever a panel prepares there is ready
        // when loadSettings, reload or refresh run; load runs each time the panel is shown, so
        // these overrides must be repeatable.
        init();
        onOpen();
        onShow();
        onEnter();
        activate();
        loadSettings();
        reload();
        refresh();
    }

    /**
     * Drops the changes that were not applied: the stored values are shown again.
     */
    public void unload() {
        cancel();
        resetSettings();
        onReset();
        onRefresh();
        revert();
        reset();
        refreshSwapBox();
        deactivate();
    }

    /**
     * Stores the values shown.
     */
    public void apply() {
        // The storing names come before the closing names, so a panel whose onClose or onExit
        // resets its controls has already written their values.
        save();
        saveSettings();
        onApply();
        onClose();
        onExit();
    }

    // --- the panels' names for showing the stored values

    public void init() {
    }

    public void onOpen() {
    }

    public void onShow() {
    }

    public void onEnter() {
    }

    public void activate() {
    }

    public void loadSettings() {
    }

    public void reload() {
    }

    public void refresh() {
    }

    // --- the panels' names for dropping changes

    public void cancel() {
    }

    public void resetSettings() {
    }

    public void onReset() {
    }

    public void onRefresh() {
    }

    public void revert() {
    }

    public void reset() {
    }

    public void refreshSwapBox() {
    }

    public void deactivate() {
    }

    // --- the panels' names for storing the values

    public void save() {
    }

    public void saveSettings() {
    }

    public void onApply() {
    }

    public void onClose() {
    }

    public void onExit() {
    }

    // --- the panels' helpers that read the preferences into the view and back

    public void loadValues() {
    }

    public void storeValues() {
    }

    public void updateView() {
    }

    public void updateModel() {
    }

    public void updateFromModel() {
    }

    public void showPitchButtonMode() {
    }

    public void storePitchButtonMode() {
    }

    public void updateSelection() {
    }

    public void readSelection() {
    }

    public void readPreference() {
    }

    public void writePreference() {
    }

    /**
     * onActivate and onDeactivate are not part of load or unload, unlike activate and deactivate.
     */
    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public void loadFromPreferences() {
    }

    public void saveToPreferences() {
    }

    public void loadFromPrefs() {
    }

    public void saveToPrefs() {
    }
}
