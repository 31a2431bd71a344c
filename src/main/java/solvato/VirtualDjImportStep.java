/*
 * Wizard page for importing an XML database file. The selection panel offers a path field and a
 * Browse button. The import panel shows a progress bar and a log. startImport runs a
 * DatabaseImportTask on the path. createImportPanel must run before startImport, because
 * startImport and the task's listener use the progress bar and log area it creates.
 */
package solvato;

import com.solvato.importer.dbimporter.DBImporterPreferences;

import java.awt.Color;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class VirtualDjImportStep extends ImportPage {
  private TextField2 pathField;
  private JFileChooser fileChooser;
  
  /**
   * Package-visible so ImportProgressListener3 can update them from task events.
   */
  ProgressBar progressBar;
  TextArea logArea;

  public VirtualDjImportStep(Wizard owner) {
    super(owner);
  }
  
  @Override
  public JPanel createSelectionPanel(ExpandablePane helpBox) {
    JPanel panel = new JPanel();
    panel.setBackground(Color.white);
   
    helpBox.setTitle("2. Choose VirtualDJ database file (xml)");

    pathField = new TextField2();
    // Prefilled with the last directory saved in the importer preferences.
    pathField.setText(DBImporterPreferences.getInstance().getLastDir().getAbsolutePath());
    
    SkinnedButton browseButton = new SkinnedButton("Browse...");    
    browseButton.addActionListener(new BrowseActionListener(this));
    
    // The first column (minimum 10, preferred 50) grows to fill the row, while the Browse button
    // keeps its preferred size.
    panel.setLayout(new MigLayout("insets 0 0 0 0", "[10:50:,fill,grow][]", "[]"));

    panel.add(pathField, "grow");
    panel.add(browseButton, "");
    
    return panel;
  }
  
  @Override
  public JPanel createImportPanel(ExpandablePane helpBox) {
    helpBox.setTitle("3. Importing database of VirtualDJ...");

    JPanel panel = new JPanel();
    panel.setBackground(Color.white);

    progressBar = new ProgressBar();  

    logArea = new TextArea();
    logArea.setAutoscrolls(true);
    logArea.setRows(10);

    panel.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[][fill,grow]"));

    panel.add(progressBar, "");
    panel.add(new JScrollPane(logArea), "");
    
    return panel;
  }
  
  final void browseDatabaseFile() {
    // The chooser is built once, opening at the last database file with the XML filter added, and
    // is then reused, so it keeps its directory between uses.
    if (fileChooser == null) {
      fileChooser = new JFileChooser(DBImporterPreferences.getInstance().getLastDatabaseFile());
      fileChooser.addChoosableFileFilter(new XmlFileFilter(this));
    }

    if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      File selectedFile = fileChooser.getSelectedFile();
      pathField.setText(selectedFile.getAbsolutePath());
      pathField.setToolTipText(selectedFile.getAbsolutePath());
      // The chosen file is saved as the last directory, which prefills the path field the next
      // time the selection panel is built.
      DBImporterPreferences.getInstance().setLastDir(selectedFile);      
    }
  }
      
  @Override
  public void startImport(int importLimit) {
    progressBar.setIndeterminate(true);
    
    // The path field's text is used as it stands, so a hand-typed path is not checked for
    // existence here.
    DatabaseImportTask importTask = new DatabaseImportTask(importLimit, new File(pathField.getText()));
    importTask.addPropertyChangeListener(new ImportProgressListener3(this, importTask));
    importTask.execute();

    // disable the cancel button while the import is running
    owner.getCancelButton().setEnabled(false);
  }
}
