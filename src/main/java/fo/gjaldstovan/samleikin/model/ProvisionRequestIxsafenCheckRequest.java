/*
 * Immutable carrier for a session id, a provision token and an applicant id, each set once by the
 * constructor and read through public final fields.
 */
package fo.gjaldstovan.samleikin.model;

public class ProvisionRequestIxsafenCheckRequest {

    public final String sessionId;
    public final String provisionToken;
    public final String applicantId;

    public ProvisionRequestIxsafenCheckRequest(String sessionId, String provisionToken, String applicantId) {
        this.sessionId = sessionId;
        this.provisionToken = provisionToken;
        this.applicantId = applicantId;
    }

}
