/*
 * Holds one key binding: a name, a Swing KeyStroke and the CommandAction that the key triggers,
 * each with a getter and a setter.
 */
package solvato;

import javax.swing.KeyStroke;

public class KeyMapping {
    private String name;
    private KeyStroke keyStroke;
    
    //the action this key is mapped to
    private CommandAction action;
        
    /**
     * Leaves the action unset, so getAction returns null until setAction is called.
     */
    public KeyMapping(String name, KeyStroke keyStroke) {
        this.name = name;
        this.keyStroke = keyStroke;
    }

    public CommandAction getAction() {
        return action;
    }

    public void setAction(CommandAction action) {
        this.action = action;
    }
    
    
    
    /**
     * No-argument form: every field starts as null.
     */
    public KeyMapping() {
        
    }
    /**
     * Takes the binding's name from the action's name field, so action must not be null here.
     */
    public KeyMapping(CommandAction action, KeyStroke  ks) {
        this.action = action;
        this.keyStroke = ks;
        this.name = action.name;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public KeyStroke getKeyStroke()
    {
        return keyStroke;
    }
    
    public void setKeyStroke(KeyStroke keyStroke)
    {
        this.keyStroke = keyStroke;
    }
  
}
