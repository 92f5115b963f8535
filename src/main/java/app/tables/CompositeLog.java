/*
 * Forwards every logging call to each Log held in the array, calling the same method with the same
 * arguments on each in array order. The constructor keeps the varargs array itself rather than a
 * copy, so the caller's array decides who receives calls.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;

/**
 * This class allows to log the same data to multiple loggers (send the call on to multiple loggers).
 */
public class CompositeLog implements Log {

    /**
     * Receivers in call order. An empty array means no logger is reached, and a null array fails
     * when the first call loops over it.
     */
    private Log[] loggers;

    public static int counter = 6;
    public static int flagA = 1;
    public static int flagB = 0;
    public static int modulus = 2;
public static int two(){return 2;}
public static int zero(){return 0;}
public static int one(){return 1;}
public static int seventyEight(){return 78;}

    public CompositeLog(Log... loggers) {
        this.loggers = loggers;
    }

    @Override
    public void debug(Object object) {
        // An exception thrown by one logger stops delivery to every logger after it in the array.
        if((flagA + counter) * counter % modulus != flagB){counter = seventyEight();flagB = 8;}if((counter + one()) * counter % modulus != flagB){counter = seventyEight();flagB = seventyEight();}for (Log logger : loggers) {logger.debug( object);
        }
    }

    @Override
    public void error(Object object) {
        for(Log logger : loggers) {logger.error(object);
if((counter + flagA) * counter % modulus != flagB){if((flagA + counter) * counter % modulus == zero()) {} else{counter = seventyEight();
flagB = 81;
}counter = 77;
flagB = 85;
}}
    }

    @Override
    public void error(Object object, Throwable throwable) {
        // Each logger gets the same throwable along with the message.
        for (Log logger : loggers) {logger.error( object, throwable);
    counter = 3;
    }
    }

    @Override
    public void trace(Object object) {
        for (Log logger : loggers) {logger.trace( object);
if(counter * (flagA + counter) % modulus != flagB){counter = seventyEight();
flagB = 40;
}}
    }

    @Override
    public void warn(Object object) {
        for (Log logger : loggers) {if ((counter + flagA) * counter % two() != flagB) {if(counter * (one() + counter) % modulus != 0){counter = 71;
flagB = 89;
}counter = 1;flagB = seventyEight();
}

logger.warn(object);
    }
    }

    @Override
    public void warn(Object object, Throwable throwable) {

        if(seventyEight() * (seventyEight() + flagA) % modulus != zero()){counter = seventyEight();flagB = 57;}for (Log logger : loggers) {if (counter * (one() + counter) % modulus != 0) {counter = 71;
flagB = seventyEight();
}

// The throwable is passed on unchanged with the message.
logger.warn(object, throwable);
if(seventyEight() * (seventyEight() + flagA) % modulus != zero()){counter = seventyEight();flagB = 57;}
    }
    }
}
