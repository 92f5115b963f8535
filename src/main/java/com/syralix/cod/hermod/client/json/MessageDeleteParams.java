package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Parameters of a delete command. Null fields are omitted, and keys are written in the listed
 * order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "profileid",
        "vscinfo",
        "fqdn",
        "waitForTags",
        "confirmedDelete"
})
public class MessageDeleteParams {

    // Required. @Valid also checks the nested confirmed-delete data.
    @JsonProperty("confirmedDelete")
    @JsonPropertyDescription("Confirmed delete object containing required data.")
    @Valid
    @NotNull
    private ConfirmedDeleteData confirmedDelete;
    // Required here, unlike fqdn in MessageCertParams, which is optional.
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    @NotNull
    private String fqdn;
    // Optional. The description says it may be absent when keyIds are supplied.
    @JsonProperty("profileid")
    @JsonPropertyDescription("Identifier of the profile you want to delete (Note that this is for backward compatibility " +
            "and will be missing if keyIds are supplied).")
    private String profileid;
    // Optional virtual smart card data, validated in depth when present.
    @JsonProperty("vscinfo")
    @JsonPropertyDescription("Object containing virtual smart card information.")
    @Valid
    private DeleteRequestVscInfo vscinfo;
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect " +
            "subsequent requests after this command? Please note that how this is interpreted (if at all) is " +
            "up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;

    /**
     * Identifier of the profile you want to delete (Note that this is for backward compatibility and will be missing if
     * keyIds are supplied).
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * Identifier of the profile you want to delete (Note that this is for backward compatibility and will be missing if keyIds are supplied).
     *
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * @return Object containing virtual smart card information.
     */
    @JsonProperty("vscinfo")
    public DeleteRequestVscInfo getDeleteRequestVscInfo() {
        return vscinfo;
    }

    /**
     * Object containing virtual smart card information.
     */
    @JsonProperty("vscinfo")
    public void setDeleteRequestVscInfo(DeleteRequestVscInfo vscinfo) {
        this.vscinfo = vscinfo;
    }

    /**
     * @return FQDN of hermod.
     */
    @JsonProperty("fqdn")
    public String getFqdn() {
        return fqdn;
    }

    /**
     * FQDN of hermod.
     */
    @JsonProperty("fqdn")
    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    /**
     * @return Object containing 'wait for tags' information. I.e. should the client expect subsequent requests
     * after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     */
    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests
     * after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     */
    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    @JsonProperty("confirmedDelete")
    public ConfirmedDeleteData getConfirmedDelete() {
        return confirmedDelete;
    }

    @JsonProperty("confirmedDelete")
    public void setConfirmedDelete(ConfirmedDeleteData confirmedDelete) {
        this.confirmedDelete = confirmedDelete;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("profileid", profileid).append("vscinfo", vscinfo).append("fqdn", fqdn).append("waitForTags", waitForTags).append("confirmedDelete", confirmedDelete).toString();
    }

    // Same five fields as equals. Keep the two lists matched when adding fields.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(waitForTags).append(vscinfo).append(fqdn).append(confirmedDelete).append(profileid).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageDeleteParams) == false) {
            return false;
        }
        MessageDeleteParams rhs = ((MessageDeleteParams) other);
        return new EqualsBuilder().append(waitForTags, rhs.waitForTags).append(vscinfo, rhs.vscinfo).append(fqdn, rhs.fqdn).append(confirmedDelete, rhs.confirmedDelete).append(profileid, rhs.profileid).isEquals();
    }

}
