package solvato;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Special TextField component that contains a popup panel handling cut, copy & paste operations.
 */
public class PopupTextField extends JTextField {

    
    /**
     * Every constructor ends in initialize, so each instance gets the edit popup whatever its
     * arguments.
     */
    public PopupTextField() {
        initialize();
    }
    
    private void initialize() {
        // Add popup for cut/ copy/ paste 
        installPopupMenu();
        
    }
    
    /**
     * Installs popup menu for cut & paste.
     */
    private void installPopupMenu() {
        // This replaces any popup menu set earlier on the field.
        this.setComponentPopupMenu(new EditPopupMenu(this));
    }
    
    public PopupTextField(int columns) {
        super(columns);
        initialize();
    }
    
    public PopupTextField(String text) {
        super(text);
        initialize();
    }
    
    public PopupTextField(String text, int columns) {
        super(text, columns);
        initialize();
    }
    
    public PopupTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        initialize();
    }
    
}
