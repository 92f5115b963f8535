/*
 * A plain bean of six optional string properties that Jackson fills through the public setters.
 * Unknown JSON properties are skipped instead of failing the read, and any property the JSON lacks
 * stays null. Readers must therefore treat every getter's result as possibly null.
 */
package fo.gjaldstovan.samleikin.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "auth_context" description of an AUTH request, read by RequestManager.getAuthContext with
 * Jackson. The session descriptor comes from its own description and is set afterwards.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthContext {

    /**
     * Jackson binds by the bean property names derived from these getters and setters.
     */
    private String authType;
    private String transactionId;
    private String sessionDescriptor;
    private String appCallbackUri;
    private String channel;
    /**
     * Like every field here, null until a setter assigns it.
     */
    private String sessionId;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSessionDescriptor() {
        return sessionDescriptor;
    }

    public void setSessionDescriptor(String sessionDescriptor) {
        this.sessionDescriptor = sessionDescriptor;
    }

    public String getAppCallbackUri() {
        return appCallbackUri;
    }

    public void setAppCallbackUri(String appCallbackUri) {
        this.appCallbackUri = appCallbackUri;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
