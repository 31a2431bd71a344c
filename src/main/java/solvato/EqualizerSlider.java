/*
 * Skinned slider for a master equalizer band, with range 0 to 10000 centred at 5000, that shows
 * its value as a gain from -15 to +15 dB. applySkin looks up a skin element and picks a slider UI
 * class named in its settings. It then sets the track and thumb to painted or image-based and sets
 * the orientation. updateUI applies the skin again whenever Swing resets the UI. The slider
 * registers with ValuePainterPanel, gets mouse handling from ButtonInitializer, and listens to its
 * own changes without acting on them.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.logging.Level;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdom.DataConversionException;
import org.jdom.Element;

public class EqualizerSlider extends SkinnedIntSlider implements ChangeListener {

	/**
	 * Selector into the skin document that names this slider's element.
	 */
	private String skinPath = "master_effects/equalizer/slider[@id='mastereq']";
	
	public EqualizerSlider(AudioPlayer e){
		super(e);
		ValuePainterPanel.getInstance().register(this);
		this.setMinimum(0);
		this.setMaximum(10000);
		this.setOpaque(false);
		
		setMajorTickSpacing(1000);
		setMinorTickSpacing(100);
		
		setOpaque(false);
		setPaintTrack(false);
		// 5000 is the midpoint, which getValueString shows as 0.0 dB.
		setValue(5000);		
		setFocusable(false);
		applySkin(skinPath);
		this.addChangeListener(this);
		
		ButtonInitializer btnInitializer = new ButtonInitializer(this);
		addMouseListener(btnInitializer);
		addMouseMotionListener(btnInitializer);
				
	}

	@Override
	public void updateUI(){
		super.updateUI();
		if(skinManager != null){
			applySkin(skinPath);
		}
	}
	
	@Override
	protected void applySkin(String path){
		// elementName is recorded even when no skin is loaded.
		this.elementName = path;
		if(skinManager == null){
			logger.warning("No skin loaded!");
			return;
		}
		try {
			SkinnedSliderUI sui = null;
			// A missing element returns early, so the current UI stays in place.
			Element elem = skinManager.getElement(path);		
			if(elem == null){
				return;
			}
			Element settings = elem.getChild("settings");
			
			// A class named in settings must have a public constructor taking a JSlider; any
			// failure to load or build it falls back to DefaultSkinnedSliderUI.
			String clazz = settings.getAttributeValue("class");
			if(clazz != null && clazz.length() > 0){
				try {
					Class c = Class.forName(clazz);
					Constructor cons = c.getConstructor(new Class[]{JSlider.class});
					sui = (SkinnedSliderUI)cons.newInstance(new Object[]{this});
				}catch(Exception ex){
					logger.warning(ex.getMessage());
					sui = new DefaultSkinnedSliderUI(this);
				}
			}else{
				sui = new DefaultSkinnedSliderUI(this);
			}
						
			
			//track
			Element trackElem = elem.getChild("track");
			// Mode "paint" also fixes the component size to the width and height from settings,
			// with minimum, maximum and preferred size all equal; "images" loads normal and focus
			// track images as jar URLs; any other mode paints.
			String trackMode = trackElem.getAttributeValue("mode");
			if(trackMode.equals("paint")){
				sui.setTrackMode("paint");
				// getIntValue throws DataConversionException for a value that is not an integer;
				// the catch below then skips setUI, so the old UI stays.
				this.setSize(settings.getAttribute("width").getIntValue(),
						settings.getAttribute("height").getIntValue());
				this.setMinimumSize(this.getSize());
				this.setMaximumSize(this.getSize());
				this.setPreferredSize(this.getSize());
			}else if(trackMode.equals("images")){
				sui.setTrackMode("images");
				Element images = trackElem.getChild("images");
				sui.setTrackUrl(skinManager.buildJarUrl(images.getAttributeValue("normal")));
				sui.setTrackFocusUrl(skinManager.buildJarUrl(images.getAttributeValue("focus")));					
			}else{//paint
				sui.setTrackMode("paint");			
			}
			
			//thumb
			Element thumbElem = elem.getChild("thumb");
			// The thumb follows the same rules as the track, without any size change.
			String thumbMode = thumbElem.getAttributeValue("mode");
			if(thumbMode.equals("paint")){
				sui.setThumbMode("paint");
			}else if(thumbMode.equals("images")){
				sui.setThumbMode("images");
				Element images = thumbElem.getChild("images");
				sui.setThumbUrl(skinManager.buildJarUrl(images.getAttributeValue("normal")));
				sui.setThumbFocusUrl(skinManager.buildJarUrl(images.getAttributeValue("focus")));
			}else{
				sui.setThumbMode("paint");
			}
			
			//orientation
			String orientation = settings.getAttributeValue("orientation");
			// Orientation is vertical unless the attribute is exactly "horizontal".
			if(orientation == null){
				this.setOrientation(JSlider.VERTICAL);
			}else if(orientation.equals("horizontal")){
				this.setOrientation(JSlider.HORIZONTAL);
			}else{
				this.setOrientation(JSlider.VERTICAL);
			}
			// The UI is installed last, after all its settings are made.
			this.setUI(sui);
		
		} catch (DataConversionException e) {
			logger.log(Level.WARNING, "", e);
		}
	}
	
	public void stateChanged(ChangeEvent evt) {
	}

	@Override
	public void commit() {
		// Resetting puts the slider back at the centre, which shows as 0.0 dB.
		setValue(5000);
	}

	@Override
	public void processMouseEvent(MouseEvent evt) {
		super.processMouseEvent(evt);
	}

	public void readState() {
	}

	public void saveState() {
	}

	public String getValueString() {
		// Maps 0 to 10000 linearly onto -15 to +15 dB: 0 gives -15.0, 5000 gives 0.0 and 7500
		// gives 7.5, rounded to two places.
		double vol = 30.0 * getValue() / 10000.0 - 15.0;
		vol = NumberUtil.round(vol, 2);
		return String.valueOf(vol) + " dB";
	}
	
	@Override
	public String getToolTipText(){
		// Tooltip text is empty, unlike GainSlider2, which shows the dB value.
		return "";
	}
}
