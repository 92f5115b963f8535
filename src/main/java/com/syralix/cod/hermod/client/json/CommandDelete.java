package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Command deleting profile or virtual smart card data. No field here is required. Which
 * combination must be sent is not expressed by the annotations in this class.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "confirmed",
    "confirmedDelete",
    "vscinfo"
})
public class CommandDelete
    extends AbstractMessageLibObject
{

    // Per its description this element supersedes profileid and confirmed when specific keys are
    // to be deleted. @Valid checks its nested constraints only when it is present.
    @JsonProperty("confirmedDelete")
    @JsonPropertyDescription("Confirmed delete object containing required data.")
    @Valid
    private ConfirmedDeleteData confirmedDelete;
    @JsonProperty("profileid")
    @JsonPropertyDescription("OPTIONAL - identifier of the profile you want to delete (required for confirmed delete). Note that this is replaced with the confirmedDelete element where specific keys can be deleted.")
    private String profileid;
    @JsonProperty("vscinfo")
    @JsonPropertyDescription("Object containing virtual smart card information.")
    @Valid
    private DeleteRequestVscInfo vscinfo;
    // Defaults to false rather than null, so it is written as "confirmed": false even when never
    // set. A missing key in input also leaves it false. Only an explicit setConfirmed(null) drops
    // it from the JSON, and equals then treats that null as different from false.
    @JsonProperty("confirmed")
    @JsonPropertyDescription("OPTIONAL - should delete message be sent to client to make sure local data is deleted too? Note that this is replaced with the confirmedDelete element where specific keys can be deleted.")
    private Boolean confirmed = false;

    /**
     * OPTIONAL - identifier of the profile you want to delete (required for confirmed delete). Note that this is replaced with the confirmedDelete element where specific keys can be deleted.
     * 
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * OPTIONAL - identifier of the profile you want to delete (required for confirmed delete). Note that this is replaced with the confirmedDelete element where specific keys can be deleted.
     * 
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * OPTIONAL - should delete message be sent to client to make sure local data is deleted too? Note that this is replaced with the confirmedDelete element where specific keys can be deleted.
     * 
     */
    @JsonProperty("confirmed")
    public Boolean getConfirmed() {
        return confirmed;
    }

    /**
     * OPTIONAL - should delete message be sent to client to make sure local data is deleted too? Note that this is replaced with the confirmedDelete element where specific keys can be deleted.
     * 
     */
    @JsonProperty("confirmed")
    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    @JsonProperty("confirmedDelete")
    public ConfirmedDeleteData getConfirmedDelete() {
        return confirmedDelete;
    }

    @JsonProperty("confirmedDelete")
    public void setConfirmedDelete(ConfirmedDeleteData confirmedDelete) {
        this.confirmedDelete = confirmedDelete;
    }

    // The method names differ from the JSON key. The annotation alone fixes the key as "vscinfo",
    // so renaming these accessors does not change the wire format.
    @JsonProperty("vscinfo")
    public DeleteRequestVscInfo getDeleteRequestVscInfo() {
        return vscinfo;
    }

    @JsonProperty("vscinfo")
    public void setDeleteRequestVscInfo(DeleteRequestVscInfo vscinfo) {
        this.vscinfo = vscinfo;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("profileid", profileid)
            .append("confirmed", confirmed)
            .append("confirmedDelete", confirmedDelete)
            .append("vscinfo", vscinfo)
            .toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(confirmed)
            .append(confirmedDelete)
            .append(vscinfo)
            .append(profileid)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandDelete) == false) {
            return false;
        }
        CommandDelete rhs = ((CommandDelete) other);
        return new EqualsBuilder()
            .appendSuper(super.equals(other))
            .append(confirmed, rhs.confirmed)
            .append(confirmedDelete, rhs.confirmedDelete)
            .append(vscinfo, rhs.vscinfo)
            .append(profileid, rhs.profileid)
            .isEquals();
    }

}
