/*
 * Carries a smart card identifier plus an optional current and previous admin key as a JSON object
 * for Jackson. The identifier is marked @NotNull for bean validation, while both keys may be
 * absent and are then omitted from output. toString, hashCode and equals all cover the same three
 * fields.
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

@JsonInclude(JsonInclude.Include .NON_NULL)
@JsonPropertyOrder({
    "smartcardid",
    "adminkey",
    "oldadminkey"
})
public class ProvRequestVscInfo {

    // @NotNull is enforced only when a bean validator checks the object; Jackson itself accepts a
    // missing smartcardid and leaves it null.
    @JsonProperty("smartcardid")
    @JsonPropertyDescription("Unique identifier for smart card.")
    @NotNull
    private String smartcardid;
    // @JsonView ties this key to the NoLog view: when a writer has an active view, Jackson
    // includes this property only if that view is NoLog or a subclass of it; with no active view
    // it is written like any other field.
    @JsonProperty("adminkey")
    @JsonPropertyDescription("OPTIONAL - admin key (PUK code).")
    @JsonView(NoLog.class)
    private String adminkey;
    // Carries the same view restriction as adminkey, so both keys are included or excluded
    // together for a given view.
    @JsonProperty("oldadminkey")
    @JsonPropertyDescription("OPTIONAL - Old admin key (PUK code).")
    @JsonView(NoLog.class)
    private String oldadminkey;

    /**
     * 
     * @return
     *     Unique identifier for smart card.
     */
    @JsonProperty("smartcardid")
    public String getSmartcardid() {
        return smartcardid;
    }

    /**
     * 
     * @param smartcardid
     *     Unique identifier for smart card.
     */
    @JsonProperty("smartcardid")
    public void setSmartcardid(String smartcardid) {
        this.smartcardid = smartcardid;
    }

    /**
     * 
     * @return
     *     OPTIONAL - admin key (PUK code).
     */
    @JsonProperty("adminkey")
    public String getAdminkey() {
        return adminkey;
    }

    /**
     * 
     * @param adminkey
     *     OPTIONAL - admin key (PUK code).
     */
    @JsonProperty("adminkey")
    public void setAdminkey(String adminkey) {
        this.adminkey = adminkey;
    }

    /**
     * 
     * @return
     *     OPTIONAL - Old admin key (PUK code).
     */
    @JsonProperty("oldadminkey")
    public String getOldadminkey() {
        return oldadminkey;
    }

    /**
     * 
     * @param oldadminkey
     *     OPTIONAL - Old admin key (PUK code).
     */
    @JsonProperty("oldadminkey")
    public void setOldadminkey(String oldadminkey) {
        this.oldadminkey = oldadminkey;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("smartcardid", smartcardid).append("adminkey", adminkey).append("oldadminkey", oldadminkey).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return new HashCodeBuilder().append(smartcardid).append(oldadminkey).append(adminkey).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ProvRequestVscInfo) == false) {
            return false;
        }
        ProvRequestVscInfo rhs = ((ProvRequestVscInfo) other);
        return new EqualsBuilder().append(smartcardid, rhs.smartcardid).append(oldadminkey, rhs.oldadminkey).append(adminkey, rhs.adminkey).isEquals();
    }

}
