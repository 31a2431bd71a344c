package solvato;

import javax.swing.plaf.metal.MetalSliderUI;

public class NaviSliderUI extends MetalSliderUI
{
	
	double startValue;
	double endValue;
	
	private double angle;
	private double scale = 1;

	private int dragOffset;
	private int dragStart;
	
	private String imageDir = "/res/pics/navi/";
	
	public NaviSliderUI()
	{
		super();
		// getResource returns null when the directory is not on the classpath, and getFile then
		// throws NullPointerException.
		imageDir = imageDir = this.getClass().getResource( imageDir ).getFile();
		trackListener = createTrackListener(slider);
	}

	
}
