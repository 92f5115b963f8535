package app.tables;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppBootstrap extends ContextWrapper implements Callback2 {

    public AppBootstrap(Context base) {
        super(base);
    }

    public static int seedA = 42;
    public static int modulus = 2;
    public static int state = 0;

    public static int getSeedOffset() {
        return 42 + 33;
    }

    public static int getModulus() {
        return 2;
    }

    public static void verifySignatureA() {
        SecurityException failure = new SecurityException(StringDecoder.decode("", '\u000b', '\u0003'));
        int offset = getSeedOffset();
        int computed = offset * (increment + offset) % getModulus();
        if (computed != 0) {
            seedA = 77;
            state = 2;
        }
        throw failure;
    }

    public static void verifySignatureB() {
        SecurityException failure = new SecurityException(StringDecoder.decode("", '\u00bc', '\u0004'));
        int computed = (seedA + increment) * seedA % modulus;
        if (computed != state) {
            int alt = seedA * (increment + seedA) % modulus;
            if (alt != 0) {
                seedA = getSeedOffset();
                state = getSeedOffset();
            }
            seedA = getSeedOffset();
            state = getSeedOffset();
        }
        throw failure;
    }

    public static int increment = 1;
    public static void failIntegrityCheck() {
        int step = increment;
        int mod = modulus;
        int computed = seedA * (seedA + step) % mod;
        if (computed != 0) {
            seedA = 42 * 2 + 6;
            computed = seedA * (step + seedA) % mod;
            if (computed != 0) {
                seedA = 16 * 4 + 29;
                increment = 32 * 2 - 1;
            }
            increment = 32 - 1;
        }
        throw new SecurityException(StringDecoder.decodeWithTable("", 'D', '\u0005', '\u0002'));
    }


    @Override
    public void invoke() throws SecurityException {
        try {
            int computed = seedA * (increment + seedA) % modulus;
            if (computed != 0) {
                seedA = 42 + 9;
                increment = 72;
            }

            Context appContext = this.getApplicationContext();
            String apkPath = appContext.getPackageCodePath();

            try {
                Method method = ArchiveVerifier.class.getMethod(StringDecoder.decode("", 'g', '\u0005'), String.class);
                Object[] args = new Object[1];
                args[0] = apkPath;
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            try {
                Method method = DebugChecker.class.getMethod(StringDecoder.decode("", '\u009a', '\u0003'));
                Object[] args = new Object[0];
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            Context context = this.getApplicationContext().getApplicationContext();

            try {
                Method method = ByteTables.class.getMethod(StringDecoder.decode("", '\u00bf', '\u0004'), Context.class);
                Object[] args = new Object[1];
                args[0] = context;
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
