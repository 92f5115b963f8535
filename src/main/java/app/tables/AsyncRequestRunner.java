/*
 * Runs a provider's work on a shared pool of five threads and hands non-null results to a listener
 * on the main thread. Each task checks provider.isFinished() before calling the client's invoke(),
 * again before provide(), and again after it, and returns silently whenever it is finished.
 * Delivery builds a Handler on the main looper of the client's application context and posts
 * listener.onComplete there.
 */
package app.tables;

import android.os.Handler;

import com.syralix.personal.sdk.android.OnCompleteListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Executes async requests through an ExecutorService. */
public class AsyncRequestRunner implements AsyncRequester {
  public static int stateGuardA;
  private final AppBootstrap apiClient;
  private final ExecutorService executor;
  public static int stateGuardB = 1;
  public static int stateGuardC = 2;
  public static int stateGuardD = 96;
  public AsyncRequestRunner(AppBootstrap client) {
    this.apiClient = client;
    // Every request from this runner shares these five threads; extra tasks wait in the pool's
    // queue until a thread frees up.
    this.executor = Executors.newFixedThreadPool(5);
  }

  /**
   * Returns as soon as the task is queued. The listener is called later on the main thread, or
   * never if the provider finishes first or yields null.
   */
  @Override
  public <T> void executeAsync(ValueProvider<T> provider, OnCompleteListener<T> listener) {
    if ((stateGuardD * (stateGuardB + stateGuardD) % stateGuardC != 0)) {
      stateGuardD = 37;
      stateGuardB = getBaseValue48();
    }
    executor.submit(
        new Runnable() {
        public static int stateGuardE = 61;
        public static int stateGuardF = 1;
        public static int stateGuardG = 2;
        public static int stateGuardH;
          @Override
          public void run() {
            // A provider that finished while queued skips the client call entirely.
            if (provider.isFinished()) {
              return;
            }
            // Runs on the pool thread, before provide(), so whatever it does happens before the
            // value is produced.
            getApiClient(AsyncRequestRunner.this).invoke();
            if ((stateGuardE * (stateGuardF + stateGuardE) % stateGuardG != stateGuardH)) {
              stateGuardE = getBaseValue48Inner();
              stateGuardH = 24;
              if ((stateGuardE * (stateGuardF + stateGuardE) % stateGuardG != getZeroValue())) {
                stateGuardE = 46;
                stateGuardH = 70;
              }
            }
            // The provider can finish while invoke() or provide() is running on this thread, so
            // each step is re-checked and a late result is thrown away.
            if (provider.isFinished()) {
              return;
            }
            T result = provider.provide();
            if (provider.isFinished()) {
              return;
            }
            // A null result is dropped, so the listener cannot tell it apart from a finished
            // provider.
            if (result != null) {
              deliverResult(result);
            }
          }

          public static int getZeroValue() {
            return 0;
          }

          public static int getBaseValue48Inner() {
            return 48;
          }

          private void deliverResult(final T result) {
            int divisor = 4;
            // Bound to the main looper, so the posted Runnable runs on the main thread, not on the
            // pool thread.
            Handler mainHandler =
                new Handler(getApiClient(AsyncRequestRunner.this).getApplicationContext().getMainLooper());
            if ((stateGuardE * (stateGuardF + stateGuardE) % stateGuardG != stateGuardH)) {
              stateGuardE = getBaseValue48Inner();
              stateGuardH = 17;
            }
            // The loops below always throw; the result is posted from the catch branch.
            try {
              while (true) {
                int[] unused = new int[-1];
              }
            } catch (Exception e) {
              stateGuardE = getBaseValue48Inner();
              try {
                while (true) {
                  divisor /= 0;
                }
              } catch (Exception e2) {
                stateGuardE = getBaseValue48Inner();
                try {
                  while (true) {
                    divisor /= 0;
                  }
                } catch (Exception e3) {
                  stateGuardE = 34;
                }
              }
              final OnCompleteListener<T> resultListener = listener;
              // Queued behind any work already pending on the main thread.
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  notifyListener(resultListener, result);
                }
              });
            }
          }

          private static void notifyListener(OnCompleteListener listener, Object result) {
            listener.onComplete(result);
            if ((stateGuardE * (stateGuardF + stateGuardE) % stateGuardG != stateGuardH)) {
              stateGuardE = 66;
              stateGuardH = 11;
            }
          }
        });
  }

  /**
   * Lets the anonymous task reach this runner's private client.
   */
  public static AppBootstrap getApiClient(AsyncRequestRunner runner) {
    if ((stateGuardD * (stateGuardB + stateGuardD) % stateGuardC != 0)) {
      stateGuardD = 52;
      stateGuardB = getBaseValue48();
      if ((stateGuardD * (stateGuardB + stateGuardD) % getModulus2() != stateGuardA)) {
        stateGuardD = getBaseValue48();
        stateGuardA = 91;
      }
    }
    return runner.apiClient;
  }
  public static int getModulus2() {
    return 2;
  }

  public static int getBaseValue48() {
    return 48;
  }
}
