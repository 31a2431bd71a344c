/*
 * Keeps one process-wide registry of the audio players it creates and of a single shared model,
 * all of them FeatureFlags instances whose main and monitor soundcards come from SystemPreferences
 * by deck id. The constructor registers the manager with PlayerStateBroadcaster, and an event of
 * type 16 reapplies the soundcard settings to every registered player. createTovDucker builds its
 * ducker on the model from getSharedModel. closeAll closes the players and then the shared model
 * and empties both lists, so later calls start again from deck id 3 and build a new shared model.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ModelManager implements PlayerStateListener {
    /**
     * Created on the first getInstance call; the class lock makes the null check and creation a
     * single step.
     */
    private static ModelManager instance;
    private static String modelClassName = FeatureFlags.class.getName();
    private static String playerClassName = FeatureFlags.class.getName();
    /**
     * Filled by createPlayer; getPlayers hands out this same list, so changes made through it
     * reach closeAll, nextPlayerId and the state-change handler.
     */
    private ArrayList players;
    /**
     * Holds at most one model, because getSharedModel only adds when the list is empty and it is
     * synchronized.
     */
    private ArrayList models;
    private boolean started = false;
    private static Logger logger;
    private AbstractTovDucker tovDucker;
    private Class modelClass;
    private SystemPreferences preferences;

    static {
        logger = Logger.getLogger(ModelManager.class.getName());
    }

    public static synchronized ModelManager getInstance() {
        if (instance == null) {
            instance = new ModelManager();
        }
        return instance;
    }

    public String getModelName() {
        return FeatureFlags.getModelName();
    }

    private ModelManager() {
        this.preferences = SystemPreferences.getInstance();
        this.players = new ArrayList();
        this.models = new ArrayList();
        // Boolean.parseBoolean yields true only for "true" in any letter case, so an unset or
        // different value leaves both trace flags as they are.
        if (Boolean.parseBoolean(System.getProperty("solvato.model.off", "false"))) {
            enableModelOff();
        }
        try {
            // If registration throws, the stack trace is printed and construction still completes,
            // leaving the manager without state-change events.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PriorityException pe) {
            pe.printStackTrace();
        }
    }

    public ArrayList getPlayers() {
        return this.players;
    }

    public void closeAll() {
        // Players are closed before the shared model, and each list is cleared after its pass, so
        // both counts drop to zero.
        Iterator it = this.players.iterator();
        while (it.hasNext()) {
            AudioPlayer player = (AudioPlayer) it.next();
            player.close();
        }
        this.players.clear();
        it = this.models.iterator();
        while (it.hasNext()) {
            FeatureFlags model = (FeatureFlags) it.next();
            model.close();
        }
        this.models.clear();
    }

    public AudioPlayer addPlayer() {
        return createPlayer(nextPlayerId());
    }

    public AudioPlayer createPlayer(int playerId) {
        FeatureFlags model = null;
        try {
            // A failed construction is logged and leaves model null, so the method returns null
            // and nothing is added to the player list.
            model = new FeatureFlags(playerId);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Couldn't create instance of " + modelClassName + ". Set MODEL_OFF=true and use PlayerFmod4.", e);
        }
        if (model != null) {
            configureModel(model, false);
            this.players.add(model);
        }
        return model;
    }

    public void configureModel(FeatureFlags player, boolean prepare) {
        // The soundcards are looked up by the player's own deck id before being applied.
        player.setMainSoundcard(this.preferences.getPlayerMainSoundcard(player.getDeckId()));
        player.setMonitorSoundcard(this.preferences.getPlayerMonitorSoundcard(player.getDeckId()));
        if (prepare) {
            player.applySoundcards();
        } else {
            player.applySoundcards();
        }
    }

    public int getPlayerCount() {
        return this.players.size();
    }

    public int getModelCount() {
        return this.models.size();
    }

    public synchronized FeatureFlags getSharedModel() {
        FeatureFlags model;
        if (this.models.size() == 0) {
            // Runs on the first call, or the first after closeAll: the model gets id 4 but takes
            // the soundcard preferences stored for deck 1.
            model = new FeatureFlags(4);
            model.setMainSoundcard(this.preferences.getPlayerMainSoundcard(1));
            model.setMonitorSoundcard(this.preferences.getPlayerMonitorSoundcard(1));
            this.models.add(model);
        } else {
            model = (FeatureFlags) this.models.get(0);
        }
        return model;
    }

    /**
     * Only the first call uses its arguments. Later calls return the existing ducker and ignore
     * the players passed in.
     */
    public AbstractTovDucker createTovDucker(AudioPlayer primaryPlayer, AudioPlayer secondaryPlayer) {
        if (this.tovDucker == null) {
            this.tovDucker = new TovDuckerWithThreshold(getSharedModel());
            this.tovDucker.setPrimaryPlayer(primaryPlayer);
            this.tovDucker.setSecondaryPlayer(secondaryPlayer);
        }
        return this.tovDucker;
    }

    public AbstractTovDucker getTovDucker() {
        return this.tovDucker;
    }

    public void onReady() {
    }

    public void enableModelOff() {
        AudioPlayer.verbose = true;
        PlaybackBackend.trace = true;
    }

    public AbstractSet getSupportedExtensions() {
        return FeatureFlags.getSupportedExtensions();
    }

    public AbstractSet getMusicExtensions() {
        // UnsatisfiedLinkError falls back to the supported extensions, so this never throws for a
        // missing native library.
        try {
            return FeatureFlags.getSupportedExtensions();
        } catch (UnsatisfiedLinkError e) {
            return FeatureFlags.getSupportedExtensions();
        }
    }

    public AbstractSet getVideoExtensions() {
        try {
            // A missing native library falls back to the basic extension set instead of the
            // extended formats.
            return FeatureFlags.getExtendedFormats();
        } catch (UnsatisfiedLinkError e) {
            return FeatureFlags.getSupportedExtensions();
        }
    }

    public String getModelClassName() {
        return modelClassName;
    }

    public Vector getCdDrives() {
        return FeatureFlags.getCdDrives();
    }

    public String getPlayerClassName() {
        return playerClassName;
    }

    public long getFileLength(String path) {
        return FeatureFlags.checkSongLength(path);
    }

    public void playerStateChanged(PlayerEvent event) {
        // Only events of type 16 start a pass that reapplies soundcard preferences; the cast
        // assumes each entry is a FeatureFlags, which holds for entries added by createPlayer.
        if (event.getType() == 16) {
            Iterator it = this.players.iterator();
            while (it.hasNext()) {
                configureModel((FeatureFlags) ((AudioPlayer) it.next()), true);
            }
        }
    }

    public int nextPlayerId() {
        // Returns one past the highest deck id in use, but never below 3: no players gives 3, ids
        // 3 and 5 give 6, ids 1 and 2 give 3.
        int nextId = 3;
        Iterator it = this.players.iterator();
        while (it.hasNext()) {
            nextId = Math.max(nextId, ((AudioPlayer) it.next()).getDeckId() + 1);
        }
        return nextId;
    }
}
