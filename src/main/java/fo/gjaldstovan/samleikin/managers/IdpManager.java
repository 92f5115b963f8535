package fo.gjaldstovan.samleikin.managers;

import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.serviceadapters.IdpApi;
import fo.gjaldstovan.samleikin.serviceadapters.IdpServiceAdapter;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fetches the terms and conditions page from the IdP. Failures reach the callback as they came
 * (an UnknownHostException, an HttpException for a non-2xx answer...), since the caller tells them
 * apart itself.
 */
public class IdpManager {

    /**
     * @param languageId "fo" or "en"
     */
    public void license(final Callback<String, Void> callback, String languageId) {
        IdpApi api = IdpServiceAdapter.getInstance().create(IdpApi.class);
        api.license(null, languageId).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    callback.call(response.body());
                } else {
                    callback.failure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failure(t);
            }
        });
    }
}
