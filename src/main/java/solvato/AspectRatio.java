package solvato;

public class AspectRatio
{
	public int widthRatio;
	public int heightRatio;
	final VideoMixDialog owner;
	
	
	
	/**
	 * Creates a new instance of AspectRatio.
	 * @param owner Is the instance of the VideoMixDialog
	 */
	public AspectRatio(
		final VideoMixDialog owner,
		int width,
		int height
	)
	{
		this.owner = owner;
		
		int divisor = 1;
		// The gcd is taken only for positive sizes. Otherwise the divisor stays 1 and the raw
		// values are kept.
		if (width > 0 && height > 0)
		{
			divisor = VideoMixDialog.gcd(width, height);
		}
		// Example: 1920 × 1080 has a gcd of 120, which gives 16:9.
		widthRatio = width / divisor;
		heightRatio = height / divisor;		
	}
	
	
	/**
	 * Checks whether the given resolution matches the aspect ratio
	 * of this object.
	 * @param res Resolution.
	 * @return True if aspectRatio equals, false if not.
	 */
	public boolean matches(final Resolution res)
	{
		// Both sides are reduced, so 1280 × 720 and 1920 × 1080 match as 16:9.
		AspectRatio aspectRatio2 = new AspectRatio(owner, res.width, res.height);
		return aspectRatio2.widthRatio == widthRatio
		&&	 aspectRatio2.heightRatio == heightRatio;
	}
	
	@Override
	public String toString()
	{
		String ratio = "";

		if (widthRatio <= 0 || heightRatio <= 0)
			return ratio;

		// Rounding accepts ratios near a named one. 1366 × 768 reduces to 683:384; 90 × 683 / 384
		// is about 160.08, which rounds to 160 and gives "16:9". The checks run in order, and the
		// first match wins.
		if (160 == (int)(90.0 * widthRatio / heightRatio + 0.5))
		{
			ratio = "16:9";
		}				
      else
      {
      	if (160 == (int)(100.0 * widthRatio / heightRatio + 0.5))
         {
         	ratio = "16:10";
         }				
         else
         {
         	if (40 == (int)(30.0 * widthRatio / heightRatio + 0.5))
            {
            	ratio = "4:3";
            }				
            else
            {
            	if (50 == (int)(40.0 * widthRatio / heightRatio + 0.5))
               {
               	ratio = "5:4";
            	}				
               else
               {
                  // Unnamed ratios show reduced, e.g. 2560 × 1080 gives "64:27".
                  ratio = String.format("%d:%d", widthRatio, heightRatio);
               }				
            }				
         }				
      }		
	 		
		return ratio;				
	}	
}
