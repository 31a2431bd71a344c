/*
 * Pairs a name with a class. The type is set separately and stays null until setType runs;
 * toString gives the name.
 */
package solvato;

public class NamedClassRef {
	private String name;
	private Class type;

	public NamedClassRef(String annotationName) {
		name=annotationName;
	}

	public String getName() {
		return name;
	}

	public void setName(String s) {
		name = s;
	}

	public Class getType() {
	    return type;
    }

	public void setType(Class type) {
	    this.type=type;
    }

    @Override
    public String toString() {
        return getName();
    }
}
