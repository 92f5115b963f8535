/*
 * Marker type for success modes that carries one shared key constant.
 */
package fo.gjaldstovan.samleikin.flows.success;

public interface BaseSuccessMode {
    String SUCCESS_MODE_TYPE = "SUCCESS_MODE_KEY";
}
