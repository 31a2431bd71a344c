/*
 * Builds a string of "name:value, " entries for each field declared by the instance's own runtime
 * class, skipping the outer-instance field this$0; a field whose read fails prints as null.
 */
package solvato;

import java.lang.reflect.Field;

public class ReflectionDumper {
	public static String dumpFields(Object instance) {
		String result = "";
		Class<?> c = instance.getClass();
		for (Field f : c.getDeclaredFields()) {

			String name = f.getName();
			if(name.equals("this$0"))
				continue;
			Object value = null;
			f.setAccessible(true);
			try {
				value = f.get(instance);
			} catch (IllegalAccessException e) {
			}
			// Each entry keeps a trailing separator, so fields x=1 and y="a" give "x:1, y:a, ".
			result += name + ":" + value + ", ";
		}
		return result;
	}
}
