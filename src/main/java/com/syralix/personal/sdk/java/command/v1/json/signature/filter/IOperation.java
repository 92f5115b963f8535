package com.syralix.personal.sdk.java.command.v1.json.signature.filter;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * A node of a v1 signature filter: a LogicalOperation (AND, OR, NOT over nested operations) or a
 * ValueOperation (a comparison of a parameter with a value). JSON is read through
 * FilterDeserializer, which picks the node type from the operation.
 */
@JsonDeserialize(using = FilterDeserializer.class)
public interface IOperation {

    enum Operation {
        AND,
        OR,
        NOT,
        EQ,
        NQ,
        GT,
        GE,
        LT,
        LE,
        CO,
        SW,
        EW
    }

    Operation getOperation();

    void setOperation(String operation);

    void accept(IFilterVisitor visitor);
}
