/*
 * Lists four update states, from unknown through up to date to a required update.
 */
package fo.gjaldstovan.samleikin.flows.update;

public enum UpdateStatus {
    UNKNOWN,
    UP_TO_DATE,
    OPTIONAL_UPDATE,
    REQUIRED_UPDATE
}
