package fo.gjaldstovan.samleikin.flows;

import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.CHECK_VERSION;
import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_IDENTITY_DOCUMENT;
import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.IXSAFEN_FLOW;
import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_CREATE_ONLINE_SESSION;
import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_GUIDE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.LivenessIntroActivity;

import fo.gjaldstovan.samleikin.presenters.ProvisionOnlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Online application, ID-document capture step: a capture that fails sends the flow back to the
 * choice of document (BackEndJobsTest runs the one that succeeds, from the launcher).
 */
@RunWith(RobolectricTestRunner.class)
public class ProvisionOnlineCaptureTest {

    @Test
    public void failedCaptureGoesBackToTheDocumentChoice() throws Exception {
        assertEquals(ENTER_IDENTITY_DOCUMENT, afterCapture(Activity.RESULT_CANCELED));
    }

    private static FlowStateType afterCapture(int resultCode) throws Exception {
        ProvisionOnlineActivity activity = Robolectric.buildActivity(ProvisionOnlineActivity.class).setup().get();
        assertEquals(TS_GUIDE, next(activity, CHECK_VERSION));
        // Into IXSAFEN_FLOW as session creation leaves it (the server step is not run here): with the
        // session's token and applicant, under the flow's current lock.
        ProvisionOnlineFlowState guide = activity.getState();
        ProvisionOnlineFlowState session = ((ProvisionOnlineFlowState) guide.transitionState(guide.getLock(), TS_CREATE_ONLINE_SESSION))
                .setSessionData("session", "applicant", "jwt", "token");
        activity.onStateChanged((ProvisionOnlineFlowState) session.transitionState(session.getLock(), IXSAFEN_FLOW));
        ShadowLooper.idleMainLooper();

        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LivenessIntroActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(activity).receiveResult(capture, resultCode, null);
        return next(activity, IXSAFEN_FLOW);
    }

    /** The flow runs on its own thread and reports through the main looper. */
    private static FlowStateType next(ProvisionOnlineActivity activity, FlowStateType from) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (activity.getState().getStateType() != from) {
                return activity.getState().getStateType();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the flow stayed at " + from);
    }
}
