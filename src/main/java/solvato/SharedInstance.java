/*
 * Lazily created single instance of a TaskQueueThread subclass: getInstance builds it on the first
 * call and returns the same object afterwards.
 */
package solvato;

public class SharedInstance extends TaskQueueThread{
    /**
     * Das SharedInstance Objekt holen
     *
     * @return SharedInstance
     */
    public static SharedInstance getInstance() {
        if (instance == null)
            instance = new SharedInstance();
        return instance;
    }

    private static SharedInstance instance = null;

    /**
     * Privater Konstruktor
     */
    private SharedInstance() {
        super();
    }
}
