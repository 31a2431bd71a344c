/*
 * Base for middle console panels that keep separate layout settings for normal and waitlist mode
 * and choose between them from preferences at runtime. On every look-and-feel refresh, updateUI
 * reloads those settings from the skin tree (both sets when isUM25 holds, else only the normal
 * one). It then applies visibility and bounds to the panel and its top and bottom sub-panels,
 * calls the subclass's applyLayout, and sets the table layout's first and third rows to the
 * selected offsets.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdom.Element;

public abstract class MiddleConsolePanel2 extends JPanel {
    /**
     * TableLayout row indices; the row between them is never changed here.
     */
    protected static final int TOP_INDEX = 0;
    protected static final int BOTTOM_INDEX =2;
    
    protected DualSoundPlayer consoleContext;
    
    protected TableLayout sliderModel;
   
    protected SkinManager skinManager;
    protected String currentSkin;
    protected Logger logger = Logger.getLogger(this.getClass().getName());
    
    protected JPanel topPanel;
    protected JPanel bottomPanel;
   
    protected ImageIcon icon;
    
    
    protected PanelLayoutSettings normalSkin = new PanelLayoutSettings("");
    protected PanelLayoutSettings waitlistSkin = new PanelLayoutSettings("");
  
    protected SystemPreferences preferences = null;
 
    /**
     * The super() call runs updateUI before preferences is assigned, which does no harm because
     * skinManager is null at that point; unless a subclass assigns skinManager, panels built this
     * way are never skinned.
     */
    protected MiddleConsolePanel2() {
	super();
	this.preferences =  SystemPreferences.getInstance();
    }
    
    public MiddleConsolePanel2(DualSoundPlayer c) {
        super();
        this.preferences =  SystemPreferences.getInstance();
        this.consoleContext = c;
        this.skinManager = SkinManager.getInstance();
    }
    
    protected void applySkin() {
     	
     	PanelLayoutSettings currentSkin = selectSkin();
     	this.setVisible(currentSkin.visible);
     	
     	// A hidden panel stops here, so settings are not applied to its sub-panels.
     	if(!currentSkin.visible){return;}
     	
     	 SkinApplier.applySettings(this, currentSkin);
     	 if(topPanel != null){
             SkinApplier.applySettings(this.topPanel,currentSkin.contentState);
     	 }
     	 if(bottomPanel != null){
             SkinApplier.applySettings(this.bottomPanel,currentSkin.navState);
     	 }
        
       
    }
    
    @Override
    public void updateUI() {
	super.updateUI();
	if (skinManager != null) {
	    // we remember the panels settings in a panel skin object
	    // We always have waitlist off and a waitlist on setting and select
	    // at runtime
	    if (preferences.isUM25()) {
		// Each set is reset before loading, so values missing from the new skin do not linger from
		// the previous one.
		normalSkin.reset();
		waitlistSkin.reset();
		loadSkinSettings(normalSkin);
		loadSkinSettings(waitlistSkin);
	    } else {
		normalSkin.reset();
		loadSkinSettings(normalSkin);
	    }
            
		// applyLayout runs after the panel's own visibility and bounds have been applied.
		applySkin();
		applyLayout();
            		
	    if (sliderModel != null) {
			if (preferences.isWaitlistMode()) {
			    // offsetNavY sizes row 0 and offsetContentY sizes row 2; for example, offsets 20
			    // and 30 make those rows 20 and 30 pixels high.
			    this.sliderModel.setRow(TOP_INDEX, waitlistSkin.offsetNavY);
			    this.sliderModel.setRow(BOTTOM_INDEX, waitlistSkin.offsetContentY);
			} else {		
			    this.sliderModel.setRow(TOP_INDEX, normalSkin.offsetNavY);
			    this.sliderModel.setRow(BOTTOM_INDEX, normalSkin.offsetContentY);				 
		}
	    }
    	    
	}
    }
    
	protected PanelLayoutSettings selectSkin() {
		PanelLayoutSettings currentSkin;
		if (preferences.isWaitlistMode()) {
			currentSkin = waitlistSkin;
		} else {
			currentSkin = normalSkin;
		}
		return currentSkin;
	}
    
    protected abstract void applyLayout();
        
    public ImageIcon getIcon(){
	return icon;
	
    }

    
	// skinning methods
	public void loadBackground(PanelLayoutSettings targetSkin) {
		if (skinManager == null) {
			logger.warning("No skin loaded!");
		} else {
			logger.info("Skinning MiddleConsole Panel...");
			try {
				Element item = skinManager.findElement(targetSkin.skinId);				
				Element background = item.getChild("background");
				if (background != null) {
					String path = background.getAttributeValue("img");
					if (path != null) {
						targetSkin.backgroundImage = path;
					}
				}
				Element settings = item.getChild("settings");
				setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());
				setSize(settings.getAttribute("width").getIntValue(), settings.getAttribute("height").getIntValue());
				try {
					targetSkin.offsetNavY = settings.getAttribute("navigation_panel_offset_y").getIntValue();
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}
				try {
					targetSkin.offsetContentY = settings.getAttribute("content_panel_offset_y").getIntValue();
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}

			} catch (Exception e) {
				logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", e);
			}
		}
	}


	/**
	 * An absent element marks the settings invisible, so applySkin hides the panel. Offsets
	 * missing from the settings child keep their earlier values without logging. Any other failure
	 * is logged and leaves whatever was read up to that point.
	 */
	public void loadSkinSettings(PanelLayoutSettings model) {

		logger.info("Skinning " + model.skinId);
		if (skinManager == null) {
			logger.warning("No skin loaded!");
			return;
		}
		try {
			Element item = skinManager.findElement(model.skinId);

			if (item == null) {
				model.visible = false;
				return;
			} else {
				model.visible = true;
			}

			SkinApplier.readSettings(item, model);
			SkinApplier.readAdditionalSettings(item, model);
			Element dualsoundplayer = item.getChild("settings");
			try {
				model.offsetNavY = dualsoundplayer.getAttribute("navigation_panel_offset_y").getIntValue();
			} catch (Exception e) {
			}
			try {
				model.offsetContentY = dualsoundplayer.getAttribute("content_panel_offset_y").getIntValue();
			} catch (Exception e) {
			}
			
			Element navi = item.getChild("navi");			
			if(navi != null) {
				
				SkinApplier.readSettings(navi, model.navState);
				SkinApplier.readAdditionalSettings(navi, model.navState);				
				
				Element settings = navi.getChild("settings");
				if(settings != null) {
					String orientation = settings.getAttributeValue("orientation");
					// Flags become 1 for a vertical orientation and 0 otherwise; if the navi
					// element has no settings child, flags stays as it was.
					if(orientation != null && orientation.equals("vertical")) {
						model.flags = 1;
					} else {
						model.flags = 0;
					}
				}
				
			}
			
			Element cards = item.getChild("cards");
			if(cards != null) {			  
			   // The cards element supplies the settings for the content sub-panel, while navi
			   // supplies those for the navigation sub-panel.
			   SkinApplier.readSettings(cards, model.contentState);		
			   SkinApplier.readAdditionalSettings(cards, model.contentState);
			}
			

		} catch (Exception e) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", e);
		}

	}
		
}
