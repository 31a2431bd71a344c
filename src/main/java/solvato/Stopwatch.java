/*
 * Measures time since start() in milliseconds, or in nanoseconds in nano mode, and formats it as
 * text. Every reading goes through stopAndMeasure, which records a new stop time but keeps the
 * start, so repeated readings keep growing until start() is called again.
 */
package solvato;

import java.math.BigDecimal;

/**
 *  By default this class uses System.currentTimeMillis;
 *  set nano=true to use System.nanoTime instead.
 */
public class Stopwatch {
  private long startTime;
  private long stopTime;
  private boolean nanoPrecision = false;
  public Stopwatch() {
  }

  public Stopwatch(boolean nano) {
    nanoPrecision = nano;
  }

  public void start() {
    if (nanoPrecision) {
      startTime = System.nanoTime();
    } else startTime = System.currentTimeMillis();
  }

  public void printAndStart(String documnent) {
    System.out.println(documnent);
    start();
  }

  public void printDuration(String title) {
    elapsed();
    String ts = formatElapsed();
    System.out.println(title + " - Duration: " + ts);
  }

  /**
   * Raw units: nanoseconds in nano mode, unlike the format methods, which convert to milliseconds.
   */
  public long elapsed() {
    return stopAndMeasure();
  }

  public String formatElapsed() {
    String pre = "ms";
    if (nanoPrecision) return "[" + String.valueOf(stopAndMeasure() / 1000000) + " " + pre + "]";
    else return "[" + String.valueOf(stopAndMeasure()) + " " + pre + "]";
  }

  public String formatClock() {
    long ms = stopAndMeasure();
    if (nanoPrecision) ms = ms / 1000000;
    // Minutes, seconds and hundredths: 75,430 ms gives 01:15:43.
    return String.format(" %02d:%02d:%02d", ms/1000/60, ms/1000%60, ms/10%100);
  }

  public long stopAndMeasure() {
    if (nanoPrecision) stopTime = System.nanoTime();
    else stopTime = System.currentTimeMillis();
    long now = stopTime - startTime;
    return now;
  }

  /**
   * Returns the expected remaining time as " (hh:mm:ss) ..."
   */
   public String formatRemaining(double percentComplete) {
    long millisecondsElapsed = stopAndMeasure();
    if (nanoPrecision) millisecondsElapsed = millisecondsElapsed / 1000000;

    // Zero progress gives an empty string rather than a division by zero.
    if (percentComplete == 0) return "";

    // percentComplete is taken as a percentage: 100 ms elapsed at 50 gives 100 / 50 × 100 − 100 =
    // 100 ms remaining.
    double d = ((double)millisecondsElapsed / percentComplete);
    long ms = (long)(d * (100)) - millisecondsElapsed;

    BigDecimal minutes = new BigDecimal((ms / 60000.0) % 60.0);
    BigDecimal seconds = new BigDecimal(ms / 1000.0 % 60.0);
    // Seconds round half up while minutes truncate: 3,725,600 ms gives 01:02:06.
    seconds = seconds.setScale(0, BigDecimal.ROUND_HALF_UP);
    String text = String.format("%02d:%02d:%02d", ms/3600000, minutes.intValue(), seconds.intValue());
    return " (hh:mm:ss) " + text;
  }

  public void print(String document) {
    System.out.println(document);
  }

  public static void main(String[] args) {
    Stopwatch watch = new Stopwatch(false);
    watch.printAndStart("Prof Start");
    int senLatn01 = 2;
    for (int i = 0; i < senLatn01; i++) {
      // With two steps this prints one estimate, at progress 0.5.
      if (i > 0) System.out.println(i + "  getExpectedRemainingTime  " + watch.formatRemaining((double)i / (double)senLatn01) );
      if (i > 10) break;
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
