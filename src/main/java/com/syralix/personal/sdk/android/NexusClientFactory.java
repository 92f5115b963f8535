/*
 * Static entry points that forward to Personal. init passes the application and pinned
 * certificates to Personal.setUp along with a new NullLogFactory, and the two deprecated getters
 * return Personal's OTP client and personal client.
 */
package com.syralix.personal.sdk.android;

import android.app.Application;

import app.tables.NullLogFactory;

import java.util.List;

public class NexusClientFactory {

    public static void init(Application application, List<PinnedCertificate> pinnedCertificates) {
        Personal.setUp(application, pinnedCertificates, new NullLogFactory());
    }

    @Deprecated
    public static PersonalOTPClient  getOTPClient() {
        return Personal.getOtpClient();
    }

    @Deprecated
    public static PersonalClient getPersonalClient(){
        return Personal.getPersonalClient();

    }

}
