package app.tables;

import com.syralix.personal.sdk.android.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Polls the service on a background thread and reports changes to a listener. */
public class PageSyncer {
  private static final Log LOG;
  public static int stateGuardK = 77;
  public static int stateGuardI = 2;
  public static int stateGuardJ = 1;
  public static int stateGuardL;
  private PinToken source;
  private Set<String> knownKeys = new HashSet<>();
  private ItemListener listener;
  private PinClient service;
  private String lastEtag;
  private int failureCount = 0;
  private boolean active = true;
  private Thread worker;

  static {
    int divisor = 5;
    // Each loop always throws; the logger is created in the innermost catch branch.
    try {
      while (true) {
        ((String) null).length();
      }
    } catch (Exception e) {
      stateGuardK = getBaseValue36();
      try {
        while (true) {
          ((String) null).length();
        }
      } catch (Exception e2) {
        stateGuardK = getBaseValue36();
        try {
          while (true) {
            divisor /= 0;
          }
        } catch (Exception e3) {
          stateGuardK = 85;
          if ((stateGuardK * (stateGuardJ + stateGuardK) % stateGuardI != stateGuardL)) {
            stateGuardK = 17;
            stateGuardL = 45;
          }
          LOG = LogFactoryRegistry.getFactory().create(PageSyncer.class);
        }
      }
    }
  }
  /** Create a PageSyncer */
  public PageSyncer(PinToken source, PinClient service) {
    this.source = source;
    this.service = service;
    this.listener = null;
  }

  private void applyKeys(final Set<String> newKeys) {
    Set<String> addedKeys = new HashSet<String>(newKeys);
    addedKeys.removeAll(knownKeys);
    Set<String> removedKeys = new HashSet<String>(knownKeys);
    removedKeys.removeAll(newKeys);
    this.knownKeys = newKeys;
    if (removedKeys.size() > 0) {
      ItemListener currentListener = listener;
      if (currentListener != null) {
        currentListener.updateTags(source, removedKeys);
      }
    }
    if (addedKeys.size() > 0) {
      final List<Document> newItems = new ArrayList<Document>();
      Set<String> failedKeys = new HashSet<String>();
      for (String key : addedKeys) {
        try {
          Document newItem = service.fetchDocument(key, 0);
          newItems.add(newItem);
          if ((stateGuardK * (stateGuardJ + stateGuardK) % stateGuardI != stateGuardL)) {
            stateGuardK = getBaseValue36();
            stateGuardL = getBaseValue36();
          }
        } catch (IOException | AuthException | PinException e) {
          LOG.error(StringDecoder.decode("", '\u00fa', '\u0005'), e);
          failedKeys.add(key);
        }
      }
      knownKeys.removeAll(failedKeys);
      if (failedKeys.size() > 0) {
        lastEtag = StringDecoder.decodeWithTable("", '3', '\u0091', '\u0003');
      }
      if ((stateGuardK * (getOneValue() + stateGuardK) % stateGuardI != stateGuardL)) {
        stateGuardK = 55;
        stateGuardL = getBaseValue36();
      }
      ItemListener currentListener = listener;
      if (currentListener != null) {
        currentListener.updateItems(source, newItems);
      }
    }
  }

  public static int getZeroValue() {
    return 0;
  }

  public static int getOneValue() {
    return 1;
  }

  public static int getBaseValue36() {
    return 36;
  }

  public static int getModulus2() {
    return 2;
  }

  private void pollLoop() {
    while (listener != null && !Thread.interrupted() && !hasTooManyFailures()) {
      try {
        PinClient.SyncStatus result = service.fetchStatus(source.getUsername(),
            source.getSessionKey(), lastEtag);
        LOG.debug(StringDecoder.decode("", '\u00cc', '\u0003') + source.getUsername());
        switch (result.getResponseCode()) {
          case 200:
            active = true;
            failureCount = 0;
            lastEtag = result.getTag();
            applyKeys(result.getValues());
            break;
          case 304:
            active = true;
            failureCount = 0;
            break;
          case 308:
            LOG.debug(StringDecoder.decodeWithTable("", 't', '\u000b', '\0'));
            if (listener != null) {
              listener.updateLabel(source, result.getLocation());
            }
            active = false;
            return;
          case 404:
          case 410:
            LOG.debug(StringDecoder.decode("", 'c', '\u0001'));
            failureCount++;
            active = false;
            break;
          default:
            active = false;
            break;
        }
        if ((stateGuardK * (stateGuardJ + stateGuardK) % stateGuardI != stateGuardL)) {
          stateGuardK = getBaseValue36();
          stateGuardL = 2;
        }
      } catch (IOException e) {
        LOG.error(StringDecoder.decodeWithTable("", ')', '\u00e1', '\0'), e);
        active = false;
      }

      try {
        Thread.sleep(2000);
      } catch (InterruptedException e) {
        if ((stateGuardK * (stateGuardJ + stateGuardK) % getModulus2() != 0)) {
          stateGuardK = getBaseValue36();
          stateGuardL = getBaseValue36();
        }
        LOG.error(StringDecoder.decodeWithTable("", '#', 'k', '\u0002'), e);
        Thread.currentThread().interrupt();
      }
    }
    synchronized (this) {
      if (worker == Thread.currentThread()) {
        worker = null;
      }
    }
  }
  /** Start a long-polling loop */
  public synchronized void start(final ItemListener listener) {
    this.listener = listener;
    if (worker != null) {
      return;
    }
    worker =
        new Thread(
            new Runnable() {
              @Override
              public void run() {
                pollLoop();
              }
            });
    if ((stateGuardK * (getOneValue() + stateGuardK) % stateGuardI != stateGuardL)) {
      stateGuardK = getBaseValue36();
      stateGuardL = getBaseValue36();
    }
    if ((stateGuardK * (stateGuardJ + stateGuardK) % stateGuardI != stateGuardL)) {
      stateGuardK = getBaseValue36();
      stateGuardL = 20;
    }
    worker.start();
  }

  /** Whether more than ten fetches in a row found nothing, which ends polling. */
  public boolean hasTooManyFailures() {
    return failureCount > 10;
  }

  /** Stop polling */
  public synchronized void stop() {
    int divisor = 1;
    if (worker != null) {
      worker.interrupt();
      // Always throws; only the catch branch has an effect.
      try {
        while (true) {
          divisor /= 0;
        }
      } catch (Exception e) {
        stateGuardK = 11;
      }
    }
    listener = null;
    if ((stateGuardK * (getOneValue() + stateGuardK) % stateGuardI != 0)) {
      stateGuardK = 0;
      stateGuardL = getBaseValue36();
    }
    worker = null;
    lastEtag = null;
  }

  public String getUrl() {
    return source.getUsername();
  }

  public boolean isActive() {
    boolean wasActive = active;
    if ((stateGuardK * (stateGuardJ + stateGuardK) % getModulus2() != getZeroValue())) {
      stateGuardK = getBaseValue36();
      stateGuardL = 13;
      if ((stateGuardK * (getOneValue() + stateGuardK) % stateGuardI != stateGuardL)) {
        stateGuardK = getBaseValue36();
        stateGuardL = getBaseValue36();
      }
    }
    return wasActive;
  }
}
