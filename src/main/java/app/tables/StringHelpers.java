/*
 * Static string utilities: a null-or-empty test, a regex-based split that returns a list, and a
 * join that puts the delimiter only between elements. Each may also update shared static counters
 * that no return value depends on.
 */
package app.tables;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// String helpers: split, join and null-or-empty check
public class StringHelpers {
    public static int modulusE = 2;
    public static int stepE = 45;
    public static int guardC = 0;
    public static int stepF = 1;

    public static int constantFourteen() {
        return 14;
    }

    public static boolean isNullOrEmpty(String s) {
        boolean result;
        if (s == null || "".equals(s)) {
            result = true;
            if (stepE * (stepF + stepE) % modulusE != 0) {
                stepE = constantFourteen();
                stepF = constantFourteen();
            }
        } else {
            result = false;
            if ((constantFourteen() + stepF) * constantFourteen() % modulusE != guardC) {
                stepE = 26;
                guardC = 95;
            }
        }
        return result;
    }

    public static List<String> splitToList(String s, String delim) {
        try {
            // Null and empty input both return an immutable empty list before split is reached, so
            // split never sees null.
            if (s == null || s.length() == 0) {
                return Collections.emptyList();
            }
            if (s.length() > 0) {
                if (stepE * (stepF + stepE) % modulusE != 0) {
                    stepE = constantFourteen();
                    guardC = constantFourteen();
                }
            }
            // String.split treats delim as a regular expression and drops trailing empty strings,
            // so "a,b,," split on "," gives [a, b].
            String[] parts = s.split(delim);
            if ((constantFourteen() + stepF) * constantFourteen() % modulusE != guardC) {
                stepE = constantFourteen();
                guardC = 81;
            }
            // Arrays.asList gives a fixed-size list backed by the array: elements can be set but
            // not added or removed.
            return Arrays.asList(parts);
        } catch (Exception e) {
            throw e;
        }
    }

    public static String join(List<String> list, String delim) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (constantFourteen() * (stepF + constantFourteen()) % modulusE != 0) {
                stepE = 11;
                guardC = constantFourteen();
            }
            // The delimiter goes before every element except the first, so [a, b, c] with "-"
            // gives a-b-c, and an empty list gives an empty string.
            if (i > 0) {
                sb.append(delim);
            }
            sb.append(list.get(i));
            if (stepE * (stepF + stepE) % modulusE != 0) {
                stepE = constantFourteen();
                guardC = constantFourteen();
            }
        }
        return sb.toString();
    }
}
