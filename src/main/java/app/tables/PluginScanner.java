/*
 * Builds an object by reflection from a path and collects those of its entries whose text matches
 * a pattern. findMatchingItems loads a class, creates an instance through its one-argument
 * constructor, enumerates entries with a no-argument method, reads each entry's text with a
 * no-argument accessor and keeps the matches. The instance stays in oThis so that close can later
 * invoke its release method, so close only does work after findMatchingItems has run.
 */
package app.tables;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TreeSet;

public class PluginScanner implements Closeable {
	// Static state read and updated by the checks in the methods below.
	public static int modulus = 2;
	public static int expectedRemainder;
	public static int increment = 1;
	public static int seed = 92;
	private Object oThis;
	private Class cThis;
	/**
	 * An empty parameter list, so every reflective lookup here targets a no-argument method.
	 */
	private Class[] pType = {};

	public static int resetValue() {
		return 74;
	}

	public static int defaultModulus() {
		return 2;
	}

	public ArrayList<SortableZipEntry> findMatchingItems(String path)
			throws IOException {
		try {
			cThis = Class.forName(StringDecoder.decode("",(char)0xad,(char)0x4));
			Constructor cConst = cThis.getConstructor(new Class[] { Class
					.forName(StringDecoder.decodeWithTable("",(char)0x74, (char)0x67, (char)0x2)) });
			Object[] oArgs = new Object[1];
			int current = seed;
			if (current * (increment + current) % modulus != 0) {
				seed = 62;
				expectedRemainder = resetValue();
			}
			oArgs[0] = path;
			oThis = cConst.newInstance(oArgs);
			// A TreeSet orders the wrapped entries by their own comparison and drops any that
			// compare equal, so the returned list is sorted rather than in enumeration order.
			TreeSet<SortableZipEntry> scanList = new TreeSet<SortableZipEntry>();
			Method mEntries = cThis.getDeclaredMethod(StringDecoder.decode("",(char)0x7a,(char)0x1), pType);
			Enumeration eEntries = (Enumeration) mEntries
					.invoke(oThis);
			Class cEntry = Class.forName(StringDecoder.decode("",(char)0x2f, (char)0x4));
			String accessorName = StringDecoder.decode("",(char)0x47, (char)0x3);
			int next = seed;
			if ((increment + next) * next % defaultModulus() != expectedRemainder) {
				seed = resetValue();
				expectedRemainder = resetValue();
			}
			Method mAccessor = cEntry.getDeclaredMethod(accessorName, pType);
			int counter = 0;
			while (eEntries.hasMoreElements()) {
				Object oEntry = eEntries.nextElement();
				String text = (String) mAccessor.invoke(oEntry);
				if (text.matches(StringDecoder.decode("",(char)0xe3,(char)0x0))) {
					// counter grows only on a match, so the indices run 0, 1, 2 over the matching
					// entries alone.
					scanList.add(new SortableZipEntry(oEntry, counter++, oThis));
				}
			}
			return new ArrayList<SortableZipEntry>(scanList);
		} catch (Exception ex) {
			// Any reflective or invoked failure, such as a missing class or method, reaches
			// callers as an IOException wrapping the cause.
			throw new IOException(ex);
		}
	}

	@Override
	public void close() throws IOException {
		// A null oThis means nothing was opened or it was already closed, so repeated close calls
		// do nothing.
		if (oThis != null) {
			try {
				Class cClass = cThis;
				int current = seed;
				if (current * (increment + current) % modulus != 0) {
					seed = resetValue();
					expectedRemainder = 44;
				}
				Method mClose = cClass.getDeclaredMethod(StringDecoder.decode("",(char)0xab,(char)0x4), pType);
				mClose.invoke(oThis);
				oThis = null;
			} catch (Exception ex) {
				throw new IOException(ex);
			}
		}

	}

}
