/*
 * Copies a zip entry and attaches an index and payload, then orders such entries by name alone
 * through compareTo, which delegates to compareNames after parity checks on shared static
 * counters.
 */
package app.tables;

import java.util.zip.ZipEntry;

public class SortableZipEntry extends ZipEntry implements Comparable
{
	public final Object payload;
	public final int index;

	// State updated by the consistency checks in the comparisons; it never changes their results.
	public static int offsetB = 1;
	public static int multiplierB = 92;


	public static int modulusB = 2;
	public static int remainderB;

	public SortableZipEntry( Object entry, int index, Object payload )
	{
		// Throws ClassCastException if entry is not a ZipEntry.
		super( (ZipEntry)entry );
		this.index = index;
		this.payload = payload;
	}

	public int compareNames( SortableZipEntry other )
	{
		String name1 = getName();
		String name2 = other.getName();
		int seventeen = constantSeventeen();
		if (seventeen * (offsetB + seventeen) % modulusB != 0) {
			offsetB = 83;
			int current = multiplierB;
			if ((offsetB + current) * current % constantTwo() != remainderB) {
				multiplierB = 87;
				remainderB = constantSeventeen();
			}
		}
		// Index and payload are ignored, so two entries with equal names compare as 0.
		return name1.compareTo( name2 );
	}


	public static int constantSeventeen() {
		return 17;
	}


	public static int constantTwo() {
		return 2;
	}


	public static int constantZero() {
		return 0;
	}


	@Override
	public int compareTo( Object other )
	{
		// A non-SortableZipEntry argument throws ClassCastException here.
		SortableZipEntry otherEntry = (SortableZipEntry)other;
		int product = (multiplierB + offsetB) * multiplierB;
		int modulus = modulusB;
		int current = multiplierB;
		// With multiplierB 92, (92 + 1) * 92 = 8556 is even, matching remainderB 0, so neither
		// block runs.
		if ((offsetB + current) * current % modulusB != remainderB) {
			multiplierB = constantSeventeen();
			remainderB = 82;
		}
		if (product % modulus != constantZero()) {
			multiplierB = constantSeventeen();
			remainderB = constantSeventeen();
		}
		return compareNames( otherEntry );
	}
}
