/*
 * Declares no members, so it serves only as a common marker type.
 */
package fo.gjaldstovan.samleikin.flows.errors;

public interface BaseErrorType {
}
