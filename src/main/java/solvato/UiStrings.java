/*
 * Static helpers for building skin image names and choosing the search label by locale.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.Locale;

public class UiStrings
{

    public static SkinImageNames createOffImageNames(String prefix)
    {

        SkinImageNames skinImg = new SkinImageNames();
        // For example, btn.png gives btn_off_left.png, btn_off_center.png and btn_off_right.png.
        // Without a dot, lastIndexOf returns -1 and substring throws.
        int point = prefix.lastIndexOf(".");
        String suffix = prefix.substring(point);
        prefix = prefix.substring(0, point);

        skinImg.imageSrc  = prefix.concat("_off_left").concat(suffix);
        skinImg.onImage   = prefix.concat("_off_center").concat(suffix);
        skinImg.selectedImage = prefix.concat("_off_right").concat(suffix);

        prefix = "";
        suffix = "";

        return skinImg;

    }

	public static String getSearchLabel()
	{
		Locale l = SystemPreferences.getInstance().getLocale();
		// Locale.equals also compares country and variant, so only plain German matches; de_DE
		// gets the English label.
		if( l.equals( Locale.GERMAN ) )
			return "Suche nach:";
		else
			return "Search for:";
	}
}
