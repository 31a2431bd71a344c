/*
 * Settings page for MIDI input. createHeader adds a device button and a mapping button; the first
 * shows the device page built by buildPanel, the second the mapping table built by
 * buildTablePanel. The device combo box lists MidiDevice2 entries, which populateMidiDevices ties
 * to attached input ports. Selecting an entry shows either the manual port and mapping chooser or
 * the device's own settings panel. applySelection stores the choice through MidiApplyTask on the
 * event thread, while load and unload restore the stored indexes. Most of this takes effect only
 * with feature 4.
 */
package solvato;

import com.renmelor.usb.USBHandler;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.Window;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

public class MidiOptionsPanel extends AbstractSettingsPage{
   
    
    
    //data handlers
    MidiPreferences midiPreferences;
    /**
     * Set in buildLayout. buildTablePanel and onRowSelected use it, so buildLayout must have run
     * before either of them.
     */
    private MidiManager midiManager;
    
    
    //panels...
    SafeComboBox deviceComboBox;
    private MidiDevicePanel mapper; 
    
     private Translator settings = Translator.getInstance();
    /**
     * Created by buildTablePanel. onRowSelected reads its selected row.
     */
    private MappingTablePanel mappingTable;
    /**
     * Learn receiver attached to the MIDI in port when the table page is built.
     */
    private AbstractMidiReceiver mdr;
    
   /**
    * Package-visible so that helper classes such as ControllerWebsiteAction can log through it.
    */
   Logger logger7 = Logger.getLogger(this.getClass().getName());
 
     
    private JScrollPane scrollPane;
    private JPanel panel;
    private ShortcutButton helpPanel;
     /**
      * Settings panel of the current device's helper class, shown inside configPanel. Each
      * showMappingPanel call that creates a new helper panel replaces it.
      */
     SettingsPanel mappingPanel;
      /**
       * Manual choice of the MIDI input port, with one entry per input device.
       */
      SafeComboBox manualDeviceComboBox;
    /**
     * Manual choice of the mapping, listing the same MidiDevice2 entries as deviceComboBox.
     */
    SafeComboBox manualMappingComboBox;
     
    
    private PageHeaderPanel mainPanel;
  
    /**
     * Built once by buildTablePanel and shown by MidiMappingListener.
     */
    PageHeaderPanel tablePanel;
    private ActionButton deviceButton;
    /**
     * Hidden at first. setManualVisible shows it when the MANUAL entry is chosen.
     */
    private JXPanel manualPanel;
    /**
     * Holds the helper settings panel of the selected device.
     */
    private JXPanel configPanel;
    private ActionButton mappingButton;
    /**
     * Its name carries the selected device key, which ControllerWebsiteAction formats into the
     * website address.
     */
    JXHyperlink websiteLink;
    /**
     * Page content passed to setHeader. It holds mainPanel directly, or a FeatureLockPanel
     * wrapping it when feature 4 is absent.
     */
    private PageHeaderPanel contentPanel;
    
    public static final String DEVICE_PAGE_KEY = "mididevice";
    public static final String MAPPING_PAGE_KEY = "midimapping";

    
    /**
     * Only fetches the preferences. The MIDI manager and the panels are created in buildLayout.
     */
    public MidiOptionsPanel()
    {
        super();
        midiPreferences = MidiPreferences.getInstance();
    }
    @Override
    public boolean isLoaded() {
       // As a side effect, stores the current selection, then reports false.
       applySelection();
       return false;
    }
    
    /**
     * Runs MidiApplyTask at once when already on the event thread, and queues it there from any
     * other thread, because the task reads and changes Swing components.
     */
    public void applySelection()
    {
       if (!FeatureFlags.hasFeature(4))
       {
           return;
       }
       Runnable r = new MidiApplyTask(this);
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(r);
        } else {
            r.run();
        }
    }
    
   
    @Override
    public void load() {
        // Reads the stored indexes back into the combo boxes, the same as unload.
        unload();
    }

    @Override
    public void unload() {
        
       // Without feature 4, or before buildPanel has created the combo boxes, nothing is restored.
       if (FeatureFlags.hasFeature(4) && deviceComboBox!=null)
       {
            deviceComboBox.setEnabled(true);   
            // When the stored index changes the selection, MidiSelectionListener fires and shows
            // either the manual chooser or that device's settings panel.
            deviceComboBox.setSelectedIndex(midiPreferences.midi_getMidiDeviceIndex());
            
            if (mappingPanel != null) {
                // The existing settings panel reloads its own stored values.
                mappingPanel.unload();
            }   
            
            if (manualDeviceComboBox != null) {
                manualDeviceComboBox.setSelectedIndex(midiPreferences.midi_getManualMidiDeviceIndex());
            }
            if (manualMappingComboBox != null) {
                manualMappingComboBox.setSelectedIndex(midiPreferences.midi_getManualMidiMapIndex());
            }
       
       }
       
     
        
    }
     public MidiOptionsPanel getPanel() {
        return this;
    }
    
    /**
     * Builds the device page at most once and makes contentPanel the page header.
     */
    final void showMainPanel() {
        buildPanel();
        setHeader(contentPanel);
    }
    
    @Override
    protected RadioButtonPanel createHeader() 
    {
         deviceButton = new ActionButton(DEVICE_PAGE_KEY, settings.translate("setup/midi/jlabel[@id='midi_device']/label"));
        
        if (!FeatureFlags.hasFeature(4)) {
        }
        
        deviceButton.addActionListener(new MidiDeviceListener(this));

        mappingButton = new ActionButton(MAPPING_PAGE_KEY, settings.translate("setup/midi/jlabel[@id='midimapping']/label"));
        if (!FeatureFlags.hasFeature(4)) {

        }
        mappingButton.addActionListener(new MidiMappingListener(this));
        
       
    
      
    
  

        // Both buttons are added to the header panel from the superclass, and their listeners
        // switch the page content.
        RadioButtonPanel panel = super.createHeader();
        panel.add(deviceButton);
        panel.add(mappingButton);
        
        
        
        return panel;
    }
    
    
    
   /**
    * Builds the device page once; a non-null mainPanel marks that this has already run. The order
    * matters: deviceComboBox is filled before MidiSelectionListener is added, so filling it does
    * not call showMappingPanel, which needs websiteLink and configPanel and those are created only
    * afterwards.
    */
   private void buildPanel() {
        if (mainPanel != null) {
            return;
        }
       
        
        mainPanel = new PageHeaderPanel(this, this);
        
        deviceComboBox = new SafeComboBox();
        if (!FeatureFlags.hasFeature(4)){
        }
        
        populateMidiDevices();
        
        deviceComboBox.addItemListener(new MidiSelectionListener(this)); 
        
        // Clicking the hyperlink opens the controller website for the device key stored as the
        // link's name.
        websiteLink = new JXHyperlink(new ControllerWebsiteAction(this));
       
       
        
  
        JXPanel configPanel1 = new JXPanel(new MigLayout("insets 0", "[fill,grow, center]", "[][]"));
       
        configPanel1.setOpaque(false);
        configPanel1.setBorder(TitledBorders.createBorder(settings.translate("setup/midi/jlabel[@id='midi_device']/label"), configPanel1));
        configPanel1.add(deviceComboBox);
        configPanel1.add(websiteLink, "newline, grow");
        
        
       TextLabel midiDeviceLabel = new TextLabel(settings.translate("setup/midi/jlabel[@id='midi_device']/label"));
        manualDeviceComboBox = new SafeComboBox();
        
        // Each input port becomes an entry with an empty label that holds its device, and the list
        // becomes the model of the manual port combo box.
        ArrayList<MidiDevice> inputs = MidiManager.getInputDevices();
        ArrayList midiDevices_new = new ArrayList(inputs.size());
        for (MidiDevice device : inputs) {
            MidiDeviceEntry midiDevice = new MidiDeviceEntry("");
            midiDevice.setDevice(device);
            midiDevices_new.add(midiDevice);
        }
        manualDeviceComboBox.setModel(new UniqueNameComboModel(midiDevices_new));

     // mapping selection
    TextLabel midiMappingLabel = new TextLabel(settings.translate("setup/midi/jlabel[@id='midimapping']/label"));
    manualMappingComboBox = new SafeComboBox();
    // Offers the same entries as the main device list, so a mapping can be picked for a port that
    // was not detected.
    manualMappingComboBox.setModel(new DefaultComboBoxModel<>(MidiDevice2.getDevices()));
        
     // manual panel
    manualPanel = new JXPanel();
    manualPanel.setOpaque(false);
    manualPanel.setVisible(false);
    manualPanel.setBorder(TitledBorders.createBorder(settings.translate("setup/midi/jlabel[@id='midi_manual_choice']/label"), manualPanel));
    // Two columns: a label and a combo box for the port, then, on a new row, a label and a combo
    // box for the mapping.
    manualPanel.setLayout(new MigLayout("insets 0, flowx", "[][]", "[][]"));
    manualPanel.add(midiDeviceLabel, "");
    manualPanel.add(manualDeviceComboBox, "");
    manualPanel.add(midiMappingLabel, "newline");
    manualPanel.add(manualMappingComboBox, "");
                  
        
     // config panel
        configPanel = new JXPanel();
        configPanel.setOpaque(false);
        configPanel.setBorder(TitledBorders.createBorder(settings.translate("setup/midi/jlabel[@id='midi_configuration']/label"), configPanel));
        
       
       //main panel with device, manual and config panels
        mainPanel.setLayout(new MigLayout("insets 0, hidemode 2, flowy", "[fill,grow]", "[][]"));
        // With hidemode 2 in the layout, the hidden manualPanel takes zero size until it is shown.
        mainPanel.add(configPanel1, "grow");
        mainPanel.add(manualPanel, "grow");
        mainPanel.add(configPanel, "grow");
        
        
        //content panel holds either the main panel or the feature lock panel
        contentPanel = new PageHeaderPanel(this, this);
        contentPanel.
                setLayout(new MigLayout("ins 0,fill", "[grow,fill]", "[grow,fill]"));

        // Without feature 4, the device page is shown only inside a FeatureLockPanel.
        if (!FeatureFlags.hasFeature(4)) {
           
            FeatureLockPanel flp = new FeatureLockPanel(mainPanel);
            contentPanel.add(flp.getPanel(), "grow");
        }else
        {
        contentPanel.add(mainPanel, "grow");
        }
    }
   
   
   
    /**
     * Matches every input port against each list entry's ID pattern and attaches each matching
     * port to that entry's icons. This is the same matching that populateMidiDevices falls back
     * to.
     */
    private void populateDevices() {
        deviceComboBox.setRenderer(new DeviceCellRenderer());
        deviceComboBox.setModel(new DefaultComboBoxModel<>(MidiDevice2.getDevices()));

        if (FeatureFlags.hasFeature(4)) {
            
        
            for (MidiDevice deviceInfo : (ArrayList<MidiDevice>) MidiManager.getInputDevices()) 
            {
                String deviceName = MidiManager.getInstance().deviceName(deviceInfo);
                for (int i = 0; i < deviceComboBox.getItemCount(); i++) 
                {
                    
                    MidiDevice2 device = (MidiDevice2) deviceComboBox.getItemAt(i);
                    MidiDeviceIcon icons = device.getIcons();

                    // lookupDeviceId gives a regular expression for the entry key. Pattern.matches
                    // requires that expression to match the whole port name.
                    String regex = MidiManager.getInstance().lookupDeviceId(device.getKey());
                    if (regex != null && Pattern.matches(regex, deviceName)) {
                        icons.applyIcon();
                        icons.setDevice(deviceInfo);
                    }
                }
            }
        }

    }
    
    /**
     * Fills deviceComboBox with all MidiDevice2 entries and then, with feature 4, ties input ports
     * to entries. First it tries USB detection: for each connected USB device with a known key,
     * the key's pattern is tested against each port name. If that finds no match, each list
     * entry's own key pattern is tested against every port instead.
     */
    private void populateMidiDevices() {
        deviceComboBox.setRenderer(new DeviceCellRenderer());
        deviceComboBox.setModel(new DefaultComboBoxModel<>(MidiDevice2.getDevices()));
        
        if (FeatureFlags.hasFeature(4)) {
            ArrayList<MidiDevice> inputs = MidiManager.getInputDevices();
                
            boolean detected = false;
            
                    
            try
            {
                USBHandler handler = USBHandler.getInstance();
                String[] usbDevices = handler.getAllUSBDevices();
                
                for(MidiDevice deviceInfo : inputs)
                {
                    String deviceName = MidiManager.getInstance().deviceName(deviceInfo);
                
                    for (String device : usbDevices) {
                        
                        // USB devices without a known key are skipped.
                        String vidPid = MidiDevice2.findKeyForDevice(device);
    
                        if (vidPid != null) {
                            String regex = MidiManager.getInstance().lookupDeviceId(vidPid);
                            // The whole port name has to match. For example, a pattern ending in
                            // .* accepts any suffix after its fixed part.
                            if (regex != null && Pattern.matches(regex, deviceName)) {
                                MidiDeviceIcon icons = MidiDevice2.findIconsForDevice(device);
                                // A match lights the entry's icon and stores the port, which
                                // MidiApplyTask later saves as the input device.
                                icons.applyIcon();
                                icons.setDevice(deviceInfo);
                                
                                detected = true;
                            }
                        }
                    }
                }
            
            }catch(NoClassDefFoundError e)
            {
               
            }
                
            // If the USB library is missing from the class path, the NoClassDefFoundError ends the
            // USB pass early, and the key-by-key matching below runs unless a match had already
            // been found.
            if(!detected)
            {
                for (MidiDevice deviceInfo : inputs) 
                {
                    String deviceName = MidiManager.getInstance().deviceName(deviceInfo);
                    for (int i = 0; i < deviceComboBox.getItemCount(); i++) 
                    {
                    
                        // The cast relies on the model holding only MidiDevice2 entries, as it was
                        // set just above.
                        MidiDevice2 device = (MidiDevice2) deviceComboBox.getItemAt(i);
                        MidiDeviceIcon icons = device.getIcons();

                        String regex = MidiManager.getInstance().lookupDeviceId(device.getKey());
                        if (regex != null && Pattern.matches(regex, deviceName)) 
                        {
                            icons.applyIcon();
                            icons.setDevice(deviceInfo);
                        }
                    }
                }
            }
        }

    }
    
    
    
    
    
    
    //builds and changes the panel for the currently selected mapping entry
    void showMappingPanel(MidiDevice2 device) {
        
        // The old panel is taken out of configPanel in every case, including for a null device or
        // a device without a helper class.
        if (mappingPanel != null) {
            configPanel.remove(mappingPanel);
            configPanel.revalidate();
        }

        
        if (device != null) {
            // The device key goes into the link's name for ControllerWebsiteAction. The label is
            // wrapped in HTML so the link text is centred.
            websiteLink.setName(device.getKey());
            websiteLink.setText(String.format("<html><div style='align:center;'>More information about: <b>%s</b></div></html>", device.getLabel()));

            // A device without a helper class gets no settings panel, and the window is not
            // repacked, because the method returns here.
            Class cls = device.getHelperClass();
            if (cls == null) {
                return;
            }
            SettingsPanel panel = null;
            try {
                // The helper class needs an accessible no-argument constructor. Any failure to
                // create the panel is logged and leaves mappingPanel unchanged.
                panel = (SettingsPanel) cls.newInstance();
            } catch (Exception ex) {
                 logger7.log(Level.WARNING, "", ex);
            }

            if (panel != null) {
                
                panel.load();
                // The panel is enabled only with feature 4.
                panel.setEnabled(FeatureFlags.hasFeature(4));
                configPanel.add(panel, "grow");
                configPanel.revalidate();
                mappingPanel = panel;
            }

        }

       
       // Repacks the enclosing window to fit the new panel; nothing happens while the page is not
       // inside a window.
       Window window = SwingUtilities.getWindowAncestor(this);
       if (window != null) {
            window.pack();
        }
    }
    
    
    
    
    
   //shows or hides the manual device and mapping selection
    final void setManualVisible(boolean visible) {
        // Acts only on a real change of visibility. Showing the manual chooser also removes the
        // device settings panel through showMappingPanel(null).
        if (manualPanel.isVisible() != visible) {
            manualPanel.setVisible(visible);
            if (visible) {
                showMappingPanel(null);
            }
        }
    }
   
    
   /**
	 * builds the mapping table panel once.
     * gets called, when the mapping button is clicked
	 */
	final void buildTablePanel() {
        // Requires buildLayout to have set midiManager.
        if (tablePanel != null) {
            return;
        }
        tablePanel = new PageHeaderPanel(this, this);
        
        JPanel contentpanel = new JPanel();
        contentpanel.setOpaque(false);
        contentpanel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
        contentpanel.setBorder(TitledBorders.createBorder(" ", contentpanel));
        
        mappingTable = new MappingTablePanel();
        // the mapping of the controller in use, and the monitor of what comes in
        if (midiManager.getReceiver2() != null) {
            // The table is bound to the live mapping map of the current receiver, so changes made
            // by onRowSelected appear after refreshTable.
            mappingTable.getTableModel().setMappings(midiManager.getReceiver2().mapping.mappings);
        }
        contentpanel.add(new ScrollPane(mappingTable), "grow");
        // Second row: a MidiMonitorTable fed by the same manager.
        contentpanel.add(new ScrollPane(new MidiMonitorTable(midiManager)), "newline, grow");

        // MIDI learn: the in port's messages also reach the learn device while this page exists
        mdr = new MidiLearnDevice(this, midiManager);
        // Without an open in port, the learn device is created but never connected. setReceiver
        // replaces the transmitter's previous receiver.
        if (midiManager.getInPort() != null) {
            try {
                midiManager.getInPort().getTransmitter().setReceiver(mdr);
            } catch (MidiUnavailableException e) {
                // If the port cannot supply a transmitter, the error is logged and the page is
                // still built.
                logger7.log(Level.WARNING, "", e);
            }
        }
        
        
        tablePanel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
        tablePanel.add(contentpanel, "grow");


    }
   
   
    
    
     //what happens when we choose a row in our table
    public void onRowSelected(MidiEvent event)
    {
       
     
        // Returns without any change when no row is selected.
        int selectedRow = mappingTable.getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        // Column 0 is the key column. Its text decides which mapping entries are replaced.
        String keyName = (String)mappingTable.getValueAt(selectedRow, 0);
        
        // the selected entry of the mapping takes the message that came in
        MidiMapStore store = midiManager.getReceiver2().mapping;
        // Iterates over a copy of the values, so the map can be changed inside the loop. Each
        // entry whose key equals the selected key is replaced by the incoming event, which takes
        // over the old entry's index and target through putMapping.
        for (Object entry : store.mappings.values().toArray()) {
            MidiEvent learned = (MidiEvent) entry;
            if (learned.getKey().equals(keyName)) {
                store.mappings.remove(learned);
                event.setIndex(learned.getIndex());
                store.putMapping(event, learned.getTarget());
            }
        }
        // Redraws the table from the changed map.
        mappingTable.refreshTable();
    }
    
    
   
    @Override
    protected void buildLayout() {
        // The superclass layout runs first. midiManager must be set before buildPanel and before
        // any click on the mapping button, and deviceButton must already exist from createHeader
        // for the click below.
        super.buildLayout();
        midiManager = MidiManager.getInstance();
        
        
        
        mapper = new MidiDevicePanel(midiManager);
        buildPanel();
        

        
         //pressing this button makes sure, the default item is selected
        deviceButton.doClick();
        
        
    }

    @Override
    public void refresh() {
        
    }
    
    
   
    
    /**
     * Shows or hides the scroll pane and the help panel together. Both fields must be set before
     * this is called.
     */
    private void setPanelsVisible(boolean visible) {
        scrollPane.setVisible(visible);
        helpPanel.setVisible(visible);
    }

    
    
    /**
     * Standalone frame for trying out the page. It starts the MIDI manager, then shows a new
     * MidiOptionsPanel in a 400 by 400 frame that exits the program when closed. The args are not
     * read.
     */
    public static void showTestFrame(String[] args) {     
      
        
        MidiManager.getInstance().start();    
        JFrame frame = new JFrame("MidiOptions");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setBounds(50, 50, 400, 400);
        frame.add(new MidiOptionsPanel());
        
        frame.setVisible(true);
        
        
        
        
        
    }

}
