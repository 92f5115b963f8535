/*
 * Describes a provisioning profile: optional server and profile names, whether and how long the
 * client should wait for a follow-up certificate request, a required list of key generation
 * requests, and optional visual data. Jackson writes the keys in the fixed order servername, name,
 * waitforcert, waittime, keygenrequests, visualData and leaves out null ones. When a validator
 * runs, @Valid makes it check every KeyGenRequest in the list and the whole ProfileVisualData tree
 * beneath it. Equality and hashing cover all six fields.
 */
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "servername", "name", "waitforcert", "waittime", "keygenrequests", "visualData" })
public class Profile
{
    @JsonProperty("servername")
    @JsonPropertyDescription("OPTIONAL - name of the server that issued the provisioning request.")
    private String servername;
    @JsonProperty("name")
    @JsonPropertyDescription("OPTIONAL - name of the profile.")
    private String name;
    // Defaults to true, and a JSON body without this key keeps true. An explicit JSON null
    // replaces it and is then not written back out.
    @JsonProperty("waitforcert")
    @JsonPropertyDescription("OPTIONAL - should client wait for subsequent certificate request?")
    private Boolean waitforcert = true;
    // Has no default, so an absent waittime stays null and is omitted from output. No range is
    // enforced here, so zero or negative values pass through unchanged.
    @JsonProperty("waittime")
    @JsonPropertyDescription("OPTIONAL - default time in seconds that client should wait for subsequent certificate request")
    private Integer waittime;
    @JsonProperty("keygenrequests")
    @NotNull
    @JsonPropertyDescription("List of key generation requests.")
    @Valid
    private List<KeyGenRequest> keygenrequests = new ArrayList<KeyGenRequest>();
    @JsonProperty("visualData")
    @JsonPropertyDescription("Object containing visual data for a profile.")
    @Valid
    private ProfileVisualData visualData;

    @JsonProperty("servername")
    public String getServername()
    {
        return servername;
    }

    @JsonProperty("servername")
    public void setServername(String servername)
    {
        this.servername = servername;
    }

    @JsonProperty("name")
    public String getName()
    {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name)
    {
        this.name = name;
    }

    @JsonProperty("waitforcert")
    public Boolean getWaitforcert()
    {
        return waitforcert;
    }

    @JsonProperty("waitforcert")
    public void setWaitforcert(Boolean waitforcert)
    {
        this.waitforcert = waitforcert;
    }

    @JsonProperty("waittime")
    public Integer getWaittime()
    {
        return waittime;
    }

    @JsonProperty("waittime")
    public void setWaittime(Integer waittime)
    {
        this.waittime = waittime;
    }

    @JsonProperty("keygenrequests")
    public List<KeyGenRequest> getKeygenrequests()
    {
        return keygenrequests;
    }

    @JsonProperty("keygenrequests")
    public void setKeygenrequests(List<KeyGenRequest> keygenrequests)
    {
        // Stores the given list itself rather than a copy, so later changes the caller makes to
        // that list show up in this profile's contents, hash and equality.
        this.keygenrequests = keygenrequests;
    }

    // The JSON key stays visualData through @JsonProperty, even though the accessor names say
    // ProfileVisualData.
    @JsonProperty("visualData")
    public ProfileVisualData getProfileVisualData()
    {
        return visualData;
    }

    @JsonProperty("visualData")
    public void setProfileVisualData(ProfileVisualData visualData)
    {
        this.visualData = visualData;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).append("servername", servername).append("name", name).append("waitforcert", waitforcert).append("waittime", waittime).append("keygenrequests", keygenrequests).append("visualData", visualData).toString();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(keygenrequests).append(servername).append(name).append(waittime).append(visualData).append(waitforcert).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof Profile) == false)
        {
            return false;
        }
        Profile rhs = ((Profile) other);
        return new EqualsBuilder().append(keygenrequests, rhs.keygenrequests).append(servername, rhs.servername).append(name, rhs.name).append(waittime, rhs.waittime).append(visualData, rhs.visualData).append(waitforcert, rhs.waitforcert).isEquals();
    }

}
