/*
 * Contract for controls that load their value, store it and render it as text; no method has a
 * default.
 */
package solvato;

/**
 * A control that stands for one player or mixer parameter: it reads its value from and saves it
 * to the preferences, and gives its value as text for the value tooltip (ValuePainterPanel).
 */
public interface ParameterListener {

    void readState();

    void saveState();

    String getValueString();
}
