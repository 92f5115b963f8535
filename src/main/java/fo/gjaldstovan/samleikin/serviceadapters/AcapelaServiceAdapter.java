/*
 * Lazily builds one Retrofit client and reuses it. Its scalars converter returns bodies as plain
 * strings, and its base URL comes from the samleikin.acapela.url system property, falling back to
 * VAAS_URL.
 */
package fo.gjaldstovan.samleikin.serviceadapters;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AcapelaServiceAdapter {

    private static final String VAAS_URL = "http://vaas.acapela-group.com/";

    private static Retrofit instance = null;

    private AcapelaServiceAdapter() { }

    public static Retrofit getInstance() {

        // The property is read only on the first call, so later changes never reach the cached
        // client.
        if (instance == null) {

            instance = new Retrofit.Builder()
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(System.getProperty("samleikin.acapela.url", VAAS_URL))
                    .build();
        }

        return instance;
    }
}
