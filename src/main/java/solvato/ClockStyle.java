/*
 * Lists the four clock looks, each with a label returned by toString and an index equal to its
 * declaration position, which ClockStyleCycler uses to step between styles.
 */
package solvato;

public enum ClockStyle {
  CLOCK_STYLE_ANALOG_1("Analog 1", 0),
  CLOCK_STYLE_ANALOG_2("Analog 2", 1),
  CLOCK_STYLE_DIGITAL_1("Digital 1", 2),
  CLOCK_STYLE_DIGITAL_2("Digital 2", 3)
  ;

  public String label;
  public int index;

  public static ClockStyle[] copyValues(){
    return values().clone();
  }

  public static ClockStyle parse(String s) {
    return Enum.valueOf(ClockStyle.class, s);
  }

  ClockStyle(String label, int index) {
    this.label = label;
    this.index = index;
  }

  @Override
  public String toString() {
    return this.label;
  }
}
