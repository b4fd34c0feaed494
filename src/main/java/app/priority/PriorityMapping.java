/*
 * Maps three c_2 constants to the integers 0, 1 and 2 and back, using a HashMap for one direction
 * and a SparseArray built from it for the other; unmapped inputs throw.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import n2.c_2;

public abstract class PriorityMapping
{
	public static final HashMap<c_2, Integer> valueByPriority = new HashMap<>();
	public static final SparseArray<c_2> priorityByValue = new SparseArray<>();

	static
	{
		valueByPriority.put(c_2.DEFAULT, 0);
		valueByPriority.put(c_2.VERY_LOW, 1);
		valueByPriority.put(c_2.HIGHEST, 2);

		// SparseArray.append accepts keys in any order, so unordered HashMap iteration still
		// builds the reverse map.
		for (c_2 p : valueByPriority.keySet())
			priorityByValue.append(valueByPriority.get(p), p);
	}

	public static int toValue(c_2 priority)
	{
		Integer value = valueByPriority.get(priority);

		if (value == null)
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);

		return value;
	}

	public static c_2 fromValue(int value)
	{
		c_2 priority = priorityByValue.get(value);

		if (priority == null)
			throw new IllegalArgumentException("Unknown Priority for value " + value);

		return priority;
	}
}
