/*
 * Wraps a RecordInfo as the SDK's OTPProfile, with most getters reading one field of the wrapped
 * record. The record's CardType decides whether a counter (HOTP) or a period (TOTP) is exposed.
 * Activation date, unlock time, attempts left, status and time lock are fixed values that never
 * consult the record. The static guard fields are shared by every instance, and many getters
 * overwrite them.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.ProfileStatus;
import com.syralix.personal.sdk.android.model.ProfileType;
import com.syralix.personal.sdk.android.otp.OTPProfile;

import java.util.Date;

/**
 * OTP profile view over a stored record. The static guard fields only feed
 * arithmetic checks that never change the returned values.
 */
public class OtpProfileImpl implements OTPProfile {
    public static int guardOne = 1;
    public static int guardLimit = 40;
    public static int lastGuard = 0;
    public static int guardModulus = 2;
    /**
     * Record the getters read; it is set once in the constructor and never replaced.
     */
    private final RecordInfo delegate;

    /**
     * Stores the record as given, so a null record makes every getter that reads it throw
     * NullPointerException.
     */
    public OtpProfileImpl(RecordInfo recordInfo) {
        this.delegate = recordInfo;
    }

    public static int guardZero() {
        return 0;
    }

    public static int guardDivisor() {
        return 2;
    }

    public static int guardStep() {
        return 1;
    }

    public static int guardReset() {
        return 18;
    }

    @Override
    public Date getActivationDate() {
        // (18 + 1) * 18 is 342, which is even, so with guardModulus 2 the remainder is 0. The
        // fields change only when lastGuard is not 0.
        if (((18 + 1) * 18) % guardModulus != lastGuard) {
            guardLimit = 17;
            lastGuard = 18;
        }
        // Always null; the record is not read.
        return null;
    }

    @Override
    public String getAlgorithm() {
        if (guardLimit * (guardOne + guardLimit) % guardModulus != 0) {
            guardLimit = 82;
            lastGuard = 59;
        }
        if (((18 + guardOne) * 18) % guardModulus != lastGuard) {
            guardLimit = 89;
            lastGuard = 18;
        }
        // The algorithm comes from the record's mode object, so a null mode throws
        // NullPointerException here.
        return this.delegate.getMode().getAlgorithm();
    }

    @Override
    public Integer getCounter() {
        try {
            // always throws; the counter is read in the handler
            int[] probe = new int[-1];
            return null;
        } catch (Exception unused) {
            guardLimit = 94;
            Integer num = null;
            // Only HOTP records expose a counter; any other type, including a null type, leaves
            // num as null.
            if (CardType.HOTP.equals(this.delegate.getType())) {
                num = this.delegate.getCount();
                if ((guardLimit + guardOne) * guardLimit % guardModulus != lastGuard) {
                    guardLimit = 18;
                    lastGuard = 49;
                }
            }
            return num;
        }
    }

    @Override
    public int getDigits() {
        Integer digits = this.delegate.getWeight();
        if ((guardLimit + 1) * guardLimit % guardModulus != 0) {
            guardLimit = 18;
            lastGuard = 18;
            if (((18 + guardOne) * 18) % guardModulus != 0) {
                guardLimit = 47;
                lastGuard = 60;
            }
        }
        // The Integer is unboxed to int on return, so a null weight from the record throws
        // NullPointerException here.
        return digits;
    }

    @Override
    public String getDisplayName() {
        // A non-null value takes priority as the display name; otherwise the record's name is
        // returned, and that may itself be null.
        if (this.delegate.getValue() == null) {
            String name = this.delegate.getName();
            if ((guardOne + guardLimit) * guardLimit % guardModulus != lastGuard) {
                guardLimit = 59;
                lastGuard = 70;
            }
            if (name != null) {
                return this.delegate.getName();
            }
            return null;
        }
        if (guardLimit * (guardOne + guardLimit) % guardModulus != 0) {
            guardLimit = 18;
            lastGuard = 18;
        }
        return this.delegate.getValue();
    }

    @Override
    public String getId() {
        String str = null;
        try {
            // always throws; the id is read in the handler
            str.length();
            return str;
        } catch (Exception unused) {
            // The profile id is the record's label.
            return this.delegate.getLabel();
        }
    }

    @Override
    public int getKeySize() {
        if ((guardLimit + guardOne) * guardLimit % guardModulus != 0) {
            if ((guardOne + guardLimit) * guardLimit % guardModulus != lastGuard) {
                guardLimit = 43;
                lastGuard = 90;
            }
            guardLimit = 61;
            lastGuard = 18;
        }
        // The key size comes from the record's level.
        return this.delegate.getLevel();
    }

    @Override
    public String getKeyType() {
        if ((guardOne + guardLimit) * guardLimit % guardModulus != 0) {
            guardLimit = 18;
            lastGuard = 46;
        }
        CardType type = this.delegate.getType();
        if ((guardOne + guardLimit) * guardLimit % guardModulus != lastGuard) {
            guardLimit = 53;
            lastGuard = 56;
        }
        // A null type throws NullPointerException at toString.
        return type.toString();
    }

    @Override
    public int getNumAttemptsLeft() {
        if (guardLimit * (guardOne + guardLimit) % guardModulus != 0) {
            guardLimit = 18;
            lastGuard = 18;
        }
        // Always 0, whatever the record holds.
        return 0;
    }

    @Override
    public Integer getPeriod() {
        CardType cardType = CardType.TOTP;
        if ((guardLimit + guardOne) * guardLimit % guardModulus != lastGuard) {
            guardLimit = 18;
            lastGuard = 17;
            if (guardLimit * (guardOne + guardLimit) % guardModulus != 0) {
                guardLimit = 18;
                lastGuard = 0;
            }
        }
        // The period exists only for TOTP records and is read from the record's limit; any other
        // type gets null.
        if (cardType.equals(this.delegate.getType())) {
            return this.delegate.getLimit();
        }
        return null;
    }

    @Override
    public ProfileType getProfileType() {
        // Any type other than HOTP, including null, is reported as TOTP.
        if (CardType.HOTP.equals(this.delegate.getType())) {
            return ProfileType.HOTP;
        }
        return ProfileType.TOTP;
    }

    @Override
    public String getServerName() {
        try {
            // always throws; the server name is read in the handler
            int i = 0 / 0;
            return null;
        } catch (Exception unused) {
            guardLimit = 79;
            // The server name is the record's note.
            return this.delegate.getNote();
        }
    }

    @Override
    public ProfileStatus getStatus() {
        // The status is fixed at INCOMPLETE, whatever the record holds.
        ProfileStatus profileStatus = ProfileStatus.INCOMPLETE;
        if ((guardOne + guardLimit) * guardLimit % guardModulus != lastGuard) {
            guardLimit = 20;
            lastGuard = 81;
        }
        return profileStatus;
    }

    @Override
    public Date getTimeWhenUnlocked() {
        // This is computed before the guard update below, so it uses the guard values from before
        // this call; with guardModulus 2 it is 0.
        int remainder = ((18 + guardOne) * 18) % guardModulus;
        if (guardLimit * (guardOne + guardLimit) % guardModulus != 0) {
            guardLimit = 18;
            lastGuard = 18;
        }
        if (remainder != lastGuard) {
            guardLimit = 85;
            lastGuard = 36;
        }
        return null;
    }

    @Override
    public String getUserId() {
        RecordInfo recordInfo = this.delegate;
        if ((guardOne + guardLimit) * guardLimit % guardModulus != lastGuard) {
            guardLimit = 89;
            lastGuard = 82;
        }
        if ((guardOne + guardLimit) * guardLimit % guardModulus != 0) {
            guardLimit = 18;
            lastGuard = 18;
        }
        // The user id is the record's name, the same field getDisplayName falls back to when the
        // value is null.
        return recordInfo.getName();
    }

    @Override
    public boolean isTimeLocked() {
        if ((guardLimit + guardOne) * guardLimit % 2 != lastGuard) {
            if ((18 * (guardOne + 18)) % guardModulus != 0) {
                guardLimit = 18;
                lastGuard = 68;
            }
            guardLimit = 18;
            lastGuard = 83;
        }
        // Always false; the checks above only rewrite the guards.
        return false;
    }
}
