/*
 * Lists the allowed card text colours and maps each to and from its JSON string. Jackson writes
 * each constant through value and reads it back through fromValue, which looks the string up in a
 * map filled once when the enum class loads.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum ProfileCardTextColor
{
    WHITE("WHITE"),
    BLACK("BLACK"),
    CLEAR("CLEAR");

    private final String value;
    private final static Map<String, ProfileCardTextColor> CONSTANTS = new HashMap<String, ProfileCardTextColor>();

    /**
     * The map is filled in this static block because the enum constants are constructed before
     * CONSTANTS is initialised, so the constructor cannot register itself.
     */
    static
    {
        for (ProfileCardTextColor c : values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    private ProfileCardTextColor(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return this.value;
    }

    @JsonValue
    public String value()
    {
        return this.value;
    }

    @JsonCreator
    public static ProfileCardTextColor fromValue(String value)
    {
        // The lookup is exact and case-sensitive: "WHITE" gives WHITE, while "white", an unknown
        // name or null finds nothing and throws IllegalArgumentException.
        ProfileCardTextColor constant = CONSTANTS.get(value);
        if (constant == null)
        {
            throw new IllegalArgumentException(value);
        } else
        {
            return constant;
        }
    }
}
