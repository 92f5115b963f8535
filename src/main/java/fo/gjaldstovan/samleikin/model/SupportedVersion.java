/*
 * Gson-mapped pair of integers holding a current version and a minimum supported version, each
 * bound to the JSON key of its name; a key missing from the JSON leaves its field at 0.
 */
package fo.gjaldstovan.samleikin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportedVersion {
    @SerializedName("currentVersion")
    @Expose
    private int currentVersion;
    @SerializedName("minSupportedVersion")
    @Expose
    private int minSupportedVersion;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getMinSupportedVersion() {
        return minSupportedVersion;
    }

    public void setMinSupportedVersion(int minSupportedVersion) {
        this.minSupportedVersion = minSupportedVersion;
    }
}
