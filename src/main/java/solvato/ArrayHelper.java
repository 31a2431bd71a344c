/*
 * Static helpers for maps, nested lists, byte arrays and dumps of collections and arrays. The
 * array print variants write one element per line. Collection printing and every format variant
 * join the values with no separator after a dashed title line.
 */
package solvato;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArrayHelper {
   public static void putReplacing(Map map, Object key, Object value){
      // Removing first sends the key to the end of an insertion-ordered map such as LinkedHashMap,
      // where a plain put would keep its old position.
      if (map.containsKey(key)) map.remove(key);
      map.put(key, value);
   }

   /**
    * Recurses depth first, so [a, [b, [c]], d] appends a, b, c, d to flattened, which is both
    * filled and returned. Only List elements are opened; arrays are added as single items.
    */
   public static List flatten(List list, List flattened) {
      Object o = null;
      for (Iterator iterator = list.iterator(); iterator.hasNext();) {
         o = iterator.next();
         if (o instanceof List)
            flatten((List) o, flattened);
         else
            flattened.add(o);
      }

      return flattened;
   }

   public static Object[] flattenToArray(Object[] array, Object[] flattened){
      // The copy of flattened comes first and the elements of array are appended after it, so
      // flattenToArray({x}, {y}) gives {y, x}.
      return flatten(Arrays.asList(array), new ArrayList(Arrays.asList(flattened))).toArray();
   }


   public static void printWithHeader(String title, Collection collection) {
      System.out.println(formatWithHeader(title, collection));
   }

   public static String formatWithHeader(String title, Collection collection) {
      // No newline follows the title or any element, so everything runs together in the returned
      // string.
      String content = "------- " + title + " --------";
      for (Iterator it = collection.iterator(); it.hasNext();) {
         content += it.next();
      }
      return content;
   }

   public static void print(Collection collection) {
      printWithHeader("", collection);
   }

   public static String format(Collection collection) {
      return formatWithHeader("", collection);
   }

   public static void print(Object[] array) {
      printWithHeader("", array);
   }

   public static String format(Object[] array) {
      return formatWithHeader("", array);
   }

   public static void printWithHeader(String title, Object[] array) {
      System.out.println("------- " + title + " --------");
      for (int i = 0; i < array.length; i++) System.out.println(array[i]);
   }

   public static String formatWithHeader(String title, Object[] array) {
      String content = "------- " + title + " --------";
      for (int i = 0; i < array.length; i++) content += array[i];

      return content;
   }

   public static void printWithHeader(String title, int[] array) {
      System.out.println("------- " + title + " --------");
      for (int i = 0; i < array.length; i++) System.out.println(array[i]);
   }

   public static void print(int[] array) {
      printWithHeader("", array);
   }



   public static int sum(byte[] channel) {
      int sum = 0;
      for (int i = 0; i < channel.length; i++) {
         // Bytes are signed, so (byte)0xFF adds -1 rather than 255.
         sum += channel[i];
      }
      return sum;
   }


   public static int average(byte[] channel) {
      // Integer division truncates toward zero, so sum 7 over 2 bytes gives 3; an empty array
      // throws ArithmeticException.
      return sum(channel) / channel.length;
   }


   public static void interleave(ArrayList list1, ArrayList list2, ArrayList interleaved){
      Iterator it1 = list1.iterator();
      Iterator it2 = list2.iterator();
      // bound is the total size, so every element of both lists is taken once.
      int bound = list1.size()+list2.size();

      Object o;
	   for (int i=0; i<bound; i++){
         o = null;
         // Even steps take from list1 while it has elements and odd steps take from list2. Once
         // either list runs out, the other fills the rest, so [a,b,c] and [x] give a, x, b, c.
         if ((i % 2 == 0 && it1.hasNext()) || !it2.hasNext()) o= it1.next();
         else o = it2.next();
         interleaved.add(o);
      }
   }

   public static void zipPairs(ArrayList list1, ArrayList list2, ArrayList zipped){
      // The loop stops at the shorter list and drops the extra elements of the longer one, so
      // [a,b] and [x] add only a, x.
      int bound = Math.min(list1.size(), list2.size());
      Iterator it1 = list1.iterator();
      Iterator it2 = list2.iterator();
      for (int i=0; i<bound; i++){
         zipped.add(it1.next());
         zipped.add(it2.next());
      }
   }
}
