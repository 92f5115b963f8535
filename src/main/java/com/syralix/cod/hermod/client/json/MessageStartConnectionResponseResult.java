/*
 * Holds the result body of a start-connection reply: an optional answer-to-reset string, an
 * optional reader type and a nested script response. Jackson fills all three through the annotated
 * setters, and NON_NULL omits any field left null when writing. @JsonPropertyOrder fixes the
 * output key order as atr, reader, scriptResponse. The toString, hashCode and equals overrides all
 * use the same three fields, so objects that are equal also hash alike.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "atr",
        "reader",
        "scriptResponse"
})
public class MessageStartConnectionResponseResult {

    @JsonProperty("atr")
    @JsonPropertyDescription("OPTIONAL - answer to reset")
    private String atr;

    @JsonProperty("reader")
    @JsonPropertyDescription("OPTIONAL - type of card reader")
    private String reader;

    // No @NotNull is placed on this field, so it may be absent. When it is set, @Valid makes bean
    // validation check the ScriptResponse's own constraints as well.
    @JsonProperty("scriptResponse")
    @JsonPropertyDescription("Object containing script response information.")
    @Valid
    private ScriptResponse scriptResponse;

    /**
     * @return The atr
     */
    @JsonProperty("atr")
    public String getAtr() {
        return atr;
    }

    /**
     * @param atr The atr
     */
    @JsonProperty("atr")
    public void setAtr(String atr) {
        this.atr = atr;
    }

    /**
     * @return The reader
     */
    @JsonProperty("reader")
    public String getReader() {
        return reader;
    }

    /**
     * @param reader The reader
     */
    @JsonProperty("reader")
    public void setReader(String reader) {
        this.reader = reader;
    }


    /**
     * @return The scriptResponse
     */
    @JsonProperty("scriptResponse")
    public ScriptResponse getScriptResponse() {
        return scriptResponse;
    }

    /**
     * @param scriptResponse The scriptResponse
     */
    @JsonProperty("scriptResponse")
    public void setScriptResponse(ScriptResponse scriptResponse) {
        this.scriptResponse = scriptResponse;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("atr", atr)
                .append("reader", reader)
                .append("scriptResponse", scriptResponse)
                .toString();
    }

    // Appends the same three fields that equals compares, in the same order. A field added to one
    // method must also be added to the other, or equal objects could hash apart.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(atr)
                .append(reader)
                .append(scriptResponse)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageStartConnectionResponseResult) == false) {
            return false;
        }
        MessageStartConnectionResponseResult rhs = ((MessageStartConnectionResponseResult) other);
        // Compares field by field. Two nulls in the same field count as equal, but one null and
        // one value do not.
        return new EqualsBuilder().append(atr, rhs.atr)
                .append(reader, rhs.reader)
                .append(scriptResponse, rhs.scriptResponse)
                .isEquals();
    }

}
