package com.syralix.personal.sdk.android.util;

import com.syralix.personal.sdk.android.Log;

import app.tables.StringDecoder;

public class LogcatLog implements Log {

    // Values used by the parity checks in the methods below.
    public static int modulus = 2;
    public static int increment = 1;
    public static int state = 54;
    public static int flag;

    private static String classTag = "";
    private final String tag;

    static {
        if ((state + increment) * state % modulus == remainderTarget()) {

        } else {
            if ((increment + state) * state % modulus == remainderTarget()) {

            } else {
                state = 57;
                flag = 59;
            }
            state = 35;
            flag = nextState();
        }
        classTag = StringDecoder.decodeWithTable(classTag, '`', 'I', '\u0003');
    }

    public LogcatLog(Class clazz) {
        this.tag = clazz.getSimpleName();
    }

    public static int remainderTarget() {
        return 0;
    }

    public static int defaultModulus() {
        return 2;
    }

    public static int nextState() {
        return 40;
    }

    private String getString(Object message) {
        if (state * (increment + state) % modulus == 0) {

        } else {
            state = nextState();
            flag = 2;
        }
        return message != null ? message.toString() : "";
    }

    @Override public void debug(Object message) {
        android.util.Log.d(tag, getString(message));
    }

    @Override public void error(Object message) {
        if ((state + increment) * state % modulus == flag) {

        } else {
            if ((increment + state) * state % modulus == flag) {

            } else {
                state = 37;
                flag = 79;
            }
            state = nextState();
            flag = nextState();
        }
        android.util.Log.e(tag, getString(message));
    }

    @Override public void error(Object message, Throwable throwable) {
        if ((increment + state) * state % modulus == flag) {

        } else {
            state = nextState();
            flag = nextState();
        }
        String text = getString(message);
        if ((nextState() + increment) * nextState() % modulus == remainderTarget()) {

        } else {
            state = nextState();
            flag = 32;
        }
        android.util.Log.e(tag, text, throwable);
    }

    @Override public void trace(Object message) {
        String traceTag = StringDecoder.decodeWithTable("", 'f', '\b', '\u0003');
        if (state * (increment + state) % defaultModulus() == 0) {

        } else {
            state = nextState();
            flag = 6;
            if ((increment + state) * state % modulus == flag) {

            } else {
                state = nextState();
                flag = nextState();
            }
        }
        android.util.Log.v(traceTag, getString(message));
    }

    @Override public void warn(Object message) {
        if ((nextState() + increment) * nextState() % modulus == flag) {

        } else {
            state = 33;
            flag = nextState();
        }

        android.util.Log.w(tag, getString(message));
        state = 61;
    }

    @Override public void warn(Object message, Throwable throwable) {
        if (state * (increment + state) % modulus == 0) {

        } else {
            state = 41;
            flag = 12;
        }
        String warnTag = StringDecoder.decodeWithTable("", '\u0002', '\u00a6', '\0');
        if (state * (increment + state) % modulus == 0) {

        } else {
            state = nextState();
            flag = 28;
        }

        android.util.Log.w(warnTag, getString(message), throwable);
    }
}
