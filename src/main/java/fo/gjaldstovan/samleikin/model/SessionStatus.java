/*
 * Holds each session state as a String constant whose value is spelled exactly like its name, so a
 * status string is matched against these constants with equals; the class is used only through its
 * static fields.
 */
package fo.gjaldstovan.samleikin.model;

/**
 * String constants for the states of a provision session.
 */
public class SessionStatus {
    /**
     * These are compile-time constants, so their values are copied into the classes that use them
     * when those classes are compiled, and changing a value needs those classes rebuilt.
     */
    public static final String NEW = "NEW";
    public static final String INITIATEDPROVISIONING = "INITIATEDPROVISIONING";
    public static final String RAINPROGRESS = "RAINPROGRESS";
    public static final String PROVISIONINGCALLBACKRECEIVED = "PROVISIONINGCALLBACKRECEIVED";
    public static final String CERTIFICATECALLBACKRECEIVED = "CERTIFICATECALLBACKRECEIVED";
    public static final String INITIATEDONLINE = "INITIATEDONLINE";
    public static final String PROVISIONINGINPROGRESS = "PROVISIONINGINPROGRESS";
    public static final String READYFORPROVISIONING = "READYFORPROVISIONING";
    public static final String READYFORIDENTITYPROOFING = "READYFORIDENTITYPROOFING";
    public static final String CERTIFICATEUPLOADED = "CERTIFICATEUPLOADED";
    public static final String CSRCREATED = "CSRCREATED";
    public static final String CERTIFICATEREADY = "CERTIFICATEREADY";
    public static final String CERTIFICATESENT = "CERTIFICATESENT";
    public static final String CERTIFICATEUPLOADFAILED = "CERTIFICATEUPLOADFAILED";
    public static final String FAILED = "FAILED";
    public static final String PROOFOFPOSSESSIONFAILED = "PROOFOFPOSSESSIONFAILED";
    public static final String PROOFOFPOSSESSIONSUCCESS = "PROOFOFPOSSESSIONSUCCESS";
    public static final String INITIATEDPROOFOFPOSESSION = "INITIATEDPROOFOFPOSESSION";
    public static final String COMPLETED = "COMPLETED";
    public static final String CANCELLED = "CANCELLED";
    public static final String REJECTED = "REJECTED";
    public static final String TIMEDOUT = "TIMEDOUT";

    /**
     * Being private and the only constructor, it keeps the class from being instantiated.
     */
    private SessionStatus() {
    }

}
