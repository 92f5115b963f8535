/*
 * Decides whether to show an update prompt from the stored update status and the time since the
 * prompt was last seen, both kept by SharedPrefManager. setLastSeen records the current time,
 * which restarts the seven-day wait for optional updates.
 */
package fo.gjaldstovan.samleikin.managers;

import android.util.Log;

import fo.gjaldstovan.samleikin.flows.update.UpdateStatus;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UpdateManager {

    private static UpdateManager instance = null;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    private UpdateManager(){

    }

    private long getDaysSinceLastUpdatePopUp() {
        Date currentTime = new Date();
        Date lastCheckedUpdateStatus = SharedPrefManager.getLastCheckedUpdateStatus();

        long diff = currentTime.getTime() - lastCheckedUpdateStatus.getTime();

        // Whole days, truncated, so 6 days 23 hours gives 6. With no stored check time, the
        // difference runs from the epoch and is far above 7.
        long diffExchanged = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        Log.d("UpdateManager", "Days diff bet: " + diffExchanged);

        return diffExchanged;
    }

    public boolean canNotifyUserOfUpdate(){

        if (getDaysSinceLastUpdatePopUp() >= 7){
            return true;
        }

        return false;
    }


    public boolean userNeedUpdatePrompt(){
        UpdateStatus updateStatus = SharedPrefManager.getUpdateStatus();

        boolean updateShouldHappen = false;

        // A required update prompts every time. An optional update prompts only once at least 7
        // whole days have passed since setLastSeen, and any other status gives false.
        if (updateStatus == UpdateStatus.REQUIRED_UPDATE) {
            updateShouldHappen = true;
        }

        if (updateStatus == UpdateStatus.OPTIONAL_UPDATE){
            if (canNotifyUserOfUpdate()) {
                updateShouldHappen = true;
            }else{
                updateShouldHappen = false;
            }
        }

        return updateShouldHappen;
    }


    public void setLastSeen(){
        SharedPrefManager.setLastCheckedUpdateStatus();
    }

}
