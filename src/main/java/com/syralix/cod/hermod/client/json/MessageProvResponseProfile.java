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
@JsonPropertyOrder({
        "id",
        "userid",
        "servername",
        "name",
        "boxurl",
        "responseurl",
        "signedkeys"
})
public class MessageProvResponseProfile {

    /**
     * OPTIONAL - URL to the Message Box owned by the profile the request referred to.
     * 
     */
    @JsonProperty("boxurl")
    @JsonPropertyDescription("OPTIONAL - URL to the Message Box owned by the profile the request referred to.")
    private String boxurl;
    /**
     * Universally unique identifier of the profile.
     * (Required)
     * 
     */
    @JsonProperty("id")
    @JsonPropertyDescription("Universally unique identifier of the profile.")
    @NotNull
    private String id;
    /**
     * OPTIONAL - server box for client generated requests
     * 
     */
    @JsonProperty("responseurl")
    @JsonPropertyDescription("OPTIONAL - server box for client generated requests")
    private String responseurl;
    /**
     * User id for the provisioning. An alias will be created for this userId.
     * 
     */
    @JsonProperty("userid")
    @JsonPropertyDescription("User id for the provisioning. An alias will be created for this userId.")
    private String userid;
    /**
     * OPTIONAL - name of the server that issued the provisioning request.
     * 
     */
    @JsonProperty("servername")
    @JsonPropertyDescription("OPTIONAL - name of the server that issued the provisioning request.")
    private String servername = "Examplecorp";
    /**
     * OPTIONAL - name of the profile, possibly username.
     * 
     */
    @JsonProperty("name")
    @JsonPropertyDescription("OPTIONAL - name of the profile, possibly username.")
    private String name = "Personal";
    /**
     * The signed keys as jws strings.
     * 
     */
    @JsonProperty("signedkeys")
    @JsonPropertyDescription("The signed keys as jws strings.")
    @Valid
    private List<String> signedkeys = new ArrayList<String>();

    /**
     * Universally unique identifier of the profile.
     * (Required)
     * 
     */
    @JsonProperty("id")
    public String getId() {
        // Required by @NotNull, but only a validator enforces it; the setter and Jackson both
        // accept null.
        return id;
    }

    /**
     * Universally unique identifier of the profile.
     * (Required)
     * 
     */
    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    /**
     * User id for the provisioning. An alias will be created for this userId.
     * 
     */
    @JsonProperty("userid")
    public String getUserid() {
        return userid;
    }

    /**
     * User id for the provisioning. An alias will be created for this userId.
     * 
     */
    @JsonProperty("userid")
    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * OPTIONAL - name of the server that issued the provisioning request.
     * 
     */
    @JsonProperty("servername")
    public String getServername() {
        // When "servername" is absent from the input JSON, the field keeps its default instead of
        // becoming null.
        return servername;
    }

    /**
     * OPTIONAL - name of the server that issued the provisioning request.
     * 
     */
    @JsonProperty("servername")
    public void setServername(String servername) {
        this.servername = servername;
    }

    /**
     * OPTIONAL - name of the profile, possibly username.
     * 
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * OPTIONAL - name of the profile, possibly username.
     * 
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * OPTIONAL - URL to the Message Box owned by the profile the request referred to.
     * 
     */
    @JsonProperty("boxurl")
    public String getBoxurl() {
        return boxurl;
    }

    /**
     * OPTIONAL - URL to the Message Box owned by the profile the request referred to.
     * 
     */
    @JsonProperty("boxurl")
    public void setBoxurl(String boxurl) {
        this.boxurl = boxurl;
    }

    /**
     * OPTIONAL - server box for client generated requests
     * 
     */
    @JsonProperty("responseurl")
    public String getResponseurl() {
        return responseurl;
    }

    /**
     * OPTIONAL - server box for client generated requests
     * 
     */
    @JsonProperty("responseurl")
    public void setResponseurl(String responseurl) {
        this.responseurl = responseurl;
    }

    /**
     * The signed keys as jws strings.
     * 
     */
    @JsonProperty("signedkeys")
    public List<String> getSignedkeys() {
        // Returns the live list, not a copy, so changes made through it alter this object's equals
        // and hashCode. It starts empty, and NON_NULL does not skip empty lists, so an unset list
        // is written as "signedkeys": [].
        return signedkeys;
    }

    /**
     * The signed keys as jws strings.
     * 
     */
    @JsonProperty("signedkeys")
    public void setSignedkeys(List<String> signedkeys) {
        // Passing null here drops the key from the JSON output. An instance holding null compares
        // unequal to one holding an empty list.
        this.signedkeys = signedkeys;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("userid", userid).append("servername", servername)
                .append("name", name).append("boxurl", boxurl).append("responseurl", responseurl)
                .append("signedkeys", signedkeys).toString();
    }

    @Override
    public int hashCode() {
        // Covers the same seven fields as equals; keep both in step when a field is added.
        return new HashCodeBuilder().append(responseurl).append(signedkeys).append(servername).append(name).append(id)
                .append(boxurl).append(userid).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof MessageProvResponseProfile) == false) {
            return false;
        }
        MessageProvResponseProfile stub = ((MessageProvResponseProfile)o);
        // List contents are compared element by element in order, so the same signed keys in a
        // different order make two profiles unequal.
        return new EqualsBuilder().append(responseurl, stub.responseurl).append(signedkeys, stub.signedkeys)
                .append(servername, stub.servername).append(name, stub.name).append(id, stub.id).append(boxurl,
                stub.boxurl).append(userid, stub.userid).isEquals();
    }

}
