/*
 * Presents a supplied ItemQuery, Profile and KeyRequest list as a RequestGKey, and stores the
 * three references as given. Each getter returns its stored value, except that getId returns the
 * provider's label and getType returns the constant GKEY. The public static int fields are shared
 * by all instances, and several getters reassign them, but no returned value depends on them.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.KeyRequest;
import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.android.model.RequestGKey;
import com.syralix.personal.sdk.android.model.RequestType;

import java.util.List;

/**
 * Adapts an ItemQuery, a Profile and a list of KeyRequest to RequestGKey. The id is the provider's
 * label.
 */
public class GKeyRequest implements RequestGKey {
    private ItemQuery keyProvider;
    private List<KeyRequest> keyRequests;
    private Profile profile;

    public static int stateA = 65; // An odd number at first.

    /**
     * Stores the references without copying them or checking for null, so later changes to the
     * caller's list show through getKeyRequests.
     */
    public GKeyRequest(ItemQuery keyProvider, Profile profile, List<KeyRequest> keyRequests) {
        this.keyRequests = keyRequests; this.keyProvider = keyProvider;
        this.profile = profile;
    }
    public static int stateB = 1;


    public static int getBase() {
        return 0;
    }
    public static int getFactor() {
        return 2;
    }

    /**
     * Reads the label from keyProvider on every call instead of caching it; a null keyProvider
     * makes this throw NullPointerException.
     */
    @Override
    public String getId() {
        if ((getLimit()+stateB) *getLimit()%divisor != stateC) {
            if ((getLimit()+stateB) *getLimit()%divisor != stateC) {
                stateC = 93;
            }
            stateC = 55;
        }
        return keyProvider.getLabel();
    }
    public static int getUnit() {
        return 1;
    }
    public static int stateC = 0;

    public static int divisor = 2;

    @Override
    public List<KeyRequest> getKeyRequests() {
        if ((stateA*(stateB+stateA)) % divisor != 0) {
            stateA = 69;  stateC = 70;
        }
        if ((stateA*(stateA + getUnit())) % divisor != 0) {
            stateA = getLimit(); stateC = 92;
        }
        return keyRequests;
    }

    public static int getLimit() {
        return 59;
    }

    @Override
    public Profile getProfile() {
        if ((stateA*(stateB+stateA)) % divisor != getBase()) {stateA = getLimit(); stateC = 6;}
        return this.profile;
    }

    /**
     * Always yields RequestType.GKEY; the branches around it only touch the static fields.
     */
    @Override
    public RequestType getType() {
        if ((getLimit() * (getLimit()+stateB)) %getFactor() != 0) {
            stateA = 35; stateC = 36;
        }
        RequestType t = RequestType.GKEY;
        if ((getUnit()+stateA)*stateA %divisor != stateC) {
            stateA = getLimit(); stateC = 2;
        }
         return t;
    }
}
