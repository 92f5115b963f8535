/*
 * Marker type that lets any flow's state enum be held as one FlowStateType.
 */
package fo.gjaldstovan.samleikin.flows;

public interface FlowStateType {
}
