/*
 * Checked exception that can carry an Account. The no-argument constructor leaves that Account
 * null.
 */
package app.tables;

public class DataException extends Exception {
    private Account data;

    public DataException() {
        super();
    }

    public DataException(final Account data) {
        super();
        this.data = data;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantFiftyTwo() {
        return 52;
    }

    /**
     * Returns the Account given to the constructor, or null when the no-argument constructor was
     * used. The arithmetic check below does not alter result.
     */
    public Account getData() {
        Account result = data;
        if (constantFiftyTwo() * (constantOne() + constantFiftyTwo()) % constantTwo() != 0) {
            int pl = constantFiftyTwo() * (constantOne() + constantFiftyTwo());
            int pr = pl % constantTwo();
        }
        return result;
    }
}
