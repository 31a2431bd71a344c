/*
 * Keeps the fading panel's manual button enabled only while no player or drag-and-drop state flag
 * that blocks it is set, and keeps active players' playback updated. A lazily created singleton
 * registers itself with both players' event handlers, the drag-and-drop support and the
 * player-state broadcaster, so each event re-evaluates the button. start() launches a polling
 * thread that re-evaluates every updateInterval ms and a refresh thread that runs syncPlayers on
 * the event thread every refreshInterval ms. stop() raises both stop flags but waits only for the
 * refresh thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class PlayerStateMonitor implements PlayerStateListener, StateListener
{
    public static PlayerStateMonitor instance;

    private Thread updateThread;
    /**
     * Loop condition of PollingThread; stop() sets it, and the loop sees it only after its current
     * sleep.
     */
    boolean stopped = false;
    Logger log = Logger.getLogger(PlayerStateMonitor.class.getName());

    /**
     * Polling period in milliseconds for PollingThread; static, so a change applies from the next
     * sleep on.
     */
    public static long updateInterval = 1000;
    /**
     * Pause in milliseconds between syncPlayers runs on the refresh thread.
     */
    public static long refreshInterval = 55;

    private SoundPlayer firstPlayer;
    private SoundPlayer secondPlayer;
    private Thread refreshThread;
    boolean refreshStopped = false;
    private SystemPreferences preferences;

    private PlayerStateMonitor()
    {
        preferences = SystemPreferences.getInstance();

        firstPlayer = DualSoundPlayer.getInstance().getPlayer1();
        secondPlayer = DualSoundPlayer.getInstance().getPlayer2();

        firstPlayer.getEventHandler().addListener(this);        
        secondPlayer.getEventHandler().addListener(this);

        FadingPanel.getInstance().getDragDropSupport().addListener(this);

        try
        {
            // Registers at priority 0; a PriorityException only prints a trace, so construction
            // still completes without this listener.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        }
        catch (PriorityException e)
        {
            e.printStackTrace();
        }
    }

    private void updateButtonState()
    {
        ComponentState p1s = DualSoundPlayer.getInstance().getPlayer1().getEventHandler();
        ComponentState p2s = DualSoundPlayer.getInstance().getPlayer2().getEventHandler(); 
        boolean isDragged = FadingPanel.getInstance().getDragDropSupport().isSet(2);
                
        // Flags 1, 2 or 3 on either player's state, or flag 2 on the drag-and-drop support,
        // disable the button; only when all seven checks are clear is it enabled.
        if (p1s.isSet(1) ||
                p2s.isSet(1) ||
                p1s.isSet(3) ||
                p2s.isSet(3) ||
                p1s.isSet(2) ||
                p2s.isSet(2) ||                
                isDragged)
        {
            DisableButtonTask t2 = new DisableButtonTask(this);
            // The enabled check is made on the calling thread, often the polling thread, and skips
            // queuing when the button already has the wanted state; the change itself is applied
            // later on the event thread.
            if (FadingPanel.getInstance().getManualButton().isEnabled())
            {
                SwingUtilities.invokeLater(t2);
            }
        }
        else
        {
            EnableButtonTask t1 = new EnableButtonTask(this);

            if (!FadingPanel.getInstance().getManualButton().isEnabled())
            {
                SwingUtilities.invokeLater(t1);
            }
        }
    }    

    public void start()
    {        
        updateThread = new PollingThread(this);
        updateThread.start();

        refreshThread = new RefreshThread(this);
        refreshThread.start();
    }

    public void stop()
    {
        this.stopped = true;
        refreshStopped = true;
        try
        {
            // Only the refresh thread is joined; the polling thread can still run one more
            // updateState after its sleep ends.
            refreshThread.join();
        }
        catch (InterruptedException e)
        {
            log.log(Level.WARNING, "", e);
        }
    }

    /**
     * Not synchronized; the first call builds the instance and registers all its listeners.
     */
    public static PlayerStateMonitor getInstance()
    {
        if (instance == null)
        {
            instance = new PlayerStateMonitor();
        }
        return instance;
    }    

    public void onStateChanged(JComponent source, HashMap property)
    {
        updateState();
    }    

    public void updateState()
    {
        updateButtonState();
    }

    final void syncPlayers()
    {
        activateDeck(firstPlayer);
        activateDeck(secondPlayer);

    }

    /**
     * Inactive players are skipped; only active ones get updatePlayback(true).
     */
    private void activateDeck(SoundPlayer player)
    {
        if (!player.isActive())
        {
            return;
        }        
        player.updatePlayback(true);
    }

    public void playerStateChanged(PlayerEvent e)
    {
        updateState();
    }
}
