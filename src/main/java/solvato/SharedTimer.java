/*
 * Runs one Swing timer that, on each tick, calls every registered listener in registration order
 * on the event dispatch thread. The singleton starts ticking as soon as it is created, at 50 ms
 * unless another delay is given.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.Timer;

/**
 * A shared timer that forwards its ticks to the registered
 * {@link ActionListener}s.
 */
public class SharedTimer implements ActionListener {

    private static SharedTimer instance;
    private LinkedList listeners = new LinkedList();
    private Timer timer;
    private int delay = 50;

    public static synchronized SharedTimer getInstance() {
        if (instance == null) {
            instance = new SharedTimer();
        }
        return instance;
    }

    public static synchronized SharedTimer getInstanceWithDelay(int msec) {
        if (instance == null) {
            instance = new SharedTimer();
        }
        // The delay is applied even when the instance already exists, so it changes the tick rate
        // for all current listeners.
        instance.setDelay(msec);
        return instance;
    }

    public void setDelay(int delay) {
        this.delay = delay;
        timer.setDelay(delay);
    }

    private SharedTimer() {
        timer = new Timer(delay, this);
        // With coalescing on, ticks that pile up while the event thread is busy are merged into
        // one.
        timer.setCoalesce(true);
        start();
    }

    public void start() {
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ActionListener a = (ActionListener) listeners.get(i);
            a.actionPerformed(e);
        }
    }

    /**
     * A listener added twice is called twice per tick, and removeListener removes one occurrence
     * at a time.
     */
    public void addListener(ActionListener listener) {
        listeners.addLast(listener);
    }

    public void removeListener(ActionListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        if (timer.isRunning()) {
            timer.stop();
        }
    }
}
