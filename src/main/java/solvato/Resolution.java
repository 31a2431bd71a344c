package solvato;

public class Resolution
{
	public String name;
	public int width;
	public int height;
	
	final VideoMixDialog owner;
		

	/**
	 * Creates a new instance of Resolution.
	 * @param owner Is the instance of the VideoMixDialog
	 * @param name Resolution name, if it exists.
	 */
	public Resolution(
		final VideoMixDialog owner,
		final String name
	)
	{
		// Width and height are 0, so this resolution counts as invalid until both are set.
		this(owner, name, 0, 0);
	}


	/**
	 * Creates a new instance of Resolution.
	 * @param owner Is the instance of the VideoMixDialog
	 * @param width Width of resolution in pixels.
	 * @param height Height of resolution in pixels.
	 */
	public Resolution(
		final VideoMixDialog owner,
		int width,
		int height
	)
	{
		this(owner, null, width, height);
	}
	
	/**
	 * Creates a new instance of Resolution.
	 * @param owner Is the instance of the VideoMixDialog
	 * @param name Description of resolution.
	 * @param width Width of resolution in pixels.
	 * @param height Height of resolution in pixels.
	 */
	public Resolution(
		final VideoMixDialog owner,
		final String name,
		int width,
		int height
	)
	{
		this.owner = owner;
		this.name = name;
		this.width = width;
		this.height = height;
	}	
	
	public String getName()
	{
		// The constructor stores the name untrimmed. Trimming happens here and in setName.
		return name != null ? name.trim() : null;
	}
	
	public void setName(String name)
	{
		this.name = name != null ? name.trim() : null;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public void setWidth(int width)
	{
		this.width = width;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public void setHeight(int height)
	{
		this.height = height;
	}	
	
	/**
	 * Returns true if the resolution is invalid, i.e.
	 * width or height is zero or smaller.
	 * @return Indicator.
	 */
	public boolean isInvalid()
	{
		// Invalid resolutions give "" from getResolutionText and null from getAspectRatio.
		return width <= 0 || height <= 0;
	}
	
	/**
	 * Returns the resolution as string for the user interface. Note that
	 * this function does not return the name field. It is purely a width x height
	 * resolution information string.
	 * @return Resolution information, without name field.
	 */
	public String getResolutionText()
	{
		if (isInvalid()) return "";

		return String.format("%d \u00D7 %dp", width, height);				
	}
	
	/**
	 * Returns the aspect ratio of the resolution.
	 * @return AspectRatio object.
	 */
	public AspectRatio getAspectRatio()
	{
		if (isInvalid()) return null;

		return new AspectRatio(owner, width, height);		
	}
	
	/**
	 * Returns the resolution information as string for the user interface.
	 * @return Resolution information as string.
	 */
   @Override
   public String toString()
   {
      if (isInvalid())
      {
         // An invalid resolution shows only its trimmed name, or "" when there is no name.
         return name != null ? getName() : "";
      }
      // Example: name "HD" at 1920 × 1080 gives "HD 1920 × 1080p (16:9)". getAspectRatio is only
      // reached for valid sizes, so it is never null here.
      return String.format("%s%s (%s)", 
         name != null ? getName() + " ": "",
      	getResolutionText(), 
      	getAspectRatio()
		);
   }
}
