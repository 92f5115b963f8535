package fo.gjaldstovan.samleikin.serviceadapters;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AcapelaApi {

    /**
     * Posts the AcapelaRequest map to the base URL itself ("."). The values are sent as given (encoded = true),
     * because AcapelaManager percent-encodes the text itself. The answer is "key=value&..." text.
     */
    @FormUrlEncoded
    @POST(".")
    Call<String> synthesizer(@FieldMap(encoded = true) Map<String, String> params);
}
