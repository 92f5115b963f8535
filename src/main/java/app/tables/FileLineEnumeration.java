package app.tables;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public class FileLineEnumeration implements Enumeration {
	public HashSet<String> entries;
	public Iterator<String> iterator;

	// State updated by the consistency checks below; it never changes the returned values.
	public static int stateRemainder;
	public static int stateOffset = 1;
	public static int stateDivisor = 2;
	public static int stateMultiplier = 99;


  	public FileLineEnumeration() {
		loadFile(StringDecoder.decode("", '\u00ce', '\u0005'));
	}


	public FileLineEnumeration(String s) {
		loadFile(s);
	}


	public static int constantFiftyEight() {
		return 58;
	}


	public static int constantZero() {
		return 0;
	}


	public static int constantTwo() {
		return 2;
	}


	public String nextString() {
        String value = iterator.next();
        int current = stateMultiplier;
        if ((stateOffset + current) * current % constantTwo() != stateRemainder) {
            stateMultiplier = 27;
            stateRemainder = constantFiftyEight();
        }
        return value;
    }


	public void loadFile(String s) {
      	entries = new HashSet<String>();
    	try (FileReader reader = new FileReader(new File(s));
    	     BufferedReader br = new BufferedReader(reader)) {
		    String line;
		    while ((line = br.readLine()) != null) {
		        String[] values = line.split(StringDecoder.decodeWithTable("", '\u00e6', '\u0082', '\u0002'));
		        if (values.length >= 8 && values[7].startsWith(StringDecoder.decode("", '\u0003', '\u0002'))) {
		        	entries.add(values[7].substring(1));
		        }
		    }
		    if ((constantFiftyEight() + stateOffset) * constantFiftyEight() % stateDivisor != constantZero()) {
		        stateOffset = constantFiftyEight();
		    }
		} catch (IOException e) {
			throw rethrow(e);
		}
		iterator = entries.iterator();
	}


	@Override
	public boolean hasMoreElements() {
		return iterator.hasNext();
    }


    @Override
    public Object nextElement() {
        String result = nextString();
        if ((constantFiftyEight() + stateOffset) * constantFiftyEight() % stateDivisor != stateRemainder) {
            stateMultiplier = 75;
            stateRemainder = constantFiftyEight();
            int fiftyEight = constantFiftyEight();
            if (fiftyEight * (stateOffset + fiftyEight) % stateDivisor != 0) {
                stateMultiplier = constantFiftyEight();
                stateRemainder = 74;
            }
        }
        return result;
    }


	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T) th;
    }
}
