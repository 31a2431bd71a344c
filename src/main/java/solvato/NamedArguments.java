/*
 * A deprecated holder for a name and its string values. The varargs constructor and setter store
 * the given array itself, and the no-argument constructor leaves both fields null.
 */
package solvato;

@Deprecated
public class NamedArguments {

   private String name;

   private String[] values;

   public NamedArguments(String name, String... values) {
      this.name = name;
      this.values = values;
   }

   public NamedArguments() {

   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String[] getValues() {
      return values;
   }

   public void setValues(String... values) {
      this.values = values;
   }

}
