/*
 * Holds a smart card id together with new and old admin keys, the PUK codes. All three fields are
 * marked required, but nothing checks them outside a validator. The two keys carry
 * @JsonView(NoLog.class), so an ObjectWriter set to a different active view leaves them out, while
 * smartcardid, which has no view, is still written under Jackson's default view inclusion. equals,
 * hashCode and toString each use all three fields.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key order comes from this list, not from declaration order, so "smartcardid" is written
 * first although its field is declared last.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"smartcardid", "adminkey", "oldadminkey"})
public class DeleteRequestVscInfo {

    /**
     * New admin key (PUK code).
     */
    @JsonProperty("adminkey")
    @JsonPropertyDescription("New admin key (PUK code).")
    @JsonView(NoLog.class)
    @NotNull
    private String adminkey;
    /**
     * Old admin key (PUK code).
     */
    @JsonProperty("oldadminkey")
    @JsonPropertyDescription("Old admin key (PUK code).")
    @JsonView(NoLog.class)
    @NotNull
    private String oldadminkey;
    /**
     * Unique identifier for smart card.
     */
    @JsonProperty("smartcardid")
    @JsonPropertyDescription("Unique identifier for smart card.")
    @NotNull
    private String smartcardid;

    /**
     * Unique identifier for smart card.
     */
    @JsonProperty("smartcardid")
    public String getSmartcardid() {
        return smartcardid;
    }

    /**
     * Unique identifier for smart card.
     */
    @JsonProperty("smartcardid")
    public void setSmartcardid(String smartcardid) {
        this.smartcardid = smartcardid;
    }

    /**
     * New admin key (PUK code).
     */
    @JsonProperty("adminkey")
    public String getAdminkey() {
        return adminkey;
    }

    /**
     * New admin key (PUK code).
     */
    @JsonProperty("adminkey")
    public void setAdminkey(String adminkey) {
        this.adminkey = adminkey;
    }

    /**
     * Old admin key (PUK code).
     */
    @JsonProperty("oldadminkey")
    public String getOldadminkey() {
        return oldadminkey;
    }

    /**
     * Old admin key (PUK code).
     */
    @JsonProperty("oldadminkey")
    public void setOldadminkey(String oldadminkey) {
        this.oldadminkey = oldadminkey;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("smartcardid", smartcardid).append("adminkey", adminkey)
                .append("oldadminkey", oldadminkey).toString();
    }

    @Override
    public int hashCode() {
        // The hash covers the same three fields that equals compares, in the same order, so equal
        // objects always hash alike.
        return new HashCodeBuilder().append(smartcardid).append(oldadminkey).append(adminkey).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DeleteRequestVscInfo) == false) {
            return false;
        }
        DeleteRequestVscInfo rhs = ((DeleteRequestVscInfo) other);
        // All three values are compared with case-sensitive String.equals, so two infos are equal
        // only when the id and both keys match exactly.
        return new EqualsBuilder().append(smartcardid, rhs.smartcardid).append(oldadminkey, rhs.oldadminkey)
                .append(adminkey, rhs.adminkey).isEquals();
    }
}
