/*
 * Empty class with no fields or methods.
 */
package solvato;

public class ImportDefaults 
{
}
