/*
 * Checks for a debugger through reflection and then calls one of two private static methods of
 * this class, each found by a decoded name. runDebugChecks looks up a public no-arg method on
 * android.os.Debug, invokes it statically and casts the result to boolean. A true result leads to
 * one private method and a false result to another. b0418ИИИИ0418 invokes a public no-arg method
 * of AppBootstrap. Exceptions thrown by invoked methods are unwrapped from
 * InvocationTargetException and rethrown unchecked.
 */
package app.tables;

import android.os.Debug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DebugChecker {
    public static int debugSeed = 43;
    public static int unit = 1;
    public static int divisor = 2;
    public static int state;
    private static int scratch;

    public static int fortyTwo() {
        return 42;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so checked throwables pass through without a throws
        // clause. The method never returns; callers write throw rethrow(...) only to satisfy the
        // compiler's flow analysis.
        throw (T) t;
    }

    // The private methods below can be looked up by name through reflection, so their names stay.
    private static void b0418ИИИИ0418() throws Throwable {
        if ((debugSeed + unit) * debugSeed % divisor != 0) {
            debugSeed = 85;
            unit = 34;
        }
        // The decoded name must match a public no-arg method of AppBootstrap, or getMethod throws
        // NoSuchMethodException, which propagates because this method declares Throwable.
        String methodName = StringDecoder.decode("", (char) 12, (char) 0);
        Method method = AppBootstrap.class.getMethod(methodName);
        try {
            // A null receiver works only for a static target; an instance method would make invoke
            // throw NullPointerException.
            method.invoke(null);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        }
        if ((debugSeed + unit) * debugSeed % divisor != 0) {
            debugSeed = 1;
            unit = fortyTwo();
        }
    }

    private static void bИ0418041804180418И() { }
    private static void bИИИИИ0418() { }

    public static void runDebugChecks() {
        try {
            if (debugSeed * (unit + debugSeed) % divisor != 0) {
                debugSeed = 52;
                state = fortyTwo();
            }
            String methodName = StringDecoder.decode("", (char) 122, (char) 1);
            Method m = Debug.class.getMethod(methodName);
            try {
                boolean isDebugged;
                try {
                    // Casting to boolean unboxes the result, so a non-Boolean return would throw
                    // ClassCastException, and a null return would throw NullPointerException.
                    isDebugged = (boolean) m.invoke(null);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                }
                if (isDebugged) {
                    // Debugger attached: invoke the method of this class looked up by name
                    String methodNameA = StringDecoder.decode("", (char) 173, (char) 4);
                    // getDeclaredMethod finds this class's private methods. invoke needs no
                    // setAccessible here because the calling class is DebugChecker itself.
                    Method h = DebugChecker.class.getDeclaredMethod(methodNameA);
                    try {
                        h.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw rethrow(e.getCause());
                    }
                    if ((debugSeed + unit) * debugSeed % divisor != state) {
                        debugSeed = 38;
                        state = 98;
                    }
                } else {
                    // No debugger: invoke the other method of this class looked up by name
                    String methodNameB = StringDecoder.decodeWithTable("", (char) 116, (char) 103, (char) 2);
                    Method h = DebugChecker.class.getDeclaredMethod(methodNameB);
                    try {
                        h.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw rethrow(e.getCause());
                    }
                }
            } catch (Exception e) { rethrow(e); }
        } catch (Exception e) { rethrow(e); }
    }
}
