/*
 * Unchecked exception whose stack-trace printing adds a hint to specify the property file.
 */
package solvato;

public class MissingPropertyFileException extends RuntimeException {

  @Override
  public void printStackTrace() {
    super.printStackTrace();
    System.out.println("Please specify the property file.");
  }
}
