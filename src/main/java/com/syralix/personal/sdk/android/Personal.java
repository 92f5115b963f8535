package com.syralix.personal.sdk.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.syralix.personal.sdk.android.util.LogcatLogFactory;

import app.tables.AppBootstrap;
import app.tables.CacheLogFactory;
import app.tables.CardRepository;
import app.tables.CertificateManager;
import app.tables.SyncService;
import app.tables.EciesEngine;
import app.tables.LogFactoryRegistry;
import app.tables.MessageHasher;
import app.tables.MessageSync;
import app.tables.OtpClient;
import app.tables.OtpManager;
import app.tables.PersonalClientImpl;
import app.tables.PinnedTrustStore;
import app.tables.SecureChannel;
import app.tables.SecureStore2;
import app.tables.StringDecoder;
import app.tables.AsyncRequestRunner;
import app.tables.KeyCodec;
import app.tables.KeyManager;
import app.tables.UriRequestParser;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.util.List;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Entry point of the Personal SDK.
 */
public class Personal {

  private static String NOT_INITIALIZED = "";
  static {
    NOT_INITIALIZED = StringDecoder.decodeWithTable(NOT_INITIALIZED, '\u00be', 'd', '\0');
  }

  /**
   * True if {@code Personal.setUp} has been called. The client getters can only be called if
   * {@code initialized} is true.
   */
  private static boolean initialized = false;

  private static final Log LOG = LogFactoryRegistry.getFactory().create(Personal.class);

  private static PersonalClient personalClient;
  private static LogClient logClient;
  private static PersonalOTPClient personalOTPClient;

  /**
   * Initializes the SDK. Only the first invocation will have an effect, subsequent invocations
   * will be ignored.
   *
   * @param application the Application.
   * @param pinnedCertificates the list of certificates to pin.
   * @param loggingFactory an optional object to pass logging to in debuggable builds, or null to
   *     log to Android LogCat.
   */
  public static void setUp(
      Application application,
      List<PinnedCertificate> pinnedCertificates,
      LogFactory loggingFactory) {
    if (initialized) {
      LOG.debug(StringDecoder.decode("", 'V', '\u0005'));
      return;
    }

    Provider securityProvider = new BouncyCastleProvider();
    Security.addProvider(securityProvider);

    initializeAndroidLogging(application, loggingFactory);
    initializePersonalClients(application, pinnedCertificates, securityProvider);

    initialized = true;
  }

  /**
   * Exposes the error logs kept by the given cache.
   */
  private static LogClient createLogClient(final CacheLogFactory cacheLogFactory) {
    return new LogClient() {
      @Override
      public void clearErrorLogs() {
        cacheLogFactory.clearLines();
      }

      @Override
      public String getErrorLogs() {
        StringBuffer buffer = new StringBuffer();
        for (String line : cacheLogFactory.getLines()) {
          buffer.append(line);
          buffer.append('\n');
        }
        return buffer.toString();
      }
    };
  }

  private static void initializeAndroidLogging(Application application, LogFactory loggingFactory) {
    try {
      CacheLogFactory cacheLogFactory = new CacheLogFactory(application);
      LogClient logClient = createLogClient(cacheLogFactory);
      Personal.logClient = logClient;
      if (isDebuggable(application)) {
        LogFactoryRegistry.setFactories(
                loggingFactory == null ? new LogcatLogFactory() : loggingFactory,
                cacheLogFactory);
      } else {
        LogFactoryRegistry.setFactories(cacheLogFactory);
      }
    } catch (IOException error) {
      LOG.warn(StringDecoder.decodeWithTable("", '\u00f7', 'y', '\u0001'));
    }
  }

  private static void initializePersonalClients(
      Application application, List<PinnedCertificate> pinnedCertificates, Provider securityProvider
  ) {
    try {

      KeyCodec account = new KeyCodec(securityProvider);

      CardRepository cardRepository = new CardRepository(application);
      SecureStore2 secureStore2 = new SecureStore2(cardRepository, account);

      AppBootstrap appBootstrap = new AppBootstrap(application);

      AsyncRequestRunner requestRunner = new AsyncRequestRunner(appBootstrap);

      PinnedTrustStore pinnedTrustStore = new PinnedTrustStore(pinnedCertificates);

      MessageHasher hasher = new MessageHasher(securityProvider);

      SyncService clientContext = new SecureChannel(
              pinnedTrustStore,
              new EciesEngine(hasher),
              hasher)
              .openSession();

      CertificateManager certificateManager = new CertificateManager(
              new MessageSync(
              cardRepository,
              account),
              account,
              clientContext);

      KeyManager keyManager = new KeyManager(hasher, certificateManager);

      personalClient = new PersonalClientImpl(requestRunner, appBootstrap, certificateManager, keyManager);
      OtpClient otpClient = new OtpClient(
          new OtpManager(
              secureStore2,
              new UriRequestParser(),
              securityProvider),
          appBootstrap,
          requestRunner);

      personalOTPClient = otpClient;
    } catch (
        NoSuchAlgorithmException | KeyManagementException | CertificateException
            | KeyStoreException | IOException error) {
      LOG.error(StringDecoder.decode("", 'a', '\u0004'), error);
      throw new SecurityException(StringDecoder.decode("", '\t', '\u0001'), error);
    }
  }

  /**
   * Returns a PersonalClient.
   *
   * @return an object that implements the complete set of operations of the SDK.
   */
  public static PersonalClient getPersonalClient() {
    if (!initialized) {
      throw new IllegalStateException(StringDecoder.decodeWithTable("", '\n', '\u00ba', '\u0003'));
    }
    return personalClient;
  }

  /**
   * Returns a LogClient.
   *
   * @return an object to retrieve logs.
   */
  public static LogClient getLogClient() {
    if (!initialized) {
      throw new IllegalStateException(StringDecoder.decode("", 'e', '\u0003'));
    }
    return logClient;
  }

  /**
   * Returns the OTP client.
   *
   * @return an object that implements the OTP operations of the SDK.
   */
  public static PersonalOTPClient getOtpClient() {
    if (!initialized) {
      throw new IllegalStateException(StringDecoder.decode("", '\u00c3', '\u0004'));
    }
    return personalOTPClient;
  }

  public static VersionInfo getVersionInfo() {
    String rounded = StringDecoder.decode("", '\u00a8', '\0');
    String commit = StringDecoder.decode("", '\u008b', '\u0005');
    return new VersionInfo(rounded, commit);
  }

  private static boolean isDebuggable(Context context) {
    int flags = context.getApplicationInfo().flags;
    return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
