/*
 * Holds a logical filter node: an operation constant and a list of child operations, mapped to the
 * JSON keys "Op" and "Value". The accept method hands this node to the visitor, then each direct
 * child that is a logical or value operation.
 */
package com.syralix.personal.sdk.java.command.v1.json.signature.filter;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LogicalOperation implements IOperation {

    @JsonProperty("Op")
    private Operation operation;
    @JsonProperty("Value")
    private List<IOperation> operations;

    @Override
    public Operation getOperation() {
        return operation;
    }

    @Override
    public void setOperation(String s) {
        // The name is upper-cased before the enum lookup, so "and" becomes AND; an unknown name
        // throws IllegalArgumentException.
        operation = Operation.valueOf(s.toUpperCase());
    }

    public List<IOperation> getOperations() {
        return operations;
    }

    public void setOperations(List<IOperation> operations) {
        this.operations = operations;
    }

    @Override
    public void accept(IFilterVisitor visitor) {
        visitor.visit(LogicalOperation.this);

        // Children go straight to the visitor rather than through their own accept; a null list
        // throws NullPointerException.
        for (IOperation op : operations) {
            if (op instanceof LogicalOperation) {
                visitor.visit((LogicalOperation) op);
            }
            if (op instanceof ValueOperation) {
                visitor.visit((ValueOperation) op);
            }
        }
    }
}
