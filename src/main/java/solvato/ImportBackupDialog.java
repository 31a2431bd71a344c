/*
 * Dialog that lists backups in a table sorted on its first column and hands the chosen file to an
 * ImportDialog. The constructor builds the UI, centers the dialog on screen, then runs postInit.
 * The close button triggers onShow, which only disposes the dialog. The import button and a
 * double-click on the table trigger onHide, which disposes the dialog and then imports the
 * selected row.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.decorator.SortOrder;

public class ImportBackupDialog extends HeaderDialog {

    private ConfigReader uiResources = Translator.getInstance();

    private DualSoundPlayerPanel contentPanel3;

    private ActionButton    closeButton;

    private ActionButton    importButton;

    private StripedTable    backupTable;

    private BackupTableModel    backupTableModel;

    private AlignedCellRenderer backupCellRenderer;

    public ImportBackupDialog(Frame parent) {
        super(parent);
        setBackgroundEnabled(false);
        buildUi();
        // This must follow buildUi, because centering uses the 800x600 size set there.
        this.setLocationRelativeTo(null); // center
        postInit();
    }

    private void buildUi() {

        // { header
        final HtmlTextPane headline = new HtmlTextPane();

        headline.setEditable(false);
        headline.setOpaque(false);
        headline.setContentType("text/html");

        String text = uiResources
                .getString("filearchive/dialogs/dialog[@id='import_backup']/message[@id='headline']");
        // The headline is wrapped in the theme's HTML style, which is why the pane is switched to
        // text/html beforehand.
        text = ThemeManager.getInstance().buildHtmlStyle(text);
        headline.setText(text);

        setTitle(uiResources.getString("filearchive/dialogs/dialog[@id='import_backup']/title"));

        // ui
        contentPanel3 = new DualSoundPlayerPanel();
        contentPanel3.setOpaque(false);

        // ui - main panel

        closeButton = new ActionButton("Close");
        closeButton.setOpaque(false);
        closeButton.addActionListener(new CloseButtonListener2( this));
        uiResources.applyTo(closeButton, "general/jbutton[@id='cancel']");

        importButton = new ActionButton("OK");
        importButton.setOpaque(false);        
        importButton.addActionListener(new ImportButtonListener(this));
        uiResources.applyTo(importButton,
                "filearchive/dialogs/dialog[@id='import_backup']/jbutton[@id='import']");

        JXPanel buttonPanel = createFooterPanel();
        buttonPanel.add(importButton, "hmin pref");
        buttonPanel.add(closeButton, "hmin pref");


        // ui - list
        backupTable = new StripedTable();
        backupTable.addMouseListener(new BackupTableMouseListener(this));
        backupTable.setEditable(false);
        backupCellRenderer = new AlignedCellRenderer();
        backupTable.setDefaultRenderer(Object.class, backupCellRenderer);

        backupTableModel = new BackupTableModel(backupTable, 5);
        backupTable.setModel(backupTableModel);

        ScrollPane backupScrollPane = new ScrollPane(backupTable);
        backupScrollPane.setPreferredSize(new Dimension(550, 300));

        // Because the view is sorted, descending on column 0, onHide converts the selected view
        // row to a model row before asking the model for its file.
        backupTable.setSortOrder(0, SortOrder.DESCENDING);
        backupTable.packAll();

        // main panel
        contentPanel3.setLayout(new MigLayout("flowy,fill, ins 0", "[grow,fill]", "[pref!][grow]"));

        contentPanel3.add(headline, "h pref! , wmin pref ,gapbottom 20");
        // hmin 0 lets the scroll pane shrink below its 550x300 preferred size when the dialog is
        // small.
        contentPanel3.add(backupScrollPane, " grow , hmin 0");

        setSize(new Dimension(800, 600));
        setContent(contentPanel3, buttonPanel, importButton);
    }
    

    private void postInit() {
    }
    
    /**
     * Disposes the dialog without reading the selection, so closing never imports.
     */
    @Override
    public void onShow() {
       this.dispose();
    }
  
    /**
     * Disposes first, then reads the selection (a row of the sorted view, turned into the model's
     * row); an import opens only when getFileAt returns a file.
     */
    @Override
    public void onHide() {
       this.dispose();
       
       int selRow = backupTable.getSelectedRow();
       if (selRow < 0)
           return;
       File selFile = backupTableModel.getFileAt( backupTable.convertRowIndexToModel(selRow));
       // The ImportDialog is created only for its effect; no reference to it is kept.
       if (selFile != null )
       new ImportDialog(selFile);
    }
   
}
