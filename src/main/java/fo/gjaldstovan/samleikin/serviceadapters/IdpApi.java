/*
 * Retrofit interface with one GET for the terms page; languageId fills the path, so "fo" requests
 * /cps/terms/tc-fo.html with the token in Authorization.
 */
package fo.gjaldstovan.samleikin.serviceadapters;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface IdpApi {

    @Headers({ "Content-Type: application/json; charset=utf-8" })
    @GET("/cps/terms/tc-{lang}.html")
    Call<String> license(
            @Header("Authorization") String accessToken,
            @Path("lang") String languageId
    );
}
