/*
 * Holds two points, (x1, y1) and (x2, y2), as public doubles.
 */
package solvato;

public class DoubleBox {
   
   public double x1;
   public double y1;
   public double x2;
   public double y2;

}
