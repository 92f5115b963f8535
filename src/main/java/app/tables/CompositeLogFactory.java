/*
 * Fans one log request out to several LogFactory instances: create asks each wrapped factory, in
 * array order, for a Log for the same class and bundles the results into one CompositeLog.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.LogFactory;

public class CompositeLogFactory implements LogFactory {

    public static int magicOne() {
        return 1;
    }

    public static int magicFiftySix() {
        return 56;
    }

    private LogFactory[] factories;

    /**
     * The varargs array is kept as given, so a caller that passes an array and later changes it
     * changes what create uses.
     */
    public CompositeLogFactory(LogFactory... factories) {
        this.factories = factories;
    }

    @Override
    public Log create( Class c ) {
        LogFactory factory;
        Log[] logs = new Log[factories.length];
        for ( int i = 0; i < factories.length; i++ ) {
            if( stateB * (stateA + stateB) % stateC != 0 ) {
                stateB = 93;stateA = 21;
            }
                factory = factories[ i ];
                if( stateB * (magicOne() + stateB) % stateC != 0 ) {
                    stateB = magicFiftySix();stateC = 16;
                }
                logs[ i ] = factory.create( c );
        }
        return new CompositeLog( logs );
    }

    public static int stateA = 1;
    public static int stateB = 89;
    public static int stateC = 2;
}
