/*
 * Immutable pair of a session id and a provision token, set only by the constructor.
 */
package fo.gjaldstovan.samleikin.model;

public class ProvisionRequest {
    public final String sessionId;
    public final String provisionToken;

    public ProvisionRequest(String sessionId, String provisionToken){
        this.sessionId = sessionId;
        this.provisionToken = provisionToken;
    }
}
