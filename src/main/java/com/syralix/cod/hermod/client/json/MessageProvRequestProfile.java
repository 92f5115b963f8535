/*
 * JSON bean for the profile a provisioning request creates: Jackson binds seven fields through
 * annotated accessors, writes them in the declared property order and omits nulls. No field is
 * required, and only visualData carries @Valid, so validation cascades only into it. The
 * visualData accessors have longer method names, but their @JsonProperty annotations fix the JSON
 * name. equals, hashCode and toString cover all seven fields in the same order.
 */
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
 * The profile a provisioning request creates, with its servers and visual data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "userid",
    "servername",
    "name",
    "serverurl",
    "responseurl",
    "visualData"
})
public class MessageProvRequestProfile {

    @JsonProperty("id")
    @JsonPropertyDescription("Id of the profile.")
    private String id;
    // The JSON names are lowercase run-together words, such as "userid" and "serverurl", and the
    // accessors follow them as getUserid and getServerurl.
    @JsonProperty("userid")
    @JsonPropertyDescription("Id of the user.")
    private String userid;
    @JsonProperty("servername")
    @JsonPropertyDescription("Name of the server.")
    private String servername;
    // servername and name are separate properties, and neither is derived from the other.
    @JsonProperty("name")
    @JsonPropertyDescription("Name of the profile.")
    private String name;
    // Both URLs are kept as strings and are not parsed here, so a malformed value passes through
    // as it is.
    @JsonProperty("serverurl")
    @JsonPropertyDescription("URL of the server.")
    private String serverurl;
    @JsonProperty("responseurl")
    @JsonPropertyDescription("URL the response is sent to.")
    private String responseurl;
    // @Valid checks the visual data only when it is present, and a null passes.
    @JsonProperty("visualData")
    @JsonPropertyDescription("Object containing visual data for the profile.")
    @Valid
    private MessageProvProfileVisualData visualData;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("userid")
    public String getUserid() {
        return userid;
    }

    @JsonProperty("userid")
    public void setUserid(String userid) {
        this.userid = userid;
    }

    @JsonProperty("servername")
    public String getServername() {
        return servername;
    }

    @JsonProperty("servername")
    public void setServername(String servername) {
        this.servername = servername;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("serverurl")
    public String getServerurl() {
        return serverurl;
    }

    @JsonProperty("serverurl")
    public void setServerurl(String serverurl) {
        this.serverurl = serverurl;
    }

    @JsonProperty("responseurl")
    public String getResponseurl() {
        return responseurl;
    }

    @JsonProperty("responseurl")
    public void setResponseurl(String responseurl) {
        this.responseurl = responseurl;
    }

    // Without this annotation Jackson would derive "messageProvProfileVisualData" from the method
    // name instead of "visualData".
    @JsonProperty("visualData")
    public MessageProvProfileVisualData getMessageProvProfileVisualData() {
        return visualData;
    }

    // The setter needs the same annotation so that reading uses "visualData" too.
    @JsonProperty("visualData")
    public void setMessageProvProfileVisualData(MessageProvProfileVisualData visualData) {
        this.visualData = visualData;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("userid", userid).append("servername", servername).append("name", name).append("serverurl", serverurl).append("responseurl", responseurl).append("visualData", visualData).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the seven fields that equals compares, so equal profiles hash alike.
        return new HashCodeBuilder().append(id).append(userid).append(servername).append(name).append(serverurl).append(responseurl).append(visualData).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageProvRequestProfile) == false) {
            return false;
        }
        MessageProvRequestProfile rhs = ((MessageProvRequestProfile) other);
        // visualData compares through its own equals, so the nested visual data must match too.
        return new EqualsBuilder().append(id, rhs.id).append(userid, rhs.userid).append(servername, rhs.servername).append(name, rhs.name).append(serverurl, rhs.serverurl).append(responseurl, rhs.responseurl).append(visualData, rhs.visualData).isEquals();
    }

}
