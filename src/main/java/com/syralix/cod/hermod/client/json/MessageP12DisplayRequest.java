/*
 * Holds the data for a request to show a P12 certificate page: the URL of the certificate data, an
 * optional display language and a URL back to the app. The class extends AbstractMessageLibObject
 * and merges the superclass's toString, hashCode and equals into its own. The fields are declared
 * in a different order from @JsonPropertyOrder, and only the annotation fixes the key order in
 * written JSON: p12url, language, appUrl.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "p12url",
    "language",
    "appUrl"
})
public class MessageP12DisplayRequest
    extends AbstractMessageLibObject
{

    // Required only under Bean Validation. Jackson leaves the field null if the key is missing,
    // and NON_NULL then omits it on output.
    @JsonProperty("appUrl")
    @JsonPropertyDescription("URL to use for getting back to app.")
    @NotNull
    private String appUrl;
    // Has no default: when absent it stays null and the key is left out of serialized JSON. Any
    // string is stored; no format is enforced here.
    @JsonProperty("language")
    @JsonPropertyDescription("OPTIONAL - language to use for displayed page.")
    private String language;
    @JsonProperty("p12url")
    @JsonPropertyDescription("URL to P12 certificate data.")
    @NotNull
    private String p12url;

    @JsonProperty("p12url")
    public String getP12url() {
        return p12url;
    }

    @JsonProperty("p12url")
    public void setP12url(String p12url) {
        this.p12url = p12url;
    }

    @JsonProperty("language")
    public String getLanguage() {
        return language;
    }

    @JsonProperty("language")
    public void setLanguage(String language) {
        this.language = language;
    }

    @JsonProperty("appUrl")
    public String getAppUrl() {
        return appUrl;
    }

    @JsonProperty("appUrl")
    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("p12url", p12url)
            .append("language", language)
            .append("appUrl", appUrl)
            .toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(language)
            .append(appUrl)
            .append(p12url)
            .toHashCode();
    }

    // Both objects must pass super.equals and match on all three fields, which are compared
    // null-safely with equals. URLs are compared as exact strings, so a difference in letter case
    // or a trailing slash makes them unequal.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageP12DisplayRequest)) {
            return false;
        }
        MessageP12DisplayRequest rhs = ((MessageP12DisplayRequest) o);
        return new EqualsBuilder()
            .appendSuper(super.equals(o))
            .append(language, rhs.language)
            .append(appUrl, rhs.appUrl)
            .append(p12url, rhs.p12url)
            .isEquals();
    }

}
