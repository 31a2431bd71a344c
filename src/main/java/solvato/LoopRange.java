package solvato;

/**
 * Nine loop lengths from 1/16 to 16, each factor double the one before it, each with a display
 * label.
 */
public enum LoopRange {

    LOOP_RANGE_1_16(0.0625d, "1/16"), LOOP_RANGE_1_8(0.1250d, "1/8"),LOOP_RANGE_1_4(0.2500d, "1/4"), LOOP_RANGE_1_2(0.5d, "1/2"),LOOP_RANGE_1(1d, "1"), LOOP_RANGE_2(2d, "2"),LOOP_RANGE_4(4d, "4"), LOOP_RANGE_8(8d, "8"), LOOP_RANGE_16(16d, "16");

    public double factor;
    public String label;

    public static LoopRange[] copyValues() {
        return values().clone();
    }

    /**
     * Takes the constant name, such as "LOOP_RANGE_1_4", not the label "1/4"; an unknown name
     * throws IllegalArgumentException.
     */
    public static LoopRange parse(String str) {
        return Enum.valueOf(LoopRange.class, str);
    }

    LoopRange(LoopRange copy) {
        this(copy.factor, copy.label);
    }


    LoopRange(double factor, String label) {
        this.factor = factor;
        this.label = label;
    }
}
