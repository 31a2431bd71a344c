/*
 * Label that always wraps its text in an HTML span with underline styling. Only the no-argument
 * constructor adds LinkHoverListener, so a label built with text is underlined but keeps the
 * default cursor.
 */
package solvato;

public class UnderlinedLabel extends TextLabel
{

    public UnderlinedLabel()
    {
        super();
        addMouseListener(new LinkHoverListener(this));
    }
    
    public UnderlinedLabel(String text)
    {
        super("<html><span style='text-decoration:underline;'>" + text
                + "</span></html>");
    }
    
    /**
     * Wraps every new text; for example, "Help" becomes <html><span
     * style='text-decoration:underline;'>Help</span></html>.
     */
    @Override
    public void setText(String text)
    {
        super.setText("<html><span style='text-decoration:underline;'>" + text
                + "</span></html>");
    }
}
