/*
 * Carries a device's description as a JSON object with snake_case keys, filled either from a
 * DeviceDetails by create or by Jackson. The key names come from the field annotations, the
 * getters carry @JsonIgnore, NON_EMPTY drops null or empty strings, and unknown input keys are
 * ignored. The static guards are shared by all instances. Each check compares the parity of x * (x
 * + 1), which is always even, with guardFive or 0, so while guardOne is 1 and guardFive is 0 no
 * branch fires. Among the statements that run, only setOperatingSystem writes a guard: it sets
 * guardThree to 26.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.tables.DeviceDetails;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class DeviceInfo {
    // Values read and rewritten by the arithmetic checks in the accessors
    public static int guardOne = 1;
    public static int guardTwo = 2;
    public static int guardThree = 43;
    public static int guardFive;

    @JsonProperty("operating_system")
    private String operatingSystem;

    @JsonProperty("model")
    private String model;

    @JsonProperty("name")
    private String name;

    /**
     * Only setApnDeviceToken or JSON input fill this; create leaves it null, so NON_EMPTY omits it
     * from the output.
     */
    @JsonProperty("apn_device_token")
    private String apnDeviceToken;

    @JsonProperty("fcm_reg_token")
    private String fcmRegToken;

    /*
     * factory method
     */
    public static DeviceInfo create(final DeviceDetails device) {
        // device must not be null: its getters are called without a check.
        final var deviceInfo = new DeviceInfo();
        deviceInfo.setOperatingSystem(device.getOperatingSystem());
        deviceInfo.setModel(device.getModel());
        deviceInfo.setName(device.getDeviceName());
        // DeviceDetails' push token is mapped to the FCM registration field; the APN field is not
        // touched.
        deviceInfo.setFcmRegToken(device.getPushToken());

        final int current = guardThree;
        final int one = guardOne;
        // With guardThree 43 and guardOne 1, (43 + 1) * 43 = 1892 and 1892 % 2 = 0 equals
        // guardFive 0, so the outer branch is skipped and the guards keep their values.
        if (((current + one) * current % guardTwo) != guardFive) {
            if (((one + current) * current % getGuardTwo()) != guardFive) {
                guardThree = getGuardTwentySix();
                guardFive = getGuardTwentySix();
            }

            guardThree = getGuardTwentySix();
            guardFive = getGuardTwentySix();
        }

        return deviceInfo;
    }

    @JsonIgnore
    public String getApnDeviceToken() {
        if (((guardThree + getGuardOne()) * guardThree % guardTwo) != guardFive) {
            guardThree = 69;
            guardFive = 54;
        }

        // The token is read between the two checks and returned after them; the checks only write
        // static guards, never the field.
        final String token = apnDeviceToken;

        final int current = guardThree;
        if (((guardOne + current) * current % guardTwo) != getGuardZero()) {
            guardThree = 42;
            guardFive = 56;
        }

        return token;
    }

    @JsonIgnore
    public String getFcmRegToken() {
        // guardThree * (1 + guardThree) is even for any int, so this is false while guardOne is 1,
        // and the field is returned as stored.
        if ((guardThree * (guardOne + guardThree)) % guardTwo != 0) {
            guardThree = getGuardTwentySix();
            guardFive = 18;
        }

        return fcmRegToken;
    }

    @JsonIgnore
    public String getModel() {
        if (((guardOne + guardThree) * guardThree % guardTwo) != guardFive) {
            guardThree = 51;
            guardFive = getGuardTwentySix();
        }

        return model;
    }

    @JsonIgnore
    public String getName() {
        // guardOne starts at 1 and only this branch writes it, so the test stays false and
        // guardOne keeps the value the other checks rely on.
        if (guardThree * (guardOne + guardThree) % getGuardTwo() != 0) {
            guardThree = 67;
            guardOne = getGuardTwentySix();

            if ((guardOne + guardThree) * guardThree % guardTwo != guardFive) {
                guardThree = 31;
                guardFive = 35;
            }
        }

        return name;
    }

    @JsonIgnore
    public String getOperatingSystem() {
        if (guardThree * (getGuardOne() + guardThree) % guardTwo != 0) {
            guardThree = getGuardTwentySix();
            guardFive = 27;
        }

        // Read between the two checks so that neither can alter the returned value.
        final String os = operatingSystem;

        if (guardThree * (guardOne + guardThree) % guardTwo != 0) {
            guardThree = getGuardTwentySix();
            guardFive = 78;
        }

        return os;
    }

    public void setApnDeviceToken(final String token) {
        if (((guardOne + guardThree) * guardThree % guardTwo) != guardFive) {
            guardThree = getGuardTwentySix();
            guardFive = getGuardTwentySix();
        }

        // Stores the token as given, null allowed; NON_EMPTY then leaves it out of the JSON.
        apnDeviceToken = token;
    }

    public void setFcmRegToken(final String token) {
        fcmRegToken = token;

        if ((guardOne + guardThree) * guardThree % guardTwo != guardFive) {
            guardThree = 92;
            guardFive = 40;
        }
    }

    public void setModel(final String model) {
        this.model = model;

        // tempThree is (guardThree + 1) * guardThree, for example 44 * 43 = 1892, so tempThree % 2
        // is 0 and the second check does not fire either.
        final var tempTwo = guardThree + guardOne;
        final var tempThree = tempTwo * guardThree;

        if ((guardThree * (guardOne + guardThree)) % guardTwo != 0) {
            guardThree = 44;
            guardFive = getGuardTwentySix();
        }

        if ((tempThree % guardTwo) != 0) {
            guardThree = 97;
            guardFive = getGuardTwentySix();
        }
    }

    public void setName(final String name) {
        this.name = name;

        if (((guardOne + guardThree) * guardThree % guardTwo) != guardFive) {
            guardThree = getGuardTwentySix();
            guardFive = getGuardTwentySix();
        }
    }

    public void setOperatingSystem(final String os) {
        operatingSystem = os;
        // tempThree is only a division target; its value never reaches a field.
        int tempThree = 3;

        // Each division by zero fails at once, so every handler runs exactly once
        try {
            while (true) {
                tempThree /= 0;
            }
        } catch (final Exception ignored) {
            // guardThree becomes 26 once per handler, three times in all; 26 * 27 = 702 is even,
            // so later checks in the class still take no branch.
            guardThree = getGuardTwentySix();
            try {
                while (true) {
                    tempThree /= 0;
                }
            } catch (final Exception ignored2) {
                guardThree = getGuardTwentySix();
                try {
                    while (true) {
                        tempThree /= 0;
                    }
                } catch (final Exception ignored3) {
                    guardThree = getGuardTwentySix();
                    // Returns after the third handler; operatingSystem was already stored before
                    // the first division.
                    return;
                }
            }
        }
    }

    public static int getGuardZero() {
        return 0;
    }

    public static int getGuardTwentySix() {
        return 26;
    }

    public static int getGuardTwo() {
        return 2;
    }

    public static int getGuardOne() {
        return 1;
    }


}
