/*
 * Commons-collections predicate that accepts File objects only when they are directories; for any
 * other object it returns Object.equals, which is true only when the object is this predicate.
 */
package solvato;

import java.io.File;

import org.apache.commons.collections.Predicate;

public class DirectoryPredicate implements Predicate {

    public boolean evaluate(Object object) {
        if (object instanceof File) {
            return ((File) object).isDirectory();
        }
        return super.equals(object);

    }

}
