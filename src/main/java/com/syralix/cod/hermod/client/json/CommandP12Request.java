/*
 * Forms the top-level body of a P12 request by pairing the shared CommandHeader with a CommandP12
 * payload under p12Command. Jackson writes commandHeader and then p12Command, and it leaves out a
 * null one. Validation requires both and cascades, so the payload's required profileid,
 * encryptedpin, data and keyid are checked as well.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "commandHeader",
    "p12Command"
})
public class CommandP12Request {

    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    // Unlike the header, this field has no default, so a request made with new has a null
    // p12Command until it is set, and it fails validation until then.
    @JsonProperty("p12Command")
    @Valid
    @NotNull
    private CommandP12 p12Command;

    /**
     * 
     * @return
     *     The commandHeader
     */
    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    /**
     * 
     * @param commandHeader
     *     The commandHeader
     */
    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    /**
     * 
     * @return
     *     The p12Command
     */
    @JsonProperty("p12Command")
    public CommandP12 getP12Command() {
        return p12Command;
    }

    /**
     * 
     * @param p12Command
     *     The p12Command
     */
    @JsonProperty("p12Command")
    public void setP12Command(CommandP12 p12Command) {
        this.p12Command = p12Command;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("commandHeader", commandHeader).append("p12Command", p12Command).toString();
    }

    @Override
    public int hashCode() {
        // Payload first, then header; the order only shapes the hash value, and it covers the same
        // fields as equals.
        return new HashCodeBuilder().append(p12Command).append(commandHeader).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Returns false for null and unrelated types.
        if ((other instanceof CommandP12Request) == false) {
            return false;
        }
        CommandP12Request rhs = ((CommandP12Request) other);
        // Deep comparison through CommandP12.equals, which also requires matching superclass
        // state, and CommandHeader.equals.
        return new EqualsBuilder().append(p12Command, rhs.p12Command).append(commandHeader, rhs.commandHeader).isEquals();
    }

}
