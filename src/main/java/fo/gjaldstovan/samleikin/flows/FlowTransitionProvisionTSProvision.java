/*
 * Runs the TS_PROVISION step in two nested asynchronous stages. First the TS manager provisions
 * with the session id and provision token. Then the URL from the returned session goes to the
 * personal SDK, which fetches the request behind it. If that request is a provisioning request,
 * its profile id is put into the state and dispatched, and isSuccess counts a non-empty profile id
 * as success. A TS failure or an SDK error code dispatches an unsuccessful state instead.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import com.syralix.personal.sdk.android.GetRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.model.RequestProv;
import com.syralix.personal.sdk.android.model.RequestType;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionProvisionTSProvision extends FlowTransition<ProvisionFlowState> {

    ProvisionFlow flow;

    FlowTransitionProvisionTSProvision(ProvisionFlow flow, FlowStateType from, FlowStateType to) {
        super(from, to);
        this.flow = flow;
    }

    @Override
    ProvisionFlowState actionIn(ProvisionFlowState state) {
        // The profile id is cleared first, so only a profile id fetched by this run can make
        // isSuccess true.
        return actionSDKFetchMessage(state.setProfileId(null));
    }

    @Override
    public boolean isSuccess(ProvisionFlowState state) {
        return !StringUtils.isEmpty(state.profileId);
    }

    private ProvisionFlowState actionSDKFetchMessage(final ProvisionFlowState state) {

        // A missing session id or token, or a different state type, stops here with
        // ERROR_ILLEGAL_STATE_TRANSITION, and nothing is sent to TS.
        if (state.sessionId == null || state.provisionToken == null ||
                state.getStateType() != ProvisionFlow.ProvisionFlowStateType.TS_PROVISION) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }

        TSManager manager = getTSManager();

        manager.provision(state.sessionId, state.provisionToken, new Callback<ProvisionSession, Void>() {

            @Override
            public Void call(ProvisionSession session) {

                final PersonalSDKManager personalSDKManager = getPersonalSDKManager();

                // Nested in the TS callback, so the SDK request starts only once TS has returned a
                // session with its URL.
                personalSDKManager.handleRequest(session.getUrl(), new OnCompleteListener<GetRequestResult>() {

                    @Override
                    public void onComplete(GetRequestResult result) {

                        // A successful result of any other request type is treated as an error and
                        // falls through to the result-code switch.
                        if (result.isSuccessful() && RequestType.PROV.equals(result.getRequest().getType())) {

                            // We have successfully retrieved the profile ID, so dispatch a new state object
                            RequestProv request = (RequestProv) result.getRequest();
                            // The cast is guarded by the PROV type check above.
                            String profileId = personalSDKManager.getProfileIdFromRequestProv(request);
                            flow.dispatch(state.setProfileId(profileId));

                        } else {

                            // Logs the raw result code under the tag ProvisionTSProvision before
                            // it is mapped to a flow error.
                            Log.e("ProvisionTSProvision", "resultCode = " + result.getResultCode());

                            // The outer transition's class name, not the anonymous listener's,
                            // prefixes the dispatched message.
                            String className = FlowTransitionProvisionTSProvision.this.getClass().getSimpleName();

                            // SDK result codes
                            switch (result.getResultCode()) {

                                // Profile-deleted, no-matching-keys, SSL handshake and
                                // message-not-found all become ERROR_BAD_SERVER_RESPONSE. A
                                // communication failure keeps ERROR_COMMUNICATION_WITH_SERVER, and
                                // every other code becomes ERROR_UNKNOWN.
                                case ResultCode.ERROR_PROFILE_DELETED:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, className + " " + result.toString()));
                                    break;

                                case ResultCode.ERROR_NO_MATCHING_KEYS:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, className + " " + result.toString()));
                                    break;

                                case ResultCode.ERROR_SSL_HANDSHAKE:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, className + " " + result.toString()));
                                    break;

                                case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, className + " " + result.toString()));
                                    break;

                                case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, className + " " + result.toString()));
                                    break;

                                default:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, className + " " + result.toString()));

                            }

                        }

                    }

                });

                // The TS callback returns before the SDK finishes; the SDK listener dispatches the
                // result on its own.
                return null;

            }

            @Override
            public void failure(Throwable e) {
                // A TS failure never reaches the SDK stage; getErrorType maps the exception, and
                // the message is logPrefix plus the exception message.
                flow.dispatch(state.setUnsuccessful(getErrorType(e, state), logPrefix + " " + e.getMessage()));
            }

        });

        // Error-free placeholder returned at once; one of the callbacks dispatches the real result
        // later.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }

}
