/*
 * Thread subclass whose run() calls StartupController.init; startOnEventDispatch uses it only as a
 * Runnable.
 */
package solvato;

class StartupThread extends Thread
{
    final StartupController app;
    StartupThread(StartupController controller)
    {
        super();
        app = controller;
    }

    @Override
    public void run()
    {
        app.init();
    }
}
