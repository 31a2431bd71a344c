package solvato;

import javax.swing.plaf.basic.BasicSliderUI;

/**
 * This is the UI for a vertical slider, to behave in a generic way
 * 
 */
public class VerticalSliderUI extends BasicSliderUI {
	
	/**
	 * The view
	 */
	protected ScaledSlider sliderView;

	
	/**
	 * Constructor...
	 * @param s
	 */
	public VerticalSliderUI( ScaledSlider s){
		super(s);
		sliderView = s;
		
	}
	
	
	protected int valueToPosition(double number) {

		int maxPos = 0;
		int pos = 0;

		int min = sliderView.getMinimum();
		int max = slider.getMaximum();
		double range = ((double) max - min);
		// A track height of 100 with a range of 50 gives 2 pixels per value.
		double pixelsPerValue = trackRect.height/range;

		int trackTop = trackRect.y;
		int trackBottom = trackRect.y + (trackRect.height - 1);

		if ( !drawInverted() ) {
			
			// Not inverted, max maps to trackTop and min to trackTop plus the track height.
			pos = (int)(trackTop + Math.round(pixelsPerValue*( max - number )));

		}
		else {
			
			pos = (int)(trackTop + Math.round(pixelsPerValue*( number - min )));
			
		}

		// clamp to the track, shifted up by half the thumb height
		maxPos = Math.max((int)(trackTop - thumbRect.getHeight()/2),pos);
		
		// The result always lies between trackTop and trackBottom, each minus half the thumb
		// height.
		maxPos = Math.min( (int)(trackBottom - thumbRect.getHeight()/2),maxPos );
		
		return maxPos;
	}
  
}
