/*
 * Completion listener for the add-files task that a FileLoadTask starts: once the event marks the
 * worker done, it refreshes that panel's wishlist table and then the file archive's group view.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SaveCompleteListener
    implements PropertyChangeListener
{

    final FileLoadTask task;

    SaveCompleteListener(FileLoadTask fileloadtask)
    {
        task = fileloadtask;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
        if (GuiUtils.isDone(propertychangeevent))
        {
            task.panel.getTable().refreshTable(false);
            MainWindow.getInstance().getContentPanel().getFileArchivePanel().refreshGroupView();
        }
    }
}
