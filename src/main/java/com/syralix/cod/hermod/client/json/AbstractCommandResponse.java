package com.syralix.cod.hermod.client.json;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base of the back-end command responses. It holds no properties; it gives the value based
 * equals, hashCode and toString that the subclasses extend through super.
 */
public abstract class AbstractCommandResponse {

    @Override
    public String toString() {
        return new ToStringBuilder(this).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // No state of its own, so any two instances are equal here; subclasses compare their fields.
        return other instanceof AbstractCommandResponse;
    }

}
