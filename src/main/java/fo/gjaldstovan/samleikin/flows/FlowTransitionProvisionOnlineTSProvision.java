/*
 * Starts provisioning for a session and turns the returned provisioning request into a profile id.
 * actionIn checks the state, asks the TS manager to provision with the session id and token, then
 * hands the session's URL to the personal SDK. If the SDK returns a PROV request, its profile id
 * is set on the state and dispatched to the flow; each failure is dispatched as an error instead.
 * actionIn itself returns at once with NO_ERROR, and isSuccess later needs a non-empty profileId.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.GetRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.model.RequestProv;
import com.syralix.personal.sdk.android.model.RequestType;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionProvisionOnlineTSProvision extends FlowTransition<ProvisionOnlineFlowState> {

    /**
     * The flow receives results dispatched from the nested callbacks after actionIn has returned.
     */
    ProvisionOnlineFlow flow;

    FlowTransitionProvisionOnlineTSProvision(ProvisionOnlineFlow flow, FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
        this.flow = flow;
    }

    /**
     * Check that the state we receive is correct, then start provisioning and
     * resolve the profile id from the provisioning request.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        // ssn, sessionId and provisionToken must all be non-null and the type must be
        // TS_PROVISION; ssn is checked but not passed on here.
        if (state.ssn != null && state.sessionId != null && state.provisionToken != null && state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_PROVISION) {
            getTSManager().provision(state.sessionId, state.provisionToken, new Callback<ProvisionSession, Void>() {
                @Override
                public Void call(ProvisionSession provisionSession) {
                    // Second asynchronous step, started only after the TS manager returns a
                    // session. The callbacks are nested so the SDK call uses that session's URL.
                    getPersonalSDKManager().handleRequest(provisionSession.getUrl(), new OnCompleteListener<GetRequestResult>() {
                        @Override
                        public void onComplete(GetRequestResult result) {
                            // Both checks guard the cast below. A successful result whose request
                            // is not of type PROV goes to the error branch, where its result code
                            // picks the ErrorType.
                            if(result.isSuccessful() && RequestType.PROV.equals(result.getRequest().getType())) {
                                RequestProv request = (RequestProv) result.getRequest();
                                String profileId = getPersonalSDKManager().getProfileIdFromRequestProv(request);

                                // If the resolved id is null or empty, isSuccess reports false for
                                // this dispatched state.
                                flow.dispatch(state.setProfileId(profileId));

                            } else {
                                String logPrefix = FlowTransitionProvisionOnlineTSProvision.this.getClass().getSimpleName();
                                // Profile deleted, no matching keys, SSL handshake, message not
                                // found and communication errors all become
                                // ERROR_BAD_SERVER_RESPONSE; any other code becomes ERROR_UNKNOWN.
                                switch (result.getResultCode()) {
                                    case ResultCode.ERROR_PROFILE_DELETED:
                                        flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                        break;
                                    case ResultCode.ERROR_NO_MATCHING_KEYS:
                                        flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                        break;
                                    case ResultCode.ERROR_SSL_HANDSHAKE:
                                        flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                        break;
                                    case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                                        flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                        break;
                                    case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                                        flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                        break;
                                    default:
                                        flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, logPrefix + " " + result.toString()));
                                        break;
                                }
                            }
                        }
                    });
                    return null;
                }

                @Override
                public void failure(Throwable throwable) {
                    // A failure of the TS provision call itself dispatches an error whose type
                    // getErrorType chooses from the throwable and the state.
                    flow.dispatch(state.setUnsuccessful(getErrorType(throwable, state), logPrefix + " " + throwable.getMessage()));
                }
            });
            return state.setUnsuccessful(ErrorType.NO_ERROR, null);
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }

    /**
     * Return true if state.profileId is not empty.
     *
     * @param state the state being worked upon
     */
    @Override
    public boolean isSuccess(ProvisionOnlineFlowState state) {
        return !StringUtils.isEmpty(state.profileId);
    }
}
