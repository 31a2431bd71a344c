/*
 * Turns the import task's property change events into updates of the import page. These updates
 * set the progress bar's range and value, append log lines, and show a closing message dialog.
 * Events with other names are ignored. The listener reads the page's progressBar and logArea, so
 * the import panel must already exist.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

class ImportProgressListener3 implements PropertyChangeListener {
  final DatabaseImportTask importTask;
  final VirtualDjImportStep page;

  ImportProgressListener3(VirtualDjImportStep page, DatabaseImportTask importTask) {
    this.page = page;
    this.importTask = importTask;    
  }

  public void propertyChange(PropertyChangeEvent evt) {
    String id = evt.getPropertyName();
    // precalc_done ends the indeterminate phase that startImport begins, so the bar then shows
    // progress_value against progress_max.
    if (id.equals("precalc_done")) {
        page.progressBar.setIndeterminate(false);
    } else if (id.equals("progress_max")) {
      page.progressBar.setMaximum((Integer)evt.getNewValue());
    } else if (id.equals("progress_value")) {
      Integer v = (Integer)evt.getNewValue();
      System.out.println("v = " + v);
      page.progressBar.setValue(v.intValue());
    } else if (id.equals("task_done")) {
        page.owner.getCancelButton().setEnabled(true);
        // importFinished is called before the dialog, and showMessageDialog blocks until the user
        // closes it.
        page.owner.importFinished();

        int nrImported = importTask.getImportedCount();
        // The skipped count is the bar maximum minus imported, e.g. a maximum of 120 with 115
        // imported shows 5; with an import limit below the song count it also includes songs never
        // tried.
        int nrSkipped = page.progressBar.getMaximum() - nrImported;
        
        String message = "";
        if (nrSkipped == 0) {
            message = "<html><div style=\"width: 300px;\">The database of VirtualDJ was <b>successfully</b> imported into the filearchive of SolvaTo. <br><br><p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>";
        } else {
            message = "<html><div style=\"width: 300px;\">The database of VirtualDJ was <b>successfully</b> imported into the filearchive of SolvaTo. <br>Attention: {1} files couldn't not be imported. <br><p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>".replace("{1}", String.valueOf(nrSkipped));
        }

        JOptionPane.showMessageDialog(page.owner,
            message,
            "Importing successful",
            JOptionPane.INFORMATION_MESSAGE);

        page.owner.getCancelButton().setEnabled(true);
    } else if (id.equals("task.logging")) {
        // Each message goes after a newline by rebuilding the full text, so every log event copies
        // the whole log.
        page.logArea.setText(page.logArea.getText() + "\n" + (String) evt.getNewValue());
    }
  }
}
