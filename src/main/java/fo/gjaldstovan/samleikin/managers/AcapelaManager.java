/*
 * Sends text to a remote speech synthesizer and plays back the audio it returns. speak fills a
 * request with fixed protocol, client and voice fields plus the URL-encoded text, and posts it
 * asynchronously through a Retrofit service. It then parses the form-encoded reply. If the reply
 * names a sound URL, it streams that URL through a new MediaPlayer, which is released when
 * playback completes or when preparation fails.
 */
package fo.gjaldstovan.samleikin.managers;

import android.media.MediaPlayer;
import android.util.Log;

import fo.gjaldstovan.samleikin.model.AcapelaRequest;
import fo.gjaldstovan.samleikin.serviceadapters.AcapelaApi;
import fo.gjaldstovan.samleikin.serviceadapters.AcapelaServiceAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcapelaManager {

    private static final String URL = "";
    private static final String PROT_VERS = "2";
    private static final String CL_VERS = "1-00";
    private static final String REC_TYPE = "INFO";
    private static final String LOGIN = "";
    private static final String APPLICATION = "YOUR_ACAPELA_APP_ID";

    /**
     * URLEncoder turns spaces into plus signs, and the replace turns them into percent escapes, so
     * "hi there" becomes "hi%20there". A literal plus in the text is already encoded as %2B, so
     * the replace does not touch it.
     */
    private String encodeText(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
    }

    public void speak(String text) throws UnsupportedEncodingException {
        AcapelaApi acapelaService = AcapelaServiceAdapter.getInstance().create(AcapelaApi.class);
        AcapelaRequest request = new AcapelaRequest();
        request.setProtVers(PROT_VERS);
        request.setClVers(CL_VERS);
        request.setReqType(REC_TYPE);
        request.setClLogin(LOGIN);
        request.setClApp(APPLICATION);
        request.setClSecret("");
        request.setReqVoice("hanus22k");
        request.setReqText(encodeText(text));

        // enqueue returns at once and the reply arrives later on the callback, so speak returns
        // nothing and playback starts afterwards.
        Call<String> synthesize = acapelaService.synthesizer(request.toMap());
        synthesize.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    HashMap<String, String> params = new HashMap<>();
                    // The body is read as key=value pairs joined by &. For example,
                    // "snd_url=x&err=" gives snd_url mapped to x and err mapped to an empty
                    // string. A pair with no equals sign also maps to an empty string, and a
                    // repeated key keeps its last value.
                    String[] paramsArray = response.body().split("&");
                    for (String param : paramsArray) {
                        String[] keyValueArray = param.split("=");
                        params.put(keyValueArray[0].trim(), keyValueArray.length > 1 ? keyValueArray[1].trim() : "");
                    }
                    if (params.containsKey("snd_url")) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(params.get("snd_url"));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            // prepare runs synchronously. If setup throws, the completion listener
                            // never fires, so the catch releases the player itself.
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (IOException e) {
                            mediaPlayer.release();
                            Log.e("AcapelaManager", e.getMessage());
                            Log.e("AcapelaManager", Log.getStackTraceString(e));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
