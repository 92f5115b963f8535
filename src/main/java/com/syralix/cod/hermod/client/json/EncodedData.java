/*
 * JSON bean for one piece of encoded data: Jackson binds its six fields through the annotated
 * accessors, writes them in the declared order and omits nulls. Only the data field carries a JSON
 * view, so writers using views can leave it out. equals, hashCode and toString cover all six
 * fields in the same order.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A piece of encoded data (to be signed, a description or an extension) with its key, content
 * type and encoding. visible defaults to true, since callers unbox it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "key",
        "description",
        "data",
        "contentType",
        "contentEncoding",
        "visible"
})
public class EncodedData {

    @JsonProperty("key")
    @JsonPropertyDescription("OPTIONAL - key identifying the data.")
    private String key;
    @JsonProperty("description")
    @JsonPropertyDescription("OPTIONAL - description of the data.")
    private String description;
    // Tagged with the NoLog view: a write under an active view keeps this field only if that view
    // is NoLog or a subclass of it. A write with no view keeps it under Jackson's default
    // settings.
    @JsonProperty("data")
    @JsonPropertyDescription("The data, encoded as given by contentEncoding.")
    @JsonView(NoLog.class)
    private String data;
    // Content type and encoding are plain strings that only travel with the data here.
    @JsonProperty("contentType")
    @JsonPropertyDescription("Content type of the data.")
    private String contentType;
    // Names how data is encoded, and nothing here checks or applies it.
    @JsonProperty("contentEncoding")
    @JsonPropertyDescription("Encoding of the data.")
    private String contentEncoding;
    // A JSON null or setVisible(null) still replaces the true default with null, which NON_NULL
    // then omits on write.
    @JsonProperty("visible")
    @JsonPropertyDescription("OPTIONAL - whether the data is shown to the user.")
    private Boolean visible = true;

    @JsonProperty("key")
    public String getKey() {
        return key;
    }

    @JsonProperty("key")
    public void setKey(String key) {
        this.key = key;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("data")
    public String getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(String data) {
        // Stored as given, with no decoding or length check.
        this.data = data;
    }

    @JsonProperty("contentType")
    public String getContentType() {
        return contentType;
    }

    @JsonProperty("contentType")
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @JsonProperty("contentEncoding")
    public String getContentEncoding() {
        return contentEncoding;
    }

    @JsonProperty("contentEncoding")
    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    @JsonProperty("visible")
    public Boolean getVisible() {
        return visible;
    }

    @JsonProperty("visible")
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("key", key).append("description", description).append("data", data).append("contentType", contentType).append("contentEncoding", contentEncoding).append("visible", visible).toString();
    }

    @Override
    public int hashCode() {
        // Because visible defaults to true and all other fields start null, two new instances hash
        // alike.
        return new HashCodeBuilder().append(key).append(description).append(data).append(contentType).append(contentEncoding).append(visible).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EncodedData) == false) {
            return false;
        }
        EncodedData rhs = ((EncodedData) other);
        // Boolean values compare by equals, so a null visible differs from both true and false.
        return new EqualsBuilder().append(key, rhs.key).append(description, rhs.description).append(data, rhs.data).append(contentType, rhs.contentType).append(contentEncoding, rhs.contentEncoding).append(visible, rhs.visible).isEquals();
    }

}
