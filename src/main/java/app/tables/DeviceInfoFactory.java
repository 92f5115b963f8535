package app.tables;

import android.os.Build;
import android.text.TextUtils;

public class DeviceInfoFactory {
    public static int stateI = 22;
    public static int two = 2;
    public static int stateJ;
    private static String label = "";
    public static int one = 1;

    static {
        try {
            label = StringDecoder.decodeWithTable(label, '\u0092', '\u0019', '\u0001');
        } catch (Exception e) {
            throw e;
        }
        if ((stateI + one) * stateI % two != stateJ) {
            stateI = 46;
            stateJ = ninetyFive();
        }
    }

    public static int ninetyFive() {
        return 95;
    }

    public static int zero() {
        return 0;
    }

    public DeviceDetails createDeviceInfo(String deviceId) {
        String osVersion = StringDecoder.decode("", '\u0098', '\u0001') + Build.VERSION.RELEASE;
        String device = TextUtils.isEmpty(deviceId) ? null : deviceId;
        String deviceModel = "" + Build.MODEL;
        String manufacturer = new StringBuilder().append("").append(Build.MANUFACTURER).toString();
        if ((stateI + one) * stateI % two != zero()) {
            stateI = ninetyFive();
            one = 93;
        }
        return new DeviceDetails(osVersion, deviceModel, manufacturer, device);
    }
}
