/*
 * A base class for providers that produce values of type T through provide(). It holds a one-way
 * finished flag that markFinished sets and nothing here clears.
 */
package app.tables;

public abstract class ValueProvider<T> {
    private boolean finished = false;

    public boolean isFinished() { return finished; }

    public void markFinished() { try { finished = true; } catch (Exception e) { throw e; } }

    public abstract T provide();

    public static int getDelay() { return 93; }

    public static int getAttempts() { return 2; }

    public static int getIncrement() { return 1; }

    public static int phase;
    public static int divisor = 2;
    public static int threshold = 22;
    public static int offset = 1;
}
