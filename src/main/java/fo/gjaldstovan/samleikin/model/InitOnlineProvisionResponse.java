/*
 * Plain data holder for an applicant id and a provision PIN, with a getter and setter for each and
 * no checks on either value.
 */
package fo.gjaldstovan.samleikin.model;

public class InitOnlineProvisionResponse {

    private String applicantId;

    private String provisionPin;

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getProvisionPin() {
        return provisionPin;
    }

    public void setProvisionPin(String provisionPin) {
        this.provisionPin = provisionPin;
    }
}
