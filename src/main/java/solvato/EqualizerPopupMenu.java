/*
 * Popup menu for the equalizer whose items Translator builds from the definition at
 * master/equalizer/popupmenu, with this object as their action listener. Choosing an item
 * dispatches on the item component's name to the preset handler, which loads or saves a preset or
 * resets the bands. The menu then hides itself.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EqualizerPopupMenu extends PopupMenuBase implements ActionListener {

    public static EqualizerPopupMenu instance;
    private EqualizerPanel presetHandler;

    /**
     * Lazily creates one shared menu, so the handler passed on the first call is kept and any
     * later argument is ignored.
     */
    public synchronized static EqualizerPopupMenu getInstance(EqualizerPanel presetHandler) {
        if (instance == null) {
            instance = new EqualizerPopupMenu(presetHandler);
        }
        return instance;
    }

    private EqualizerPopupMenu(EqualizerPanel presetHandler) {
        this.presetHandler = presetHandler;
        registerSkin();
    }

    private void registerSkin() {
        Translator.getInstance().buildPopupMenu(
                "master/equalizer/popupmenu",
                this,
                this
            );
    }

    public void actionPerformed(ActionEvent e) {
        // The event source must be a Component with a name. A name matching none of the three
        // commands only hides the menu.
        String commandName = ((Component) e.getSource()).getName();

        if (commandName.equals("load_preset")) {
            presetHandler.chooseAndLoadPreset();
        } else if (commandName.equals("save_preset")) {
            presetHandler.chooseAndSavePreset();
        } else if (commandName.equals("reset_equalizer")) {
        	presetHandler.resetBands();
        }
        this.setVisible(false);
    }

    @Override
    protected void firePopupMenuCanceled() {
        super.firePopupMenuCanceled();
    }

    @Override
    protected void firePopupMenuWillBecomeInvisible() {
        super.firePopupMenuWillBecomeInvisible();
    }

    @Override
    protected void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
    }

    /**
     * Items are addressed by the same command names that actionPerformed dispatches on.
     */
    public void setItemEnabled(String commandName, boolean enab) {
        Translator.getInstance().setMenuItemEnabled(this, commandName, enab);
    }
}
