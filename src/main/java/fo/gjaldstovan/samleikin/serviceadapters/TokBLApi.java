/*
 * Retrofit interface for provisioning and token-session calls; every method sends an Authorization
 * token and a User-Agent header. Each path starts with a slash, so Retrofit resolves it from the
 * host root and drops any path segment in the base URL. A {name} placeholder is replaced by the
 * matching @Path argument, so getSession("abc") requests
 * /rest/command/app/token-session/sessionid/abc. String results come back unparsed, while model
 * types are built from the JSON reply.
 */
package fo.gjaldstovan.samleikin.serviceadapters;

import fo.gjaldstovan.samleikin.model.ProvisionCreateSessionRequest;
import fo.gjaldstovan.samleikin.model.ProvisionRequest;
import fo.gjaldstovan.samleikin.model.ProvisionRequestIxsafenCheckRequest;
import fo.gjaldstovan.samleikin.model.ProvisionSession;
import fo.gjaldstovan.samleikin.model.SupportedVersion;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TokBLApi {

    /**
     * uid and pin travel as path segments of a GET, so both become part of the request URL; the
     * reply is returned as a raw String.
     */
    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @GET("/rest/command/app/provision/{uid}/{pin}")
    Call<String> provision(@Path("uid") String uid,
                           @Path("pin") String pin,
                           @Header("Authorization") String accessToken,
                           @Header("User-Agent") String userAgent);

    /**
     * This overload shares the name provision, but Java chooses it by the ProvisionRequest
     * argument; it POSTs that object as JSON and parses a ProvisionSession.
     */
    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @POST("/rest/command/app/provision")
    Call<ProvisionSession> provision(@Body ProvisionRequest body,
                                     @Header("Authorization") String accessToken,
                                     @Header("User-Agent") String userAgent);

    /**
     * With a Void result the caller learns the outcome only from the HTTP status of the response.
     */
    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @PUT("/rest/command/app/token-session/cancelsession/{sessionid}")
    Call<Void> cancelSession(@Path("sessionid") String sessionid,
                             @Header("Authorization") String accessToken,
                             @Header("User-Agent") String userAgent);

    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @POST("/rest/command/app/token-session/createsession")
    Call<ProvisionSession> createSession(@Body ProvisionCreateSessionRequest body,
                                         @Header("Authorization") String accessToken,
                                         @Header("User-Agent") String userAgent);

    /**
     * Derive and renew differ only in their path; each takes the profile id in the URL and sends
     * no body.
     */
    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @POST("/rest/command/app/token-session/createsession/derive/{profileid}")
    Call<ProvisionSession> createSessionDerive(@Path("profileid") String profileid,
                                               @Header("Authorization") String accessToken,
                                               @Header("User-Agent") String userAgent);

    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @POST("/rest/command/app/token-session/createsession/renew/{profileid}")
    Call<ProvisionSession> createSessionRenew(@Path("profileid") String profileid,
                                              @Header("Authorization") String accessToken,
                                              @Header("User-Agent") String userAgent);

    /**
     * Because the body is a String, the scalars converter, registered ahead of Gson, sends it
     * unchanged rather than JSON-quoted.
     */
    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @POST("/rest/command/app/notificationtoken")
    Call<String> postNotificationToken(@Body String body,
                                       @Header("Authorization") String accessToken,
                                       @Header("User-Agent") String userAgent);

    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @POST("/rest/command/app/token-session/submitapplication")
    Call<ProvisionSession> submitApplication(@Body ProvisionRequestIxsafenCheckRequest body,
                                             @Header("Authorization") String accessToken,
                                             @Header("User-Agent") String userAgent);

    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @GET("/rest/command/app/token-session/sessionid/{sessionid}")
    Call<ProvisionSession> getSession(@Path("sessionid") String sessionId,
                                      @Header("Authorization") String accessToken,
                                      @Header("User-Agent") String userAgent);

    /**
     * The platform is fixed as android in the path, so only the two headers vary between calls.
     */
    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @GET("/rest/command/app/supportedversion/android")
    Call<SupportedVersion> getUpdateStatus(@Header("Authorization") String accessToken,
                                           @Header("User-Agent") String userAgent);
}
