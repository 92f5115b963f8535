/*
 * Mutable Gson-mapped record of one provision session. Each field is bound by @SerializedName to a
 * JSON key spelled like the field and marked @Expose, so a Gson built to skip unexposed fields
 * still reads and writes it. The accessors only get and set, with no checks, so any field whose
 * key is absent from the JSON stays null.
 */
package fo.gjaldstovan.samleikin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProvisionSession {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("applicantId")
    @Expose
    private String applicantId;

    @SerializedName("ixsafenJWT")
    @Expose
    private String ixsafenJWT;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("provisionToken")
    @Expose
    private String provisionToken;

    @SerializedName("termsAndConditions")
    @Expose
    private String termsAndConditions;

    @SerializedName("profileId")
    @Expose
    private String profileId;

    @SerializedName("profileIdDerived")
    @Expose
    private String profileIdDerived;

    @SerializedName("channel")
    @Expose
    private String channel;

    /**
     * A plain String, so any status text from JSON deserializes without error, including text not
     * among the SessionStatus constants, and it must be compared with equals.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Getters return the stored references directly with no defaulting, so callers must handle
     * null for keys the JSON lacked.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getIxsafenJWT() {
        return ixsafenJWT;
    }

    public void setIxsafenJWT(String ixsafenJWT) {
        this.ixsafenJWT = ixsafenJWT;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProvisionToken() {
        return provisionToken;
    }

    public void setProvisionToken(String provisionToken) {
        this.provisionToken = provisionToken;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileIdDerived() {
        return profileIdDerived;
    }

    public void setProfileIdDerived(String profileIdDerived) {
        this.profileIdDerived = profileIdDerived;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
