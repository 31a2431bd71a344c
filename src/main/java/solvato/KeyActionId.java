/*
 * Defines eight fixed instances, an on and an off for each of sample player slots 1 to 4, each
 * pairing an ActionName constant with the action id taken from it.
 */
package solvato;

/**
 * Keyboard action ids of the sample player slots, as the console handlers look them up in the
 * key mapping's action map. Each stands for the matching constant of ActionName and carries its
 * action id.
 */
public final class KeyActionId {

    public static final KeyActionId ACTION_SAMPLEPLAYER_SLOT1_ON = new KeyActionId(ActionName.ACTION_SAMPLEPLAYER_SLOT1_ON);
    public static final KeyActionId ACTION_SAMPLEPLAYER_SLOT1_OFF = new KeyActionId(ActionName.ACTION_SAMPLEPLAYER_SLOT1_OFF);
    public static final KeyActionId ACTION_SAMPLEPLAYER_SLOT2_ON = new KeyActionId(ActionName.ACTION_SAMPLEPLAYER_SLOT2_ON);
    public static final KeyActionId ACTION_SAMPLEPLAYER_SLOT2_OFF = new KeyActionId(ActionName.ACTION_SAMPLEPLAYER_SLOT2_OFF);
    public static final KeyActionId ACTION_SAMPLEPLAYER_SLOT3_ON = new KeyActionId(ActionName.ACTION_SAMPLEPLAYER_SLOT3_ON);
    public static final KeyActionId ACTION_SAMPLEPLAYER_SLOT3_OFF = new KeyActionId(ActionName.ACTION_SAMPLEPLAYER_SLOT3_OFF);
    public static final KeyActionId ACTION_SAMPLEPLAYER_SLOT4_ON = new KeyActionId(ActionName.ACTION_SAMPLEPLAYER_SLOT4_ON);
    public static final KeyActionId ACTION_SAMPLEPLAYER_SLOT4_OFF = new KeyActionId(ActionName.ACTION_SAMPLEPLAYER_SLOT4_OFF);

    public final ActionName action;
    /**
     * Read from action.actionId once, when the constant is built during class initialisation.
     */
    public final String id;

    /**
     * Private, so the eight constants are the only instances; with no equals override, two compare
     * equal only when they are the same constant.
     */
    private KeyActionId(ActionName action) {
        this.action = action;
        this.id = action.actionId;
    }
}
