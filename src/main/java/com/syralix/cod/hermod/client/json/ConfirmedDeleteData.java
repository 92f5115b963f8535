package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Names a profile and, optionally, some of its key ids. Fields are written in the order profileid,
 * then keyids.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"profileid", "keyids"})
public class ConfirmedDeleteData {

    /**
     * Identifier of the profile you want to delete.
     */
    @JsonProperty("profileid")
    @JsonPropertyDescription("Identifier of the profile you want to delete.")
    @NotNull
    private String profileid;
    /**
     * OPTIONAL - List of key identifiers if you want to delete specific keys only.
     */
    @JsonProperty("keyids")
    @JsonPropertyDescription("OPTIONAL - List of key identifiers if you want to delete specific keys only.")
    @Valid
    private List<String> keyids = new ArrayList<String>();

    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * OPTIONAL - List of key identifiers if you want to delete specific keys only.
     */
    @JsonProperty("keyids")
    public List<String> getKeyids() {
        // Defaults to an empty list, so a missing "keyids" in the JSON leaves [] here and not
        // null. The list returned is the live one.
        return keyids;
    }

    /**
     * OPTIONAL - List of key identifiers if you want to delete specific keys only.
     */
    @JsonProperty("keyids")
    public void setKeyids(List<String> keyids) {
        // Setting null makes keyids disappear from the JSON output. An empty list is still written
        // as [].
        this.keyids = keyids;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("profileid", profileid).append("keyids", keyids).toString();
    }

    @Override
    public int hashCode() {
        // An empty keyids list and a null one count as different in both hashCode and equals.
        return new HashCodeBuilder().append(profileid).append(keyids).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ConfirmedDeleteData) == false) {
            return false;
        }
        ConfirmedDeleteData rhs = ((ConfirmedDeleteData) other);
        // Key ids are compared in order, so the same ids in another order are not equal.
        return new EqualsBuilder().append(profileid, rhs.profileid).append(keyids, rhs.keyids).isEquals();
    }
}
