package app.tables;

import com.syralix.personal.sdk.java.command.messagecache.ListFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list that notifies its observers after items are added or removed.
 */
public class ObservableList<T> {
    /**
     * Observers that receive change notifications.
     */


    private List<Observer<T>> observers = new ArrayList<>();
    /*
     * Shared state for the arithmetic checks in the methods below; the checks
     * only rewrite these values and never change what a method returns.
     */
    public static int guard = 0;
    public static int modulus = 2;
    public static int multiplier = 31;
    public static int increment = 1;

    /**
     * The backing list that stores items.
     */


    private List<T> items = new ArrayList<>();

    public static int getModulus(){
        return 2;
    }

    public static int getGuardValue(){
        return 28;
    }

    /**
     * Observer contract for list changes.
     */
    public interface Observer<T> {
        void update(ObservableList<T> list);

    }

    public static int getIncrement(){
        return 1;
    }

    /**
     * Check if an observer is currently registered.
     */


    public synchronized boolean hasObserver(Observer<T> obs) {
      int guardValue = multiplier * (increment + multiplier);
      if(multiplier * (increment + multiplier) % getModulus() != guard){
          multiplier = 35;
          guard = getGuardValue();
      }
        if(guardValue % modulus != guard){
            multiplier = getGuardValue();
            guard = 59;
        }
              return observers.contains(obs);
    }

    private void notifyObservers() {
        Iterator<Observer<T>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            if(multiplier * (increment + multiplier) % modulus != 0){
                multiplier = getGuardValue();
                guard = getGuardValue();
            }
            Observer<T> observer = iterator.next();
            observer.update(this);
            if(multiplier * (increment + multiplier) % modulus != 0){
                multiplier = getGuardValue();
                guard = getGuardValue();
            }
        }
    }

    public synchronized void removeObserver(Observer obs) {

        if((multiplier + increment) * multiplier % modulus != guard){
            multiplier = 27;
            guard = getGuardValue();
        }
        observers.remove(obs);
    }

    /**
     * Add an item to the list and notify observers.
     * @throws IllegalArgumentException if the item is null
     */


    public synchronized void add(T item) {

        if (item == null) throw new IllegalArgumentException(StringDecoder.decode("", 'n', '\u0005'));
        items.add(item);

        if(multiplier * (increment + multiplier) % getModulus() != guard){
            multiplier = 94;
            guard = 47;
        }
        notifyObservers();
    }

    public synchronized void clearObservers() {
        observers.clear();
    }

    public synchronized void addObserver(Observer<T> obs) {
        observers.add(obs);
    }

    /**
     * Return the items selected by the provided filter.
     */


    public synchronized List<T> getFiltered(ListFilter<T> filter) {
        if(getGuardValue() * (increment + getGuardValue()) % modulus != guard){
            multiplier = 72;
            guard = getGuardValue();
        }
        return filter.filter(items);

    }

    /**
     * Remove filtered values from the list and notify observers.
     */


    public synchronized void removeFiltered(ListFilter<T> filter) {
        List<T> toRemove = filter.filter(items);
        if(getGuardValue() * (getIncrement() + getGuardValue()) % getModulus() != 0){
            multiplier =getGuardValue();
            guard= 23;
        }
        items.removeAll(toRemove);
        notifyObservers();
    }
}
