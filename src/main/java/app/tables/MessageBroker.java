/*
 * Keeps received messages in an observable list and lets callers block until one matching a filter
 * arrives or a timeout passes. Each wait registers its own observer, which wakes the waiting
 * thread through a private lock on every list update so the filter is checked again. Entries
 * carrying a timestamp are removed by a scheduler once that time passes.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.java.command.messagecache.ListFilter;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageBroker {

    /**
     * Wait budgets in milliseconds: 20000 for await and awaitAny, 30000 for waitForPair.
     */
    private static final long defaultWaitMillis = 20000L;
    private static final long longWaitMillis = 30000L;

    private ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(2);

    private ObservableList<LabeledKind> messageStore = new ObservableList<>();
    private MessageFilterFactory filterFactory = new MessageFilterFactory();

    private static final Log logger;

    static {
        try {
            logger = LogFactoryRegistry.getFactory().create(MessageBroker.class);
        } catch (Exception e) {
            throw e;
        }
    }

    public MessageBroker() {
        ObservableList.Observer<LabeledKind> observer = new ObservableList.Observer<>() {
            // Built once per broker and reused on every update to log each entry the unread filter
            // selects.
            private final ListFilter<LabeledKind> filter = filterFactory.unread();

            @Override
            public void update(ObservableList<LabeledKind> updatedItems) {
                getLogger().debug(StringDecoder.decodeWithTable("", (char) 150, (char) 208, (char) 0));
                for (LabeledKind label : updatedItems.getFiltered(filter)) {
                    getLogger().debug(String.format(StringDecoder.decodeWithTable("", (char) 65, (char) 1, (char) 1), label.getLabel(), label.getKind().toString()));
                }
            }
        };
        messageStore.addObserver(observer);
    }

    public static Log getLogger() {
        return logger;
    }

    /**
     * Takes the lock the waiter sleeps on, so notify is legal and wakes the thread in
     * waitForMatch.
     */
    private static void notifyWaiter(Object lock, ObservableList<LabeledKind> updatedItems) {
        synchronized (lock) {
            logger.debug(StringDecoder.decode("", (char) 67, (char) 1));
            lock.notify();
        }
    }

    // Blocks until a message matching the filter is stored or the timeout runs out.
    private LabeledKind waitForMatch(ListFilter<LabeledKind> filter, Long timeoutMillis) {
        logger.debug(StringDecoder.decode("", (char) 188, (char) 3));

        long startTime = System.currentTimeMillis();
        // Absolute deadline, e.g. 20000 ms started at time T gives T+20000; each retry waits only
        // for what is left.
        long deadline = System.currentTimeMillis() + timeoutMillis;

        Object lock = new Object();
        ObservableList.Observer<LabeledKind> observer =
                (updatedItems) -> notifyWaiter(lock, updatedItems);

        messageStore.addObserver(observer);
        try {
            // Loops only while this wait's observer is still registered; once it is gone the
            // method falls through to null.
            while (messageStore.hasObserver(observer)) {
                // Checked before any waiting, so an already stored match returns at once; with
                // several, the first wins.
                List<LabeledKind> matches = messageStore.getFiltered(filter);
                if (!matches.isEmpty()) {
                    logger.debug(StringDecoder.decode("", (char) 22, (char) 4));
                    messageStore.removeObserver(observer);
                    return matches.get(0);
                }

                logger.debug(StringDecoder.decode("", (char) 32, (char) 2) + (System.currentTimeMillis() - startTime));

                synchronized (lock) {
                    long timeLeft = deadline - System.currentTimeMillis();
                    // Returning here rather than waiting matters because wait(0) would block with
                    // no limit.
                    if (timeLeft <= 0) {
                        messageStore.removeObserver(observer);
                        return null;
                    }
                    // Wakes on notifyWaiter or when timeLeft runs out; either way the loop
                    // rechecks filter and deadline.
                    lock.wait(timeLeft);
                }
            }
        } catch (InterruptedException e) {
            logger.debug(StringDecoder.decodeWithTable("", (char) 229, (char) 35, (char) 2));
            messageStore.removeObserver(observer);
        }
        return null;
    }

    private void removeQuietly(String label) {
        try {
            remove(label);
        } catch (Exception e) {
            throw e;
        }
    }

    // Removes the entry once its timestamp has passed.
    private void scheduleExpiry(BaseKeyEntry entry) {
        if (entry.getTimestamp() == null) {
            return;
        }

        String label = entry.getLabel();
        // The timestamp is read as epoch milliseconds; one 1000 ms past gives -1000, clamped to 0
        // so removal runs at once.
        long delay = entry.getTimestamp() - System.currentTimeMillis();

        if (delay < 0) {
            delay = 0;
        }

        scheduler.schedule(() -> {
            // Removal goes by label through the thread filter, so every entry matching that label
            // goes.
            removeQuietly(label);
        }, delay, TimeUnit.MILLISECONDS);
    }

    public void put(LabeledKind message) {
        messageStore.add(message);
        if (message instanceof BaseKeyEntry) {
            scheduleExpiry((BaseKeyEntry) message);
        }
    }

    public LabeledKind await(String thread) {
        return waitForMatch(filterFactory.forThread(thread), defaultWaitMillis);
    }

    /**
     * Acts on observers, not messages; a waiter whose observer is gone returns null at its next
     * loop check.
     */
    public void clearAll() {
        messageStore.clearObservers();
    }

    public LabeledKind awaitAny() {
        return waitForMatch(filterFactory.unread(), defaultWaitMillis);
    }

    public synchronized LabeledKind findByKey(String keyId) {
        List<LabeledKind> matches = messageStore.getFiltered(filterFactory.forThread(keyId));
        // Duplicates are logged as an error but the first is still returned; no match gives null.
        if (matches.size() > 1) {
            logger.error(StringDecoder.decode("", (char) 66, (char) 0));
        }
        return !matches.isEmpty() ? matches.get(0) : null;
    }

    public void discard(String sender) {
        messageStore.removeFiltered(filterFactory.forSender(sender));
    }

    public void refresh(String name) {
        messageStore.removeFiltered(filterFactory.forName(name));
    }

    public CertBundle waitFor(String certId, long timeoutSeconds) {
        // Seconds become milliseconds, e.g. 5 gives 5000; a timeout's null passes the cast, a
        // match of another type throws ClassCastException.
        return (CertBundle) waitForMatch(filterFactory.forTitle(certId), timeoutSeconds * 1000);
    }

    public void remove(String label) {
        messageStore.removeFiltered(filterFactory.forThread(label));
    }

    public StatusResponse waitForPair(String sender, String content) {
        // Matches sender and content together, with the longer budget.
        return (StatusResponse) waitForMatch(filterFactory.forContent(sender, content), longWaitMillis);
    }

}
