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
@JsonPropertyOrder({ "atr", "reader", "scriptResponse" })
public class CallbackStartConnectionResult {

    /**
     * OPTIONAL - answer to reset
     * 
     */
    @JsonProperty("atr")
    @JsonPropertyDescription("OPTIONAL - answer to reset")
    private java.lang.String atr;
    /**
     * OPTIONAL - type of card reader
     * 
     */
    @JsonProperty("reader")
    @JsonPropertyDescription("OPTIONAL - type of card reader")
    private java.lang.String reader;
    /**
     * <p>Object containing script response information.</p>
     * 
     */
    @JsonProperty("scriptResponse")
    @JsonPropertyDescription("Object containing script response information.")
    @Valid
    private ScriptResponse scriptResponse;

    /**
     * OPTIONAL - answer to reset
     * 
     * @return
     *     The atr
     */
    @JsonProperty("atr")
    public java.lang.String getAtr() {
        // The ATR is kept as a plain string, and no format or length is checked here.
        return atr;
    }

    /**
     * OPTIONAL - answer to reset
     * 
     * @param atr
     *     The atr
     */
    @JsonProperty("atr")
    public void setAtr(java.lang.String atr) {
        this.atr = atr;
    }

    /**
     * OPTIONAL - type of card reader
     * 
     * @return
     *     The reader
     */
    @JsonProperty("reader")
    public java.lang.String getReader() {
        return reader;
    }

    /**
     * OPTIONAL - type of card reader
     * 
     * @param reader
     *     The reader
     */
    @JsonProperty("reader")
    public void setReader(java.lang.String reader) {
        this.reader = reader;
    }

    /**
     * <p>Object containing script response information.</p>
     * 
     * @return
     *     The scriptResponse
     */
    @JsonProperty("scriptResponse")
    public ScriptResponse getScriptResponse() {
        // @Valid on the field cascades validation into ScriptResponse only when it is non-null and
        // a validator is run.
        return scriptResponse;
    }

    /**
     * <p>Object containing script response information.</p>
     * 
     * @param scriptResponse
     *     The scriptResponse
     */
    @JsonProperty("scriptResponse")
    public void setScriptResponse(ScriptResponse scriptResponse) {
        this.scriptResponse = scriptResponse;
    }

    @Override
    public java.lang.String toString() {
        return new ToStringBuilder(this).append("atr", atr).append("reader", reader).append("scriptResponse", scriptResponse).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal results share a hash code.
        return new HashCodeBuilder().append(atr).append(reader).append(scriptResponse).toHashCode();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CallbackStartConnectionResult) == false) {
            return false;
        }
        CallbackStartConnectionResult rhs = ((CallbackStartConnectionResult) other);
        return new EqualsBuilder().append(atr, rhs.atr).append(reader, rhs.reader).append(scriptResponse, rhs.scriptResponse).isEquals();
    }

}
