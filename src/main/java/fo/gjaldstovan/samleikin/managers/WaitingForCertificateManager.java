/*
 * Keeps an in-memory copy of the certificate-download waiting flag and its start time, mirrored to
 * SharedPrefManager, and tells whether the two-minute waiting period has run out. Call
 * refreshFromSharedPreference first to load the stored values; until then the fields hold false
 * and 0.
 */
package fo.gjaldstovan.samleikin.managers;

public class WaitingForCertificateManager {
    private long timestampWhenWaitingForDownload;

    private boolean flagWhenWaitingForDownload;

    public void refreshFromSharedPreference(){
        flagWhenWaitingForDownload = SharedPrefManager.isWaitingForCertificateToDownloadFlag();
        timestampWhenWaitingForDownload = SharedPrefManager.getTimestampWhenWaitingForCertificateToDownloadFlag();
    }

    public Boolean isACertificateDownloadWaiting(){
        return flagWhenWaitingForDownload;
    }

    public Boolean downloadingPeriodHasExpired(){
        if ( flagWhenWaitingForDownload == false) {
            return false;
        }else{
            // Times are Unix seconds. Started at 1000, a current time of 1119 gives 119 and false,
            // while 1120 gives 120 and true.
            long timestampNow = System.currentTimeMillis()/1000;
            int UNIX_TIME_DIFF_TWO_MINUTES = 120;
            if (timestampNow - timestampWhenWaitingForDownload >= UNIX_TIME_DIFF_TWO_MINUTES){
                return true;
            }else{
                return false;
            }
        }
    }

    public void setCertificateDownloadTimestamp(){
        long timestampNow = System.currentTimeMillis()/1000;

        timestampWhenWaitingForDownload = timestampNow;
        flagWhenWaitingForDownload = true;

        // Memory and storage get the same values here, so a later refresh reads back what was just
        // set.
        SharedPrefManager.setWaitingForCertificateToDownloadFlag(true, timestampNow);
    }

    public void removeFlags(){
        timestampWhenWaitingForDownload = 0;
        flagWhenWaitingForDownload = false;

        SharedPrefManager.removeWaitingForCertificateToDownloadFlag();
    }
}
