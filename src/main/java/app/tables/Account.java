/*
 * Holds one account's identity, server endpoints, credentials, limits, timestamps, entry list,
 * payload and card-back protection setting, built either from a Profile plus a user id or from a
 * MessageProvRequestProfile plus an entry list. Both factories stamp createdAt with the current
 * clock, mark the account active and set expiresAt to 0, but fill different fields: the Profile
 * path sets credentials and a limit of 10, while the request path sets the URLs, the protection
 * and a limit of -1. Accessors and setters read or write single fields. Most of them also run
 * checks on the static guard fields, which change only those statics and never the value a method
 * returns.
 */
package app.tables;

import androidx.annotation.Nullable;

import com.syralix.cod.hermod.client.json.MessageProvRequestProfile;
import com.syralix.personal.sdk.android.model.ProfileCardBackProtection;
import com.syralix.personal.sdk.java.command.v1.json.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Identity and endpoint fields are final; active, box, entries and payload have setters, while
 * limit, expiresAt, createdAt and cardBackProtection keep their constructed values because no
 * setter exists for them.
 */
public class Account {

    private boolean active;

    private final String id;

    private final String serverName;

    /**
     * Set to 10 by fromProfile and to -1 by fromRequestProfile.
     */
    private int limit;

    /**
     * Both factories pass 0, so accounts built by them report false from isExpired.
     */
    private long expiresAt;

    private final String name;

    /**
     * Null for accounts from fromRequestProfile until setBox is called, and getAccessToken2 then
     * returns null.
     */
    private Credentials box;

    private final String userId;

    private final String serverUrl;

    private final String responseUrl;

    /**
     * Holds whatever list reference is passed in, with no copy, so later changes by the caller
     * show through getEntries.
     */
    private List<String> entries;

    /**
     * Boxed Long, so getCreatedAt can return null if a caller passes null here; both factories
     * pass the current time instead.
     */
    private Long createdAt;

    /**
     * Starts as null from both factories, which makes hasPayload false until setPayload stores an
     * array.
     */
    private byte[] payload;

    @Nullable private ProfileCardBackProtection cardBackProtection;

    /**
     * responseUrl comes before serverUrl here, the reverse of the field order; both are Strings,
     * so swapping them compiles without error.
     */
    public Account(String id,
                   String serverName,
                   String name,
                   Credentials box,
                   int limit,
                   long expiresAt,
                   String userId,
                   String responseUrl,
                   String serverUrl,
                   Long createdAt,
                   List<String> entries,
                   byte[] payload,
                   boolean active,
                   ProfileCardBackProtection protectionEnum) {
        this.id = id;
        this.serverName = serverName;
        this.name = name;
        this.box = box;
        this.limit = limit;
        this.expiresAt = expiresAt;
        this.responseUrl = responseUrl;
        this.userId = userId;
        this.serverUrl = serverUrl;
        this.createdAt = createdAt;
        this.entries = entries;
        this.payload = payload;
        this.active = active;
        cardBackProtection = protectionEnum;
    }

    // Shared guard state; the checks in the accessors only shuffle these values.
    public static int guardValue = 32;
    public static int guardStep = 1;
    public static int guardModulus = 2;
    /**
     * Defaults to 0. Each guard check compares against it or against a literal 0.
     */
    public static int guardTarget;

    public static Account fromProfile(Profile profile, String userId) {
        String id = profile.getId();
        String serverName = profile.getServerName();
        String name = profile.getName();

        // The product of two consecutive integers is always even, so with guardModulus at 2 the
        // left side is 0: (1 + 32) * 32 = 1056, and 1056 % 2 = 0. The branch runs only if
        // guardTarget has been made nonzero, and it writes only static fields.
        if ((Account.guardStep + Account.guardValue) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }

        // Read once and passed to the constructor as createdAt.
        long createdAt = System.currentTimeMillis();
        // Credentials are built from the profile box's location and access token, so
        // profile.getBox() must be non-null here.
        Account account = new Account(id,
                serverName,
                name,
                new Credentials(profile.getBox().getLocation(), profile.getBox().getAccessToken()),
                10,
                0,
                userId,
                null,
                null,
                createdAt,
                new ArrayList<>(),
                null,
                true,
                null);

        // getGuardStep() returns 1, the same as guardStep, so this check matches the one before
        // it.
        if ((Account.guardValue + Account.getGuardStep()) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = 69;
        }

        return account;
    }

    public static Account fromRequestProfile(MessageProvRequestProfile profile, List<String> entries) {
        String id = profile.getId();
        String serverName = profile.getServername();

        // Uses the constant 65 on both sides: (65 + 1) * 65 = 4290, and 4290 % 2 = 0.
        if ((Account.getGuardConstant() + Account.guardStep) * Account.getGuardConstant() % Account.getModulus() != Account.guardTarget) {
            Account.guardValue = 49;
            Account.guardTarget = Account.getGuardConstant();
        }

        String name = profile.getName();
        String userId = profile.getUserid();

        String responseUrl = profile.getResponseurl();
        String serverUrl = profile.getServerurl();
        // Stays null when the visual data, card data or card back is missing.
        ProfileCardBackProtection cardBackProtection = null;
        if (profile.getMessageProvProfileVisualData() != null) {
            if (profile.getMessageProvProfileVisualData().getProfileCardData() != null && profile.getMessageProvProfileVisualData().getProfileCardData().getProfileCardBack() != null) {
                // A switch on a null enum value throws NullPointerException. Any constant other
                // than the three below leaves the protection null.
                switch (profile.getMessageProvProfileVisualData().getProfileCardData().getProfileCardBack().getCardBackProtection()) {
                    case LOCAL:
                        cardBackProtection = ProfileCardBackProtection.LOCAL;
                        // 65 * 66 = 4290 is even, so this branch does not run while guardModulus
                        // is 2.
                        if (Account.getGuardConstant() * (Account.guardStep + Account.getGuardConstant()) % Account.guardModulus != 0) {
                            Account.guardValue = Account.getGuardConstant();
                            Account.guardTarget = Account.getGuardConstant();
                        }
                        break;
                    case ONLINE:
                        cardBackProtection = ProfileCardBackProtection.ONLINE;
                        break;
                    case NONE:
                        cardBackProtection = ProfileCardBackProtection.NONE;
                        break;
                }
            }
        }

        // No credentials and a limit of -1. The entry list is stored as given.
        Account account = new Account(id,
                serverName,
                name,
                null,
                -1,
                0,
                userId,
                responseUrl,
                serverUrl,
                System.currentTimeMillis(),
                entries,
                null,
                true,
                cardBackProtection);

        return account;
    }

    /**
     * Stores the array reference itself; the guard checks before it touch only static fields.
     */
    public void setPayload(byte[] payload) {
        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = 13;
            Account.guardTarget = Account.getGuardConstant();
        }

        if ((Account.guardValue + Account.getGuardStep()) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = 1;
            Account.guardTarget = 61;
        }

        this.payload = payload;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this account's payload.
     */
    public byte[] getPayload() {
        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = 98;
        }

        if (Account.guardValue * (Account.guardStep + Account.guardValue) % Account.getModulus() != 0) {
            Account.guardValue = 45;
            Account.guardTarget = Account.getGuardConstant();
        }

        return payload;
    }

    /**
     * Returns early when a payload exists, so the guard check below runs only on the null path.
     */
    public boolean hasPayload() {
        if (payload != null) {
            return true;
        }

        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.getModulus() != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = 33;
        }

        return false;
    }

    /**
     * The value is read before the guard block, which only reassigns statics, so the result is the
     * field as it stood.
     */
    public List<String> getEntries() {
        List<String> entries = this.entries;

        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.getZero()) {
            Account.guardValue = 63;
            Account.guardTarget = 51;

            if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
                Account.guardValue = Account.getGuardConstant();
                Account.guardTarget = 6;
            }
        }

        return entries;
    }

    /**
     * The first check compares against 0 and does not run while guardModulus is 2.
     */
    public String getId() {
        if (Account.guardValue * (Account.guardValue + Account.guardStep) % Account.guardModulus != 0) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }

        if ((Account.getGuardConstant() + Account.guardStep) * Account.getGuardConstant() % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = 21;
            Account.guardTarget = Account.getGuardConstant();
        }

        return id;
    }

    /**
     * Replaces the reference without copying; passing null makes getEntries return null.
     */
    public void setEntries(List<String> entries) {
        if (Account.guardValue * (Account.guardStep + Account.guardValue) % Account.guardModulus != 0) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }

        this.entries = entries;

        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }
    }

    /**
     * Same 65 * 66 check as in fromRequestProfile; it does not change the URL returned.
     */
    public String getServerUrl() {
        String serverUrl = this.serverUrl;

        if (Account.getGuardConstant() * (Account.guardStep + Account.getGuardConstant()) % Account.guardModulus != 0) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }

        return serverUrl;
    }

    /**
     * Unboxed callers will throw if createdAt was constructed as null.
     */
    public Long getCreatedAt() {
        Long createdAt = this.createdAt;

        if (Account.guardValue * (Account.guardStep + Account.guardValue) % Account.getModulus() != 0) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }

        return createdAt;
    }

    /**
     * The nested check runs only after the outer branch has set guardValue to 65, and 65 * 66 is
     * even, so it is skipped as well.
     */
    public int getLimit() {
        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();

            if (Account.guardValue * (Account.guardStep + Account.guardValue) % Account.guardModulus != 0) {
                Account.guardValue = Account.getGuardConstant();
                Account.guardTarget = 59;
            }
        }

        return limit;
    }

    /**
     * Returns the constructed value, 0 for factory-built accounts.
     */
    public long getExpiresAt() {
        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != 0) {
            Account.guardValue = 56;
            Account.guardTarget = 73;

            if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != 0) {
                Account.guardValue = Account.getGuardConstant();
                Account.guardTarget = 8;
            }
        }

        return expiresAt;
    }

    // True while the stored expiry time still lies in the future.
    public boolean isExpired() {
        // The result is true only when expiresAt is later than the current time; with expiresAt at
        // 0 it is false.
        boolean expired = expiresAt > System.currentTimeMillis();

        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != 0) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = 29;

            if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.getModulus() != Account.guardTarget) {
                Account.guardValue = Account.getGuardConstant();
                Account.guardTarget = 34;
            }
        }

        return expired;
    }

    /**
     * The inner check is computed before the outer branch reassigns guardValue, and both use the
     * same even product.
     */
    public String getResponseUrl() {
        String responseUrl = this.responseUrl;

        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != 0) {
            if (Account.guardValue * (Account.guardStep + Account.guardValue) % Account.guardModulus != 0) {
                Account.guardValue = 99;
                Account.guardTarget = 47;
            }

            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = 50;
        }

        return responseUrl;
    }

    /**
     * The only accessor with no guard checks.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Computes on the constant 65 rather than guardValue, so its result does not depend on earlier
     * guard writes.
     */
    public String getServerName() {

        if ((Account.getGuardConstant() + Account.guardStep) * Account.getGuardConstant() % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = 13;
        }

        return serverName;
    }

    public String getName() {
        String name = this.name;

        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != 0) {
            Account.guardValue = 56;
            Account.guardTarget = 81;
        }

        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = 13;
        }

        return name;
    }

    /**
     * The active flag is read between two guard checks; neither one writes instance state.
     */
    public boolean isActive() {

        if ((Account.getGuardConstant() + Account.getGuardStep()) * Account.getGuardConstant() % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }

        boolean active = this.active;

        if ((Account.guardValue + Account.getGuardStep()) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }

        return active;
    }

    /**
     * The outer check on 65 * 66 is even, so the inner assignments are skipped while guardModulus
     * is 2.
     */
    public void setActive(boolean active) {
        if ((Account.getGuardConstant() + Account.guardStep) * Account.getGuardConstant() % Account.guardModulus != 0) {
            if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != 0) {
                Account.guardValue = 41;
                Account.guardTarget = 56;
            }

            Account.guardValue = 50;
            Account.guardTarget = Account.getGuardConstant();
        }

        this.active = active;
    }

    /**
     * Returns the same Credentials instance, not a copy, or null for request-built accounts.
     */
    public Credentials getBox() {

        if (Account.guardValue * (Account.getGuardStep() + Account.guardValue) % Account.guardModulus != 0) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = Account.getGuardConstant();
        }

        if (Account.guardValue * (Account.guardStep + Account.guardValue) % Account.guardModulus != 0) {
            Account.guardValue = 22;
            Account.guardTarget = Account.getGuardConstant();
        }

        return box;
    }

    /**
     * The only way to give a request-built account credentials after construction.
     */
    public void setBox(Credentials box) {
        this.box = box;
    }

    /**
     * Returns the credentials' getUsername value, or null when no credentials are set.
     */
    public String getAccessToken2() {
        return box != null ? box.getUsername() : null;
    }

    /**
     * Null when the account came from fromProfile or when the request profile lacked card-back
     * data.
     */
    @Nullable
    public ProfileCardBackProtection getCardBackProtection2() {
        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.guardTarget) {
            Account.guardValue = 46;
            Account.guardTarget = 83;
        }

        if ((Account.guardValue + Account.guardStep) * Account.guardValue % Account.guardModulus != Account.getZero()) {
            Account.guardValue = Account.getGuardConstant();
            Account.guardTarget = 16;
        }

        return cardBackProtection;
    }

    /**
     * Fixed value used as a reassignment target and as an operand in several guard checks.
     */
    public static int getGuardConstant() {
        return 65;
    }

    /**
     * Returns the same value that guardModulus starts with.
     */
    public static int getModulus() {
        return 2;
    }

    /**
     * Used in place of a literal 0 in the getEntries and getCardBackProtection2 checks.
     */
    public static int getZero() {
        return 0;
    }

    /**
     * Returns the same value that guardStep starts with.
     */
    public static int getGuardStep() {
        return 1;
    }

}
