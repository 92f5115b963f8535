package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "to",
    "lifespan",
    "timeout",
    "externalId",
    "externalTag",
    "waitForTags"
})
public class CommandHeader {

    /**
     * OPTIONAL - an external identifier which is returned in all callbacks/polls
     * 
     */
    @JsonProperty("externalId")
    @JsonPropertyDescription("OPTIONAL - an external identifier which is returned in all callbacks/polls")
    private String externalId;
    /**
     * OPTIONAL - an external tag to use as identifier in messages going down to clients. This can be used together with the waitForTags below.
     * 
     */
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - an external tag to use as identifier in messages going down to clients. This can be used together with the waitForTags below.")
    private String externalTag;
    /**
     * OPTIONAL - timeout of command in seconds (must be < lifespan). After this, the command is removed from message box, but kept for polling until lifespan is reached
     * 
     */
    @JsonProperty("timeout")
    @JsonPropertyDescription("OPTIONAL - timeout of command in seconds (must be < lifespan). After this, the command is removed from message box, but kept for polling until lifespan is reached")
    private Integer timeout;
    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     */
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;
    /**
     * List of aliases or message boxes this command should be put in. @tmp is a reserved alias for temporary boxes. An empty list will create a temporary box.
     * 
     */
    @JsonProperty("to")
    @JsonPropertyDescription("List of aliases or message boxes this command should be put in. @tmp is a reserved alias for temporary boxes. An empty list will create a temporary box.")
    @Valid
    private List<String> to = new ArrayList<String>();
    /**
     * OPTIONAL - lifespan of command in seconds. After this the command is removed from history and a poll will return NOT FOUND
     * 
     */
    @JsonProperty("lifespan")
    @JsonPropertyDescription("OPTIONAL - lifespan of command in seconds. After this the command is removed from history and a poll will return NOT FOUND")
    private Integer lifespan = 600;

    /**
     * List of aliases or message boxes this command should be put in. @tmp is a reserved alias for temporary boxes. An empty list will create a temporary box.
     * 
     * @return
     *     The to
     */
    @JsonProperty("to")
    public List<String> getTo() {
        // Returns the live list, so callers add box names or aliases to it directly. Setting it to
        // null drops "to" from the JSON entirely instead of sending an empty list.
        return to;
    }

    /**
     * List of aliases or message boxes this command should be put in. @tmp is a reserved alias for temporary boxes. An empty list will create a temporary box.
     * 
     * @param to
     *     The to
     */
    @JsonProperty("to")
    public void setTo(List<String> to) {
        this.to = to;
    }

    /**
     * OPTIONAL - lifespan of command in seconds. After this the command is removed from history and a poll will return NOT FOUND
     * 
     * @return
     *     The lifespan
     */
    @JsonProperty("lifespan")
    public Integer getLifespan() {
        // Seconds; 600 is ten minutes. A JSON without lifespan keeps this default, while an
        // explicit null removes it from the output.
        return lifespan;
    }

    /**
     * OPTIONAL - lifespan of command in seconds. After this the command is removed from history and a poll will return NOT FOUND
     * 
     * @param lifespan
     *     The lifespan
     */
    @JsonProperty("lifespan")
    public void setLifespan(Integer lifespan) {
        this.lifespan = lifespan;
    }

    /**
     * OPTIONAL - timeout of command in seconds (must be < lifespan). After this, the command is removed from message box, but kept for polling until lifespan is reached
     * 
     * @return
     *     The timeout
     */
    @JsonProperty("timeout")
    public Integer getTimeout() {
        // No annotation enforces timeout < lifespan; with the default lifespan of 600, timeout
        // must be at most 599. Between timeout and lifespan the command is out of the message box
        // but still pollable. For example, timeout 60 with lifespan 600 leaves 540 seconds where
        // only polling finds it.
        return timeout;
    }

    /**
     * OPTIONAL - timeout of command in seconds (must be < lifespan). After this, the command is removed from message box, but kept for polling until lifespan is reached
     * 
     * @param timeout
     *     The timeout
     */
    @JsonProperty("timeout")
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * OPTIONAL - an external identifier which is returned in all callbacks/polls
     * 
     * @return
     *     The externalId
     */
    @JsonProperty("externalId")
    public String getExternalId() {
        return externalId;
    }

    /**
     * OPTIONAL - an external identifier which is returned in all callbacks/polls
     * 
     * @param externalId
     *     The externalId
     */
    @JsonProperty("externalId")
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * OPTIONAL - an external tag to use as identifier in messages going down to clients. This can be used together with the waitForTags below.
     * 
     * @return
     *     The externalTag
     */
    @JsonProperty("externalTag")
    public String getExternalTag() {
        return externalTag;
    }

    /**
     * OPTIONAL - an external tag to use as identifier in messages going down to clients. This can be used together with the waitForTags below.
     * 
     * @param externalTag
     *     The externalTag
     */
    @JsonProperty("externalTag")
    public void setExternalTag(String externalTag) {
        this.externalTag = externalTag;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     * @return
     *     The waitForTags
     */
    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        // Has @Valid, so validation descends into WaitForTags when it is present; a null value is
        // skipped.
        return waitForTags;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     * @param waitForTags
     *     The waitForTags
     */
    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("to", to).append("lifespan", lifespan).append("timeout", timeout).append("externalId", externalId).append("externalTag", externalTag).append("waitForTags", waitForTags).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(waitForTags).append(lifespan).append(externalId).append(externalTag).append(to).append(timeout).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandHeader) == false) {
            return false;
        }
        CommandHeader rhs = ((CommandHeader) other);
        // "to" is compared as an ordered list, so the same entries in another order make the
        // headers unequal.
        return new EqualsBuilder().append(waitForTags, rhs.waitForTags).append(lifespan, rhs.lifespan).append(externalId, rhs.externalId).append(externalTag, rhs.externalTag).append(to, rhs.to).append(timeout, rhs.timeout).isEquals();
    }

}
