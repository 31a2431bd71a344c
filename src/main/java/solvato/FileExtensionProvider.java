/*
 * One method, getDescription2, is all an implementation must supply.
 */
package solvato;

/**
 * A file filter that names the extension (without the dot) its files get.
 */
public interface FileExtensionProvider {

	String getDescription2();
}
