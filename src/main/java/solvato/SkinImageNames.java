/*
 * Plain holder for the image names of a skinned button's states, with public fields and no
 * behavior.
 */
package solvato;

public class SkinImageNames {

    public String imageSrc;
    public String onImage;
    public String selectedImage;
    public String disabledSelectedImage;
    public String focusImage;
    public String pressedImage;
    
    
}
