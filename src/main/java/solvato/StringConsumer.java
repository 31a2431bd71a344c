/*
 * Callback contract: an implementer receives one text message per call.
 */
package solvato;

public interface StringConsumer {
  public void handleMessage(String message);
}
