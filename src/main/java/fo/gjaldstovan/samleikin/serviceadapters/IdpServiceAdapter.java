/*
 * Lazily builds one Retrofit client with a scalars converter and reuses it. Its base URL comes
 * from the samleikin.idp.url system property, with IDP_BASE_URL as the fallback.
 */
package fo.gjaldstovan.samleikin.serviceadapters;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class IdpServiceAdapter {

    private static final String IDP_BASE_URL = "https://repository.idp.example/";

    private static Retrofit instance = null;

    private IdpServiceAdapter() { }

    public static Retrofit getInstance() {
        // The property is read only when the client is first built; later changes do not affect
        // the cached instance.
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(System.getProperty("samleikin.idp.url", IDP_BASE_URL))
                    .build();
        }

        return instance;
    }
}
