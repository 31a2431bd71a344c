/*
 * A plain fraction of two public doubles; toString prints 3 and 4 as 3.0/4.0.
 */
package solvato;

public class Ratio {
    public double numerator;
    public double denominator;
   

    @Override
    public String toString() {
        return numerator + "/" + denominator;
    }
}
