package app.tables;

import com.syralix.personal.sdk.android.model.RequestForPin;
import com.syralix.personal.sdk.android.model.RequestType;

/**
 * Keeps the request id and profile id exactly as passed, without null checks; getType always
 * reports FORPIN.
 */
public class RequestForPinImpl implements RequestForPin {
    private String requestId;
    private String profileId;

    public RequestForPinImpl(String reqId, String profileId) {
        this.requestId = reqId;
        this.profileId = profileId;
    }

    @Override
    public String getId() {
        try {
            return this.requestId;
        }catch(Exception e) {
            throw e;
        }
    }

    @Override
    public String getProfileId() {
        return this.profileId;
    }

    @Override
    public RequestType getType() {
        try {
            return RequestType.FORPIN;
        } catch(Exception e) {
            throw e;
        }
    }

}
