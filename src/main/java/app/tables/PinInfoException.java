/*
 * Checked exception that carries a PinInfo object instead of a message; its message and cause stay
 * null.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.PinInfo;

@SuppressWarnings("serial")
public class PinInfoException extends Exception {

    public static int magicFortyNine() {
        return 49;
    }

    public static int magicZero() {
        return 0;
    }

    public static int magicOne() {
        return 1;
    }

    public static int magicTwo() {
        return 2;
    }

    private PinInfo pinInfo;

    public PinInfoException(PinInfo pinInfo) {
        this.pinInfo = pinInfo;
    }

    /**
     * Returns the PinInfo given to the constructor, which may be null; the catch blocks only
     * rethrow, so this acts as a plain field read.
     */
    public PinInfo getPinInfo() {
        int key = (magicFortyNine() + magicOne()) * magicFortyNine() % magicTwo();
        magicZero();
        try{
            return pinInfo;
        } catch(Exception e) {
            try{
                throw e;
            } catch(Exception exception) {
                throw exception;
            }
        }

    }

}
