/*
 * Action button whose tooltip gains the text of a keyboard shortcut, looked up lazily by key
 * through the key mapping manager. The text is resolved the first time the tooltip or the shortcut
 * string is asked for, and cached in shortcutText. The ParameterListener methods do nothing.
 */
package solvato;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * A action button that connects to a keyboard shortcut.
 * It appends the shortcut to its tooltip.
 */

public class ShortcutComponent extends ActionButton implements ParameterListener
{
    protected String shortcutText = null;    
    protected String shortcutKey;

    public ShortcutComponent()
    {
        super();
        setFocusable(false);
    }

    public ShortcutComponent(Action a)
    {
        super(a);
    }

    public ShortcutComponent(String text)
    {
        super(text);
    }

    public ShortcutComponent(Icon icon)
    {
        super(icon);
    }

    public ShortcutComponent(String text, Icon icon)
    {
        super(text, icon);
    }

    public ShortcutComponent(String text, String shortcut)
    {
        super();
        shortcutKey = shortcut;
        // The text goes to the translator rather than to the button label.
        Translator.getInstance().register(this, text);
    }

    public String getShortcutString()
    {
        // A key stroke that is found becomes text such as "Ctrl+S" and is appended to the tooltip
        // once. Without a mapping nothing is cached, so the lookup is retried on the next call.
        // shortcutText is set before getToolTipText is called, so the overridden getter does not
        // recurse.
        if (shortcutText==null) {
            KeyStroke ks = KeyMappingManager.getInstance().getKeyStroke(shortcutKey);
            if (ks!=null) {
                String keyName = KeyEvent.getKeyText(ks.getKeyCode());
                String modifier  = KeyEvent.getKeyModifiersText(ks.getModifiers());
                shortcutText = modifier+"+"+keyName;
                setToolTipText(getToolTipText()+" ("+shortcutText+")");
            }
        }
        return shortcutText;
    }
    
    public void setShortcutString(String shortcutString)
    {
        // A preset value skips the lookup and the tooltip append.
        shortcutText = shortcutString;
    }
    
    @Override
    public String getToolTipText()
    {
        if (shortcutText==null) {
            getShortcutString();
        }
        return super.getToolTipText();
    }

    /////////// ParameterListener Interface //////////

    public void readState() {}
    public void saveState()	{}
            
    public String getValueString() { return ""; }

}
