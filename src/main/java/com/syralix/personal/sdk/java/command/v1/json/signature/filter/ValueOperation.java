/*
 * Holds a leaf filter node: an operation constant, a parameter name and a string value, mapped to
 * the JSON keys "Op", "Param" and "Value". The accept method passes this node to the visitor's
 * ValueOperation overload.
 */
package com.syralix.personal.sdk.java.command.v1.json.signature.filter;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ValueOperation implements IOperation {

    @JsonProperty("Op")
    private Operation operation;
    @JsonProperty("Param")
    private String parameter;
    @JsonProperty("Value")
    private String value;

    @Override
    public Operation getOperation() {
        return operation;
    }

    @Override
    public void setOperation(String s) {
        // The enum lookup is case-insensitive because the input is upper-cased first; unknown
        // names throw.
        operation = Operation.valueOf(s.toUpperCase());
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void accept(IFilterVisitor visitor) {
        visitor.visit(ValueOperation.this);
    }
}
