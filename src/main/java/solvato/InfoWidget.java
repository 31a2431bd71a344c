/*
 * Wraps an info panel, laid out to fill all the space above the button panel that createPanel
 * supplies. Resize events reach the panel through InfoPanelResizer. A look-and-feel refresh
 * re-reads skin settings for the last path given to loadSkin. refresh initialises the info panel,
 * and refreshInfoPanel updates it. main shows the widget in a standalone frame after setting up
 * features, theme and skin.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;
import com.solvato.widgets.advertising.InfoPanel_AC;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

public class InfoWidget extends WidgetPanel{
    public static final String INFO_ID = "info";

    private Logger logger = Logger.getLogger(this.getClass().getName());
    
    private  SkinManager skinManager;
    private String spareText;
    private String skinPath;
    InfoPanelSwingXWSNew infoPanel;
    private Button handler = null;
    private Translator configStore;
    private int pollCount = 0;

    private String title;
    
    private String clockTogglePath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']";
    
    @Override
    public String getKey() {
	return INFO_ID;
    }

    /**
     * The JPanel super constructor calls updateUI before skinManager is set, so that early call
     * skips loadSkin.
     */
    public InfoWidget() {	
	this.skinManager = SkinManager.getInstance();
	setOpaque(false);
	title = Translator.getInstance().translate("widgetchooser/dialogs/message[@id='info']");
	
	infoPanel = new InfoPanelSwingXWSNew();
	initDefaultPanel();
	// One column flowing downward: the first row grows to take all spare height with no gap after
	// it, and the second row holds the button panel at its natural size.
	setLayout(new MigLayout("insets 0,  fill , hidemode 2, flowy "
		,"[grow,fill]"
		, "[grow, fill]0![]"));
	
	add(infoPanel, "grow");
	add(panel);
	this.addComponentListener(new InfoPanelResizer(this));
	
    }

    /**
     * skinPath is stored before any checks so that updateUI can reapply it. When no element
     * matches, nothing changes; otherwise the settings are read into an LcdSkinHelper and then
     * applied to this widget.
     */
    public void loadSkin(String skin) {
	this.skinPath = skin;
	if (skinManager == null) {
	    logger.warning("No skin loaded!");
	    return;
	}
	logger.info("Skinning Advertising Panel...");
	Element item  = skinManager.findElement(skin);
	if (item!=null) {
	    LcdSkinHelper skinHelper = new LcdSkinHelper();
	    SkinApplier.readSettings(item, skinHelper);
	    SkinApplier.applySettings(this, skinHelper);
	}
    }

    private void initDefaultPanel() {
	panel = createPanel();	
    }

   
    
    @Override
    public boolean isAvailable(){
	return false;
    }	
    
    @Override
    public String getLabel() {
 	return clockTogglePath;
     }
	
	@Override
	public String getName() {
 	    return title;
	}
	@Override
	public void setPosition(Point location){
	    if(this.isVisible()) {
		final String title=Translator.getInstance().translate("widgetchooser/dialogs/no_settings_confirmation/title" );
		MainWindowAccess.showMessageDialog(this, Translator.getInstance().translate("widgetchooser/dialogs/no_settings_confirmation/message" ),title, JOptionPane.PLAIN_MESSAGE );
	    } 
	}
    
    
    public InfoPanel_AC getInfoPanel(){
	return infoPanel;
    }	
    

    
    @Override
    public void load() {	
    }

    @Override
    public void save() {
    }
    
    @Override
    public void setBackgroundImage(BufferedImage image) {
    }

    public void refreshInfoPanel() {
		    infoPanel.updateIt();		
    }
    @Override
    public void updateUI() {
        super.updateUI();
        if (skinManager != null) {
            loadSkin(skinPath);
        }
    }
	
    public static void main(String[] args) {
        // Setup runs before the widget is constructed, because the constructor reads the
        // translator and the skin manager.
        FeatureFlags.configure(
    	    LicenceStore.getInstance().getLicenceKeyPathForEdition(), SystemPreferences.getInstance().getPurchaseID());
    	ThemeManager.getInstance().applySkin();
    	SkinManager.getInstance().loadSkin(
    	    SystemPreferences.getInstance().getDefaultSkin());
    	SkinManager.getInstance().getSkinUrl();
    	
        final InfoWidget heatmap = new InfoWidget();
        
        final JFrame frame = new JFrame("HeatMap");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setSize(600, 400);

        frame.add(heatmap);

        
        
        frame.setVisible(true);
        // refresh calls infoPanel.init once the frame is visible.
        heatmap.refresh();
    }
    @Override
    public void refresh() {
	infoPanel.init();
	
    }
	


}
