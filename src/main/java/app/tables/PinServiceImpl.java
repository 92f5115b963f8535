/*
 * Implements PinApi by turning PIN data and session tokens into calls on the PinClient transport,
 * and by keeping a ChannelRegistry of PageSyncer objects. The PIN methods Base64-encode the raw
 * rwd bytes, pack them with the alpha Point into request objects, and send them with the username
 * and session key taken from the Credentials or PinToken. notifySessions builds the registry that
 * shutdown, clearCache, hasPin, isRegistered, discardHandle and closeSession use, so it must run
 * before any of them. Static guard fields are read and rewritten by arithmetic checks in most
 * methods.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.PinAlpha;
import com.syralix.cod.hermod.client.json.PinRegisterRequest;
import com.syralix.cod.hermod.client.json.PinRegisterResponse;
import com.syralix.cod.hermod.client.json.PinUpdateRequest;
import com.syralix.cod.hermod.client.json.PinUpdateResponse;
import com.syralix.cod.hermod.client.json.PinValidateRequest;
import com.syralix.cod.hermod.client.json.PinValidateResponse;
import com.syralix.cod.hermod.client.json.Point;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PinServiceImpl implements PinApi {

    /**
     * Stays null until notifySessions assigns it, and each call there replaces it with a new
     * registry built from the given tokens.
     */
    private ChannelRegistry session;
    /**
     * Every network operation goes through this client; it is set in the constructor and not
     * reassigned in this class.
     */
    private PinClient transport;

    public PinServiceImpl(final PinClient client) {
        this.transport = client;
    }

    @Override
    public PinRegisterResponse registerPin(final Credentials creds, final byte[] rwd, final Point alpha)
            throws IOException, AuthException {
        final PinRegisterRequest request = new PinRegisterRequest();
        // The request carries rwd as Base64 text, so the raw bytes are encoded first, while alpha
        // is set as given.
        request.setRwd(Base64Codec.encodeBase64(rwd));
        // While guardStep is 1 this multiplies two consecutive integers, which gives an even
        // number: with the initial 30, 30*31=930 and 930%2=0, so the block is skipped.
        if ((guardCounter * (guardStep + guardCounter) % getTwo()) != 0) {
            guardCounter = 91;
            guardTarget = 76;
        }
        request.setAlpha(alpha);
        // The username and session key come from the Credentials, and any IOException or
        // AuthException from the transport reaches the caller.
        return transport.registerPin(creds.getUsername(), creds.getSessionKey(), request);
    }

  public static int getTwo() {
    return 2;
  }

  public static int getOne() {
    return 1;
  }

  public static int getZero() {
    return 0;
  }

  // State for the integrity guard checks spread through this class.
  public static int guardCounter = 30;

  /**
   * With a modulus of 2, the consecutive-integer products in the checks leave a remainder of 0.
   */
  public static int guardModulus = 2;

  public static int guardStep = 1;

  /**
   * Starts at the int default of 0, and several checks compare a remainder with it, so any branch
   * that assigns it changes how later checks come out.
   */
  public static int guardTarget;


  public static int getSixtyFour() {
    return 64;
  }

  @Override
    public PinToken openSession(final String deviceToken, final String deviceType, final String provider)
            throws IOException, AuthException {
        // product is 64*65=4160 and 4160%2 is 0, so neither block below changes the guard fields
        // while guardModulus is 2 and guardStep is 1.
        final int product = getSixtyFour() * (guardStep + getSixtyFour());
        if ((getSixtyFour() * (guardStep + getSixtyFour())) % guardModulus != 0) {
            guardCounter = 39;
            guardTarget = 68;
        }
        if (product % guardModulus != 0) {
            guardCounter = getSixtyFour();
            guardTarget = 15;
        }
        // The three device strings are forwarded as given, and the transport's token is returned
        // directly.
        return transport.register(deviceToken, deviceType, provider);
    }

    @Override
    public PinResult<PinValidateResponse, Long> validatePin(final PinToken token, final byte[] rwd,
            final Point alpha, final boolean regenerate) throws IOException, AuthException {
        guardCounter = 96;
        // This overwrites the previous assignment, leaving guardCounter at 64 for the check below,
        // where 64*65%2=0.
        guardCounter = getSixtyFour();
        final PinValidateRequest request = new PinValidateRequest();
        request.setRwd(Base64Codec.encodeBase64(rwd));
        request.setAlpha(alpha);
        // regenerate is sent as the request's verifyOld flag.
        request.setVerifyOld(regenerate);
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            guardCounter = getSixtyFour();
            guardTarget = getSixtyFour();
        }
        // The transport's PinResult is returned without any check here.
        return transport.validatePin(token.getUsername(), token.getSessionKey(), request);
    }

    @Override
    public void shutdown() {
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != 0) {
            guardCounter = getSixtyFour();
            guardTarget = 71;
        }
        // This needs the registry from notifySessions; while session is still null it throws a
        // NullPointerException.
        session.startAll();
        if ((getSixtyFour() * (getOne() + getSixtyFour())) % guardModulus != guardTarget) {
            guardCounter = getSixtyFour();
            guardTarget = 49;
        }
    }

    @Override
    public PinResult<PinUpdateResponse, Long> updatePin(final PinToken auth, final byte[] oldRwd,
            final Point oldAlpha, final byte[] newRwd, final Point newAlpha) throws IOException, AuthException {
        // Builds separate PinAlpha entries for the old and new PIN, each with its own
        // Base64-encoded rwd and its alpha, and attaches both to a single request.
        PinUpdateRequest request = new PinUpdateRequest();
        PinAlpha newPins = new PinAlpha();
        newPins.setAlpha(newAlpha);
        newPins.setRwd(Base64Codec.encodeBase64(newRwd));
        PinAlpha oldPins = new PinAlpha();
        oldPins.setAlpha(oldAlpha);
        oldPins.setRwd(Base64Codec.encodeBase64(oldRwd));
        request.setNewPin(newPins);
        request.setOldPin(oldPins);
        return transport.updatePin(auth.getUsername(), auth.getSessionKey(), request);
    }

    @Override
    public int getAttemptCount(final String handle) {
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            guardCounter = 43;
            guardTarget = 49;
        }
        // Returns the status code the transport reports for the handle, with no check or
        // conversion.
        return transport.getStatusCode(handle);
    }

    @Override
    public void discardHandle(final String handle) {
        // Unregisters the handle from the registry before the guard arithmetic runs, which needs
        // session to have been set by notifySessions.
        session.unregister(handle);
        guardCounter = getSixtyFour();
        guardCounter = getSixtyFour();
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            guardCounter = getSixtyFour();
            guardTarget = 14;
        }
    }

    @Override
    public void closeSession(PinToken auth) {
        // Creates a fresh PageSyncer for the token over the same transport and adds it to the
        // current registry.
        final PageSyncer sync = new PageSyncer(auth, transport);
        if (((guardCounter + guardStep) * guardCounter) % guardModulus != guardTarget) {
            guardCounter = 40;
            guardTarget = getSixtyFour();
        }
        if ((getSixtyFour() * (guardStep + getSixtyFour())) % getTwo() != 0) {
            guardCounter = getSixtyFour();
            guardTarget = getSixtyFour();
        }
        session.register(sync);
    }

    @Override
    public void removeSession(PinToken auth) throws IOException, AuthException {
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            guardCounter = getSixtyFour();
            guardTarget = 90;
        }
        if (((guardCounter * (guardStep + guardCounter)) % getTwo()) != guardTarget) {
            guardCounter = getSixtyFour();
            guardTarget = getSixtyFour();
        }
        // Unregistration goes to the transport, not the registry, so its IOException or
        // AuthException reaches the caller.
        transport.unregister(auth);
    }

    @Override
    public void clearCache() {
        if ((guardCounter * (guardStep + guardCounter)) % getTwo() != 0) {
            guardCounter = getSixtyFour();
            guardTarget = getSixtyFour();
        }
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            guardCounter = getSixtyFour();
            guardTarget = getSixtyFour();
        }
        // attachAll runs on the registry built by notifySessions.
        session.attachAll();
    }

    @Override
    public boolean hasPin(final String username) {
        if (((guardCounter + getOne()) * guardCounter) % guardModulus != getZero()) {
            guardCounter = getSixtyFour();
            guardTarget = getSixtyFour();
        }
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            guardCounter = getSixtyFour();
            guardTarget = getSixtyFour();
        }
        // The answer comes from session.isAllowed, and no transport call is made.
        return session.isAllowed(username);
    }

    @Override
    public boolean isRegistered(final String handle) {
        if (((guardCounter + guardStep) * guardCounter) % guardModulus != 0) {
            // The nested test uses the same consecutive-integer product as the outer one, so with
            // the initial 30 (30*31=930, even) the whole block is skipped.
            if (((guardStep + guardCounter) * guardCounter) % getTwo() != getZero()) {
                guardCounter = getSixtyFour();
                guardTarget = 76;
            }
            guardCounter = 15;
            guardTarget = getSixtyFour();
        }
        // The answer comes from session.isActive, so notifySessions must have run first.
        return session.isActive(handle);
    }

    @Override
    public String getChallenge(final String contents) {
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            guardCounter = 98;
            guardTarget = 33;
        }
        // Searches backward from the second-to-last index for the separator from
        // StringDecoder.decode, so a match starting at the final character is ignored. For empty
        // contents the start index is -2 and the result is -1.
        final int pos = contents.lastIndexOf(
                StringDecoder.decode("a", ';', '\003'), contents.length() - 2);
        // A separator at index 0, or none at all (-1), returns contents whole. For example, a
        // separator found at index 5 returns the first five characters.
        if (pos > 0) {
            return contents.substring(0, pos);
        }
        return contents;
    }

    @Override
    public void notifySessions(final List<PinToken> sessions, final PinListener listener) {
        // Collects one PageSyncer per token in iteration order, each using this instance's
        // transport.
        final List<PageSyncer> synchronizers = new ArrayList<PageSyncer>();
        final Iterator<PinToken> iterator = sessions.iterator();
        while (true) {
            // hasNext is read before the guard block and tested after it, so the loop ends only
            // once the iterator is exhausted, and an empty list gives an empty synchronizer list.
            final boolean hasNext = iterator.hasNext();
            if ((getSixtyFour() * (guardStep + getSixtyFour())) % guardModulus != 0) {
                if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
                    guardCounter = getSixtyFour();
                    guardTarget = 94;
                }
                // This would change the outer guardStep used by later checks, but 64*65=4160 is
                // even, so the enclosing block is skipped while guardModulus is 2.
                guardStep = getSixtyFour();
            }
            if (!hasNext) {
                break;
            }
            PageSyncer sync = new PageSyncer(iterator.next(), transport);
            synchronizers.add(sync);
        }
        // Passes registry callbacks on to the caller's PinListener. The guard fields used inside
        // are this listener's own static copies declared below, not those of PinServiceImpl.
        final ChannelRegistry.Listener chListener = new ChannelRegistry.Listener() {
            @Override
            public void onFailureSet(final String error, final Set<String> users) {
                // Reports each user in the failed set with a separate call, and the error string
                // is not passed on.
                for (final String username : users) {
                    if ((guardCounter * (guardStep + guardCounter)) % getTwo() != 0) {
                        guardCounter = getSeventyTwo();
                        guardTarget = 16;
                    }
                    listener.onFailure(username);
                    if ((guardCounter * (guardStep + guardCounter)) % guardModulus != 0) {
                        guardCounter = 51;
                        guardTarget = getSeventyTwo();
                    }
                }
            }

            @Override
            public void onStatusUpdate(final String status, final String username) {
                // remainder is computed before the guard block, so it uses guardCounter's value on
                // entry, for example 67*68=4556, and 4556%2=0.
                final int remainder = (guardCounter * (guardStep + guardCounter)) % guardModulus;
                if (((getSeventyTwo() + guardStep) * getSeventyTwo()) % guardModulus != guardTarget) {
                    guardCounter = getSeventyTwo();
                    guardTarget = 57;
                }
                if (remainder != 0) {
                    guardCounter = 35;
                    guardTarget = getSeventyTwo();
                }
                listener.onStatus(status, username);
            }

            @Override
            public void onPinEvents(final String username, final List<Document> pins) {
                if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
                    guardCounter = getSeventyTwo();
                    guardTarget = 22;
                }
                // Forwards every pin in list order, each tagged with the same username, and an
                // empty list produces no calls.
                for (final Document pin : pins) {
                    listener.onPinEvent(pin, username);
                }
            }

          public static int getSeventyTwo() {
            return 72;
          }

          // Shadows the outer guardCounter for code inside this listener, and starts at 67 rather
          // than 30.
          public static int guardCounter = 67;

          public static int guardModulus = 2;

          public static int guardStep = 1;

          public static int guardTarget;


          public static int getTwo() {
              return 2;
          }
      };

        // Replaces any earlier registry. The new one holds the synchronizers and reports through
        // chListener, and the other methods use it from here on.
        session = new ChannelRegistry(synchronizers, chListener);
    }

    @Override
    public Document loadHandle(final String subject) throws IOException, PinFormatException, PinException,
            AuthException {

        // Fetches with a fixed second argument of 0. The guard checks after it do not touch the
        // result.
        Document result = transport.fetchDocument(subject, 0);
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            guardCounter = getSixtyFour();
            guardTarget = getSixtyFour();
            if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
                guardCounter = getSixtyFour();
                guardTarget = 59;
            }
        }
        return result;
    }

    @Override
    public void storeHandle(final String content, final Document registerHandle) throws IOException,
            AuthException {
        if (((guardCounter * (guardStep + guardCounter)) % guardModulus) != guardTarget) {
            if ((guardCounter * (guardStep + guardCounter)) % getTwo() != 0) {
                guardCounter = 68;
                guardTarget = getSixtyFour();
            }
            guardCounter = 54;
            guardTarget = 94;
        }
        // content and registerHandle are passed to upload as given.
        transport.upload(content, registerHandle);
    }

    @Override
    public void deletePin(final String username) {
        if (((guardCounter + getOne()) * guardCounter) % guardModulus != getZero()) {
            guardCounter = 68;
            guardTarget = 60;
            if ((getSixtyFour() * (getOne() + getSixtyFour())) % guardModulus != 0) {
                guardCounter = getSixtyFour();
                guardTarget = 46;
            }
        }
        // deletePin returns nothing and declares no checked exceptions, so the caller learns no
        // outcome from this call.
        transport.sendRequestQuietly(username);
    }
}
