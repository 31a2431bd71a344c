/*
 * Comparator for Strings and Integers that orders strings by the number formed from their leading
 * digits, so "9b" sorts before "10a" because 9 < 10. When either string has no leading digits, or
 * the digits overflow an int, Integer.valueOf throws and plain String.compareTo decides. Strings
 * with equal leading numbers, such as "12x" and "12y", compare equal. A null first argument gives
 * -1 and a null second one gives 1, empty strings sort before non-empty ones, and mixed types
 * compare equal.
 */
package solvato;

import java.util.Comparator;

public class NaturalOrderComparator2 implements Comparator {
	public int compare(Object first, Object second) {
		
		// Handle null values:
		if (first == null)
			return -1;
		if (second == null)
			return 1;

		if (first instanceof String && second instanceof String) {
			String firstString = (String) first;
			String secondString = (String) second;
			int firstLength = firstString.length();
			int secondLength = secondString.length();

			if (firstLength <= 0) {
				if (secondLength <= 0) {
					return 0;
				} else {
					return -1;
				}
			} else if (secondLength <= 0) {
				return 1;
			}

			int nPos1 = 0;
			for (; nPos1 < firstLength
					&& Character.isDigit(firstString.codePointAt(nPos1)); nPos1++) {
				;
			}
			int nPos2 = 0;
			for (; nPos2 < secondLength
					&& Character.isDigit(secondString.codePointAt(nPos2)); nPos2++) {
				;
			}

			try {
				int firstInt = Integer.valueOf(firstString.substring(0, nPos1));
				int secondInt = Integer
						.valueOf(secondString.substring(0, nPos2));
	
				
				return Integer.compare(firstInt, secondInt);
			} catch (NumberFormatException e) {
				return firstString.compareTo(secondString);
			}
					   
		} else if (first instanceof Integer && second instanceof Integer) {
		
		return ((Integer)first).compareTo((Integer)second);
		}else{
		return 0;
		}
	}

}
