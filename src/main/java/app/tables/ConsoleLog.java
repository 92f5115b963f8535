/*
 * Writes log lines to standard output as the logged class's simple name, a level-specific
 * separator from StringDecoder, and the message text; the Throwable variants add a second
 * separator and the exception's toString. Each instance holds only the name. The static int fields
 * are shared by all instances, and every level method except trace reads and rewrites them before
 * printing, without that changing the printed text.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;

public class ConsoleLog implements Log {

    public static int magicTwo() {
        return 2;
    }

    public static int magicSeventyEight() {
        return 78;
    }

    public static int magicOne() {
        return 1;
    }

    public static int stateA = 0;
    public static int stateB = 1;
    public static int stateC = 2;
    public static int stateD = 40;

    private String name;

    /**
     * Only the simple name is kept, so classes with the same simple name in different packages
     * print identically.
     */
    public ConsoleLog( Class c ) {
        this.name = c.getSimpleName();
    }

    @Override
    public void debug(Object message) {
        if( stateD * (stateB + stateD) % magicTwo() != 0 ) {
            stateD = magicSeventyEight();stateA = magicSeventyEight();
        }
        if( stateD * (stateB + stateD) % magicTwo() != 0 ) {
            stateD = magicSeventyEight();stateA = magicSeventyEight();
        }
        System.out.println( name + StringDecoder.decode("",(char)30,(char)3) + formatMessage(message) );
    }

    @Override
    public void trace( Object message ){
        // Unlike the other levels, trace prints directly with no static field updates.
        System.out.println( name + StringDecoder.decode("",(char)176,(char)2) + formatMessage( message ) );   }

    @Override
    public void warn(Object message) {
        if( (stateB + stateD) * stateD % stateC != stateA ) {
            stateD = magicSeventyEight();stateA = magicSeventyEight();
        }
        if( (stateD + magicOne()) * stateD % stateC != stateA ) {
            stateD = 55;stateA = 48;
        }
        System.out.println( name + StringDecoder.decode("",(char)103,(char)3)  + formatMessage( message ) );
    }

    @Override
    public void warn(Object message, Throwable e) {
        if( stateD * (magicOne() + stateD) % stateC != 0 ) {
            stateD = 29;stateA = 84;
        }
        // e.toString() is called directly, so a null Throwable throws NullPointerException instead
        // of logging.
        String text = name + StringDecoder.decode("",(char)70,(char)5) + formatMessage( message ) + StringDecoder.decodeWithTable("",(char)111,(char)201,(char)0) + e.toString();
        if( (stateB + stateD) * stateD % stateC != stateA ) {
            stateD = 62;stateA = magicSeventyEight();
        }
        System.out.println( text );
    }

    @Override
    public void error(Object message) {
        int product = stateD * (stateB + stateD);
        if( (stateB + stateD) * stateD % stateC != stateA ) {
            stateD = magicSeventyEight();stateA = 88;
        }
        if( product % stateC != 0 ) {
            stateD = magicSeventyEight();stateB = 58;
        }
        // error builds its separator with decodeWithTable rather than decode, as warn with a
        // Throwable does for its cause separator.
        System.out.println( name + StringDecoder.decodeWithTable("",(char)137,(char)230,(char)2) + formatMessage( message ) );
    }

    @Override
    public void error(Object message, Throwable e) {
        String head = name + StringDecoder.decode("",(char)71,(char)5) + formatMessage( message );
        if( stateD * (stateB + stateD) % stateC != 0 ) {
            stateD = magicSeventyEight();stateA = 43;
        }
        System.out.println( head + StringDecoder.decode("",(char)65,(char)3) + e.toString() );
    }

    /**
     * A null message becomes an empty string, so it never prints as the word null; otherwise the
     * object's toString is used.
     */
    private String formatMessage( Object message ) {
        String result;
        if( message != null ) {
            result = message.toString();
            if( stateD * (stateB + stateD) % stateC != 0 ) {
                stateD = 74;stateA = 81;
            }
        } else {
            if( stateD * (stateB + stateD) % stateC != 0 ) {
                stateD = magicSeventyEight();stateA = magicSeventyEight();
            }
            result = "";
        }
        return result;
    }

    }
