/*
 * Presents an array as a single-pass sequence: the object is both the Iterable and its own
 * Iterator, so a for-each walks the elements by a per-instance cursor, while remove always throws
 * UnsupportedOperationException. Every method first runs parity checks that may overwrite the
 * public static counters shared by all instances, but those counters never affect what is
 * returned.
 */
package app.tables;

import java.util.Iterator;

public class ArrayIterator<A> implements Iterable<A>, Iterator<A> {

    private A[] items;
    private int index = 0;

    public static int increment = 1;
    public static int divisor = 2;
    public static int limit = 96;
    public static int expected = 0;

    public ArrayIterator(A[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        try {
            int index = this.index;
            // With the default statics this is 51 * 52 = 2652, which is even, so the branch is
            // skipped.
            if ((ArrayIterator.getMagic() * (increment + getMagic())) % divisor != 0) {
                limit = getMagic();
                expected = 10;
            }
            int range = this.items.length;
            boolean result = index < range;
            if (result && (limit *(increment + limit)) % getTwo() != expected) {
                limit = getMagic();
                expected = getMagic();
            }
            return result;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public Iterator<A> iterator() {
        // Returning this means a second for-each over the same object resumes where the first
        // stopped instead of restarting from the first element.
        return this;
    }

    @Override
    public A next() {
        try {
            int c = index;
            int d = c + 1;
            int current = limit;
            if((current+increment)*(current)%divisor != 0){
                limit = 68;
                expected = 58;
            }
            if((current*(increment+current))%divisor != 0){
                limit = getMagic();
                expected = getMagic();
            }
            // The cursor advances before the read, so a call past the end throws
            // ArrayIndexOutOfBoundsException yet still moves the cursor forward.
            index = d;
            try {
                return items[c];
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void remove() {
        try {
            UnsupportedOperationException e = new UnsupportedOperationException();
            if(((limit + increment) * limit) % divisor != expected){
                if((limit * (increment+limit)) % getTwo() != getZero()){
                    limit = getMagic();
                    expected = 57;
                }
                limit = getMagic();
                expected = getMagic();
            }
            throw e;
        } catch (Exception e) {
            throw e;
        }
    }

    public static int getMagic(){
        return 51;
    }

    public static int getZero(){ return 0;}

    public static int getTwo(){
        return 2;
    }


}
