/*
 * A button skinned from an element held by the skin manager. loadSkin builds a SkinButtonUI from
 * the element's images child and installs it. It then places the button at coordinates from the
 * settings child, suffixed with the owner's deck id when there is an owner. updateUI re-runs
 * loadSkin with the remembered names, and layer listeners get the layer value on setLayer and
 * propagateLayer.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.DataConversionException;
import org.jdom.Element;

public class SkinButton extends ShortcutComponent{
	
	protected Logger logger;
	protected SkinManager skinManager;
	protected String skinName;
	protected String elementName;
	protected AudioPlayer owner;
	protected int layer = 2;
	protected ArrayList layerListeners;
	

	
    /**
     * Runs the no-argument constructor first so the logger and skin manager exist, then sets the
     * owner used for deck-specific coordinates.
     */
    public SkinButton(AudioPlayer owner){
    	this();
    	this.owner = owner;
    }
    
    
	
	
	/**
	 * Sends the current layer to every listener in add order without changing it.
	 */
	public void propagateLayer(){
		if(layerListeners == null)
			return;
		for(Iterator it = layerListeners.iterator(); it.hasNext();){
			((ValueListener)it.next()).apply(this.getLayer());
		}
	}
	
	/**
	 * Listeners are notified even when the value is unchanged.
	 */
	public void setLayer(int newValue){
		layer = newValue;
		if(layerListeners == null)
			return;
		for(Iterator it = layerListeners.iterator(); it.hasNext();){
			((ValueListener)it.next()).apply(layer);
		}
	}
	    
    /**
     * One ButtonInitializer serves as both mouse and mouse-motion listener; the painting and focus
     * settings leave only the skin images visible.
     */
    public SkinButton(){
        logger = Logger.getLogger(this.getClass().getName());
        skinManager = SkinManager.getInstance();
        ButtonInitializer handler = new ButtonInitializer(this);
        addMouseListener(handler);
	addMouseMotionListener(handler);
	
        setOpaque(false);        
        setBorderPainted(false);        
        setContentAreaFilled(false);   
	setFocusPainted(false);
	setFocusable(false);
    }
    
    public void loadSkin(String skinName, String elementName){
    	this.skinName = skinName;
    	this.elementName = elementName;
    	
    	// A new UI on each call, so a reload replaces the icons rather than keeping the previous
    	// UI's.
    	SkinButtonUI ui = new SkinButtonUI();
        String jarFileName;
        if( skinManager == null){
            logger.warning("No skin loaded!");
            return;
        }
		try{
            Element skinElement = skinManager.getElementWithId(skinName, elementName);            
            // A missing element hides the button rather than failing; a later load that finds the
            // element shows it again.
            if(skinElement == null){           
            	setVisible(false);
                return;
            }
			
            setVisible(true);    
            
            Element images = skinElement.getChild("images");            
            jarFileName = images.getAttributeValue("src");	    	    
	    FileExtensions.checkExtension(jarFileName);
            ui.setNormalUrl(skinManager.buildJarUrl(jarFileName));
            // The "on" image serves as the pressed icon.
            ui.setPressedUrl(skinManager.buildJarUrl(images.getAttributeValue("on")));

			
            // Optional images are set only when their attribute is present, so an absent one
            // leaves that URL unset.
            String selectedImage = images.getAttributeValue("selected");
            if( selectedImage != null){
            	ui.setSelectedUrl(skinManager.buildJarUrl(selectedImage));
            }
            String disabledSelectedImage = images.getAttributeValue("disabled_selected");
            if( disabledSelectedImage != null){
            	ui.setDisabledSelectedUrl(skinManager.buildJarUrl(disabledSelectedImage));
            }
            
            String focusImage = images.getAttributeValue("focus");
            if( focusImage != null){
            	ui.setFocusUrl(skinManager.buildJarUrl(focusImage));
                // Rollover is turned on only when a focus image exists, since SkinButtonUI uses
                // that image as the rollover icon.
                setRolloverEnabled(true);
            }           
            
			
            // Installing the UI runs its installDefaults, which loads icons from the URLs set
            // above, so every URL must be set before this call.
            setUI(ui);
            Element settings = skinElement.getChild("settings");	
            String modeExtension = "";
            if( owner != null)
            	modeExtension = String.valueOf(owner.getDeckId());
            // For example, owner deck id 2 reads attributes x2 and y2, and with no owner it reads
            // x and y; a non-integer value throws the exception caught below.
            setLocation(settings.getAttribute("x"+modeExtension).getIntValue(), settings.getAttribute("y"+modeExtension).getIntValue());		    
           					
		} catch (DataConversionException ex) {    	
                // The button keeps the UI already installed, but its location is not updated.
                logger.log(Level.WARNING, "Skin is corrupt! " + skinName + "-" + elementName + " -> ", ex);		
        }
    }
    
    /**
     * super.updateUI is not called, so the UI comes only from loadSkin; before the constructor
     * sets skinManager this does nothing.
     */
    public void updateUI(){
    	if(skinManager != null)
    		loadSkin(skinName, elementName);
    }



    public int getLayer() {
	return layer;
    }
    
    /**
     * Creates the list with room for two on the first add; duplicates are kept.
     */
    public void addLayerListener(ValueListener layerListener){
	if(layerListeners == null) {
	    layerListeners = new ArrayList(2);
	}
	layerListeners.add(layerListener);
    }
    
    
    
}
