/*
 * Settings page for choosing the light controller. createHeader adds a radio button whose
 * ShowPanelListener calls showPanel, and buildLayout builds the panels once and then clicks that
 * button. The combo box lists LightController.getAll(), and LightSelectionListener swaps the
 * selected item's view in through showItem. unload reads the stored controller from
 * SystemPreferences into the combo box and the view, load just calls unload, and applySelection
 * writes the combo box choice back, but only when feature 4 is present.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class LightControllerPanel extends AbstractSettingsPage {
   
    
    
    
    private ActionButton headerButton;
    private PageHeaderPanel lightPanel;   
    private PageHeaderPanel contentPanel;
    
        
    /**
     * Outer panel passed to setHeader. It holds contentPanel directly, or a FeatureLockPanel
     * wrapping it when feature 4 is absent.
     */
    private PageHeaderPanel wrapperPanel;

    /**
     * View of the current controller, kept in the second row of contentPanel. showItem replaces it
     * each time it is called.
     */
    private LoggingPanel currentItemView;
    
    private PreferencesPanel2 owner;
    public static final String PAGE_KEY = "lightcontroller"; 
    private Translator settings;
    
    /**
     * Package-visible so that LightSelectionListener can read the selection.
     */
    SafeComboBox lightComboBox;  
    private Logger logger6 = Logger.getLogger(this.getClass().getName());
    private ActionButton lightControllerButton;
    
    @Override
    public void refresh() {
        
    }
    
    
    /**
     * Only stores the owner and the translator. The widgets are created later, by createHeader and
     * buildLayout.
     */
    public LightControllerPanel(PreferencesPanel2 owner)
    {
        super();
        this.owner = owner;
        settings = Translator.getInstance();
        
        
    }
    
  
    
    //general header of the lightcontrol option
    @Override
    protected RadioButtonPanel createHeader()
    {
        lightControllerButton = new ActionButton(PAGE_KEY, "LightController");
        
          //translate labels
        settings.applyText(lightControllerButton, "setup/lightcontroller/jlabel[@id='headline_lightcontroller']");
     
        // Clicking the button builds the panels if they are missing and makes wrapperPanel the
        // page header.
        lightControllerButton.addActionListener(new ShowPanelListener(this));
        
        

        RadioButtonPanel panel = super.createHeader();
        panel.addItem(lightControllerButton);
        return panel;
    }

    /**
     * buildPanel returns at once after its first run, so repeated clicks reuse the same panels.
     */
    final void showPanel() {
        buildPanel();
        setHeader(wrapperPanel);
    }


    @Override
    protected void buildLayout() {
        // lightControllerButton must already have been created by createHeader before the doClick
        // below, or that call throws a NullPointerException.
        super.buildLayout();
        
        buildPanel();
        //pressing this button makes sure, the default item is selected
        lightControllerButton.doClick();
        
    }
    /**
     * Builds the panels only once; a non-null contentPanel marks that this has already run.
     * showItem, updateEnabled and unload all dereference the fields set here.
     */
    private void buildPanel() 
    {
        
        //if the panel is already made, exit
        if (contentPanel != null) 
        {
            return;
        }
        
        //panel with lightcontroller header part
        contentPanel = new PageHeaderPanel(this, this);
        
        
        // This local lightPanel hides the field of the same name. It is the titled box that holds
        // the combo box.
        JXPanel lightPanel = new JXPanel(new MigLayout("insets 0,fill", "[grow]", "[]"));
        lightPanel.setOpaque(false);
        lightPanel.setBorder(TitledBorders.createBorder(settings.translate("setup/lightcontroller/jlabel[@id='headline_lightcontroller']/text"), lightPanel));
        
        
        // The list of controllers is read from LightController.getAll() once, when the panel is
        // first built.
        lightComboBox = new SafeComboBox(LightController.getAll());

        lightComboBox.addActionListener(new LightSelectionListener(this));


        lightComboBox.setRenderer(new ListItemRenderer());
        lightPanel.add(lightComboBox, "grow");
        
        
        
        // Row 0 holds the titled combo box. Row 1 is left for the controller view that showItem
        // adds.
        contentPanel.setLayout(new MigLayout("insets 0, flowy", "[fill,grow]", "[][]"));
        contentPanel.add(lightPanel, "cell 0 0, grow");
        
        

        
        //wrapper panel holds either the content panel or the feature lock panel
        wrapperPanel = new PageHeaderPanel(this, this);
        wrapperPanel.
                setLayout(new MigLayout("ins 0,fill", "[grow,fill]", "[grow,fill]"));

        // Without feature 4, contentPanel is shown only inside a FeatureLockPanel instead of being
        // added directly.
        if (!FeatureFlags.hasFeature(4)) {
            //todo translate message
            String message = "This function is only available in SolvaTo Professional";
            FeatureLockPanel flp = new FeatureLockPanel(contentPanel);
            wrapperPanel.add(flp.getPanel(), "grow");
        }else
        {
            wrapperPanel.add(contentPanel, "grow");
        }

        
    }
    
  
    
    /**
     * Removes the previous view, then asks the item for a new one. A null item or a null view
     * leaves row 1 empty. Afterwards the layout is revalidated and the frame height is repacked,
     * so the window follows the new content.
     */
    void showItem(LightController item) {
        if (currentItemView != null) {
            contentPanel.remove(currentItemView);
        }
        if (item != null) {
            currentItemView = item.createView();
            if (currentItemView != null) {
                contentPanel.add(currentItemView, "cell 0 1,grow");
                currentItemView.setEnabled(!FeatureFlags.hasFeature(4));
                currentItemView.close();
            }
        }
        contentPanel.revalidate();
        owner.getFrame().packHeight();
    }
    
    /**
     * The combo box is enabled exactly when feature 4 is present.
     */
    public void updateEnabled() {
        if (!FeatureFlags.hasFeature(4)) {
            lightComboBox.setEnabled(false);
        } else {
            lightComboBox.setEnabled(true);
        }
    }
    
    
    
    
    //todo to think through
    @Override
    public boolean isLoaded() {
        // As a side effect, writes the current choice into the preferences, then reports false.
        applySelection();
        
        
       
        return false;
    }

    @Override
    public void load() {
        
        // Loading reuses unload, which reads the stored controller back into the widgets.
        unload();
        
    }

  
    
    /**
     * Stores the selected controller in SystemPreferences and refreshes the shown view. Without
     * feature 4 nothing is written.
     */
    public void applySelection()
    {
        if (!FeatureFlags.hasFeature(4))
        {
            return;
        }
        
        // The cast relies on the combo box model holding only LightController items, as buildPanel
        // fills it. Any other item would throw a ClassCastException here.
        SystemPreferences.getInstance().setLightController((LightController) this.lightComboBox.getSelectedItem());
        
        if (currentItemView != null) 
        {
            currentItemView.refresh();
        }
        
       
        
        
    }
    @Override
    public void unload() {
        // Requires createHeader and buildPanel to have run first, because the combo box and the
        // button are dereferenced. showItem is called directly with the stored controller, so the
        // view is rebuilt from that value whether or not the selection listener fires.
        updateEnabled();
        this.lightControllerButton.setSelected(true);
        this.lightComboBox.setSelectedItem(SystemPreferences.getInstance().getLightController());
        showItem(SystemPreferences.getInstance().getLightController());
        
        

    }
    
    
    

 
}
