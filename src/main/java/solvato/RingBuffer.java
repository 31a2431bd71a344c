/*
 * Circular buffer over an array whose element class is chosen at construction; add writes to the
 * next slot and wraps to the start after the last one, overwriting the oldest entry.
 */
package solvato;

import java.lang.reflect.Array;
import java.util.Arrays;

public class RingBuffer {
  private Object[] items;
  private int index = 0;

  public Object[] getItems()
  {
    return items;
  }

  public RingBuffer(int size, Class t)
  {
	 this.items = (Object[]) Array.newInstance(t, size);
    for (int i = 0; i < size; i++)
    {
      // Every slot is prefilled with a Double 0.0, so the element class must accept a Double, as
      // Double, Number or Object do; any other class makes this store throw ArrayStoreException.
      items[i] = new Double(0.0);
    }
  }

  public int size()
  {
    return items.length;
  }
  
  private int wrapIndex(int i)
  {
    // Example with 3 slots: adds go to 0, 1 and 2, then index 3 becomes 3 % 3 = 0, so the fourth
    // add overwrites slot 0.
    i = i % items.length;
    return i;
  }
  
  public int length()
  {
    return items.length;
  }
  
  public Object get(int index)
  {
    return items[index];
  }

  public void add(Object newValue)
  {
    index = wrapIndex(index);
    set(index, newValue);
    index++;
  }

  public void sort()
  {
    // Sorting reorders the slots but leaves index unchanged, so the next add overwrites whichever
    // value now sits in that slot.
    Arrays.sort(items);
  }

  public void set(int index, Object value)
  {
    items[index] = value;
  }
}
