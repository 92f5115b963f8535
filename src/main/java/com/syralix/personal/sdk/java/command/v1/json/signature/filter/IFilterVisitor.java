/*
 * Visitor callbacks over filter operations, each overload returning a String.
 */
package com.syralix.personal.sdk.java.command.v1.json.signature.filter;

public interface IFilterVisitor {
	String visit(ValueOperation op);

	String visit(LogicalOperation operation);

	String visit(IOperation operation);

}
