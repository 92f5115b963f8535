package app.tables;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mailbox pollers of PinServiceImpl, one PageSyncer per mailbox URL. The registry is the
 * ItemListener of each poller and hands what the pollers find on to its Listener, naming the
 * mailbox by its URL. The pollers start when the registry is made and when one is registered.
 */
public class ChannelRegistry implements ItemListener {

    /** Receives what the pollers find. */
    public interface Listener {
        /** Message URLs that are no longer in the mailbox. */
        void onFailureSet(String mailbox, Set<String> messages);

        /** The mailbox moved to a new location. */
        void onStatusUpdate(String mailbox, String location);

        /** Messages new in the mailbox. */
        void onPinEvents(String mailbox, List<Document> documents);
    }

    private final Map<String, PageSyncer> syncers = new LinkedHashMap<>();
    private final Listener listener;

    public ChannelRegistry(final List<PageSyncer> synchronizers, final Listener listener) {
        this.listener = listener;
        for (PageSyncer sync : synchronizers) {
            register(sync);
        }
    }

    /** Adds a poller and starts it; one already polling the same mailbox is stopped and replaced. */
    public synchronized void register(final PageSyncer sync) {
        PageSyncer old = syncers.put(sync.getUrl(), sync);
        if (old != null && old != sync) {
            old.stop();
        }
        sync.start(this);
    }

    /** Stops the poller of the mailbox and drops it. */
    public synchronized void unregister(final String mailbox) {
        PageSyncer sync = syncers.remove(mailbox);
        if (sync != null) {
            sync.stop();
        }
    }

    /**
     * What PinApi.shutdown calls, on PersonalClient.pause ("Disables subscription updates"): stops
     * every poller. attachAll starts them again.
     */
    public synchronized void startAll() {
        for (PageSyncer sync : syncers.values()) {
            sync.stop();
        }
    }

    /** What PinApi.clearCache calls, on PersonalClient.resume: (re)starts every poller. */
    public synchronized void attachAll() {
        for (PageSyncer sync : syncers.values()) {
            sync.start(this);
        }
    }

    /** Whether a poller for the mailbox is registered and has not given up. */
    public synchronized boolean isAllowed(final String mailbox) {
        PageSyncer sync = syncers.get(mailbox);
        return sync != null && !sync.hasTooManyFailures();
    }

    /** Whether the mailbox's poller reached it on its last fetch. */
    public synchronized boolean isActive(final String mailbox) {
        PageSyncer sync = syncers.get(mailbox);
        return sync != null && sync.isActive();
    }

    @Override
    public void updateTags(final PinToken token, final Set<String> tags) {
        listener.onFailureSet(token.getUsername(), tags);
    }

    @Override
    public void updateLabel(final PinToken token, final String label) {
        listener.onStatusUpdate(token.getUsername(), label);
    }

    @Override
    public void updateItems(final PinToken token, final List<Document> itemList) {
        listener.onPinEvents(token.getUsername(), new ArrayList<>(itemList));
    }
}
