package app.tables;

import android.text.TextUtils;

import com.syralix.personal.sdk.android.model.ProfileCardBackProtection;
import com.syralix.personal.sdk.android.model.ProfileStatus;
import com.syralix.personal.sdk.android.model.ProfileType;
import com.syralix.personal.sdk.android.model.PushProfile;
import com.syralix.personal.sdk.java.command.model.SDKProfileStatusSource;

import java.util.Date;

public class PushProfileImpl implements PushProfile {
    private Account profileData;

    private SDKProfileStatusSource statusSource;

    public PushProfileImpl(Account pi, SDKProfileStatusSource statusSource) {
        this.profileData = pi;
        this.statusSource = statusSource;
    }

    @Override
    public Date getActivationDate() {
        Long l = profileData.getCreatedAt();
        if (l != null) {
            return new Date(l);
        }
        return null;
    }

    @Override
    public String getDisplayName() {
        return this.profileData.getName();
    }

    @Override
    public String getId() {
        try {
            return this.profileData.getId();
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int getNumAttemptsLeft() {
        try {
            return this.profileData.getLimit();
        }catch(Exception e) {
            throw e;
        }
    }

    @Override
    public ProfileCardBackProtection getProfileCardBackProtection() {
        try {
            return this.profileData.getCardBackProtection2();
        }catch(Exception e) {
            throw e;
        }
    }

    @Override
    public ProfileType getProfileType() {
        return ProfileType.PERSONAL;
    }

    @Override
    public String getServerName() {
        return this.profileData.getServerName();
    }

    @Override
    public ProfileStatus getStatus() {
        ResponseStatus ps = this.statusSource.getStatus();
        switch(ps) {
            case INCOMPLETE:
                return ProfileStatus.INCOMPLETE;
            case UNAVAILABLE:
                return ProfileStatus.UNAVAILABLE;
            case CORRUPT:
                return ProfileStatus.CORRUPT;
            case UNUSABLE:
                return ProfileStatus.UNUSABLE;
            case DELETED:
                return ProfileStatus.DELETED;
            default:
                return ProfileStatus.ONLINE;
        }
    }

    @Override
    public Date getTimeWhenUnlocked() {
        return new Date(this.profileData.getExpiresAt());
    }

    @Override
    public String getUserId() {
        return defaultIfEmpty(this.profileData.getUserId());
    }

    @Override
    public boolean isTimeLocked() {
        return this.profileData.isExpired();
    }

    // Substitutes a fallback value when the given string is empty.
    private String defaultIfEmpty(String in) {
        if(TextUtils.isEmpty(in)) {
            return StringDecoder.decode("i", 'k', '\u0002');
        }
        return in;
    }
}
