/*
 * Observable whose change marking and observer notification can both be switched off by one flag.
 */
package solvato;

import java.util.Observable;

/**
 * Observable whose notifications can be suppressed.
 */
public class SuppressableObservable extends Observable {
    protected boolean suppressed = false; // defaults to not suppressed

    /**
     * Creates a new SuppressableObservable object.
     */
    public SuppressableObservable() {
        super();
    }

    public void setSuppressed(boolean shouldSuppress) {
        this.suppressed = shouldSuppress;
    }

    @Override
    public void notifyObservers() {
        if (!suppressed) {
            super.notifyObservers();
        }
    }

    @Override
    public void notifyObservers(Object arg) {
        if (!suppressed) {
            super.notifyObservers(arg);
        }
    }

    /**
     * While suppressed, changes are not even marked. For example, setSuppressed(true),
     * setChanged(), setSuppressed(false), then notifyObservers() reaches no observer.
     */
    @Override
    protected synchronized void setChanged() {
        if (!suppressed) {
            super.setChanged();
        }
    }
}
