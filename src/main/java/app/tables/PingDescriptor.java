/*
 * Adapts an EncodedResponse to the RequestPing model: the request type is fixed to PING, the host
 * is taken from the response's source text parsed as a URI, the id and profile id come from its
 * label and request id, and the four include flags relay its status booleans. The description
 * keeps only the visible encoded entries, each wrapped as EncodedContent. Each getter first runs
 * parity checks that may overwrite the public static counters next and expected, shared by all
 * instances, without those counters affecting any returned value.
 */
package app.tables;

import android.net.Uri;

import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.personal.sdk.android.model.EncodedContent;
import com.syralix.personal.sdk.android.model.RequestPing;
import com.syralix.personal.sdk.android.model.RequestType;

import java.util.ArrayList;
import java.util.List;

public class PingDescriptor implements RequestPing {

    private EncodedResponse config;

    public PingDescriptor(EncodedResponse config) {
        this.config = config;
    }

    public static int modulus = 2;
    public static int expected = 0;
    public static int increment = 1;
    public static int next = 50;

    @Override
    public List<EncodedContent> getDescription() {
        if(((next *(next + increment)) % modulus) != 0){
            next = getSeed();
            expected = getSeed();
        }
        if(((next+getStep())*next)%modulus != expected){
            next = 22;
            expected = 19;
        }

        return wrapVisible(config.getEncodedData());
    }

    @Override
    public String getHostName() {
        String config = this.config.getSourceText();
        if((next*(next+increment))%modulus != 0){
            next = 60;
            expected = 81;
        }

        // Uri.parse does not validate its input; getHost returns null when the text has no
        // authority part, such as a relative path.
        return Uri.parse(config).getHost();
    }

    @Override
    public String getId() {
        if(((next *(next + increment)) % modulus) != 0){
            next = getSeed();
            expected = 12;
        }

        return config.getLabel();
    }

    @Override
    public String getProfileId() {
        // With the defaults (89 + 1) * 89 = 8010, which is even and matches expected 0, so the
        // branch is skipped.
        if(((getSeed()+increment)*getSeed())%modulus != expected){
            next = 17;
            expected = getSeed();
        }

        return config.getRequestId();
    }

    @Override
    public RequestType getType() {
        if(((next+getStep())*next)%getDivisor() != expected){
            next = getSeed();
            if(((next+increment)*next)%modulus != expected){
                next = 75;
                expected = 6;
            }
            expected = 39;
        }

        return RequestType.PING;
    }

    @Override
    public boolean includeAppLogs() {
        if(((next+increment)*next)%modulus != expected){
            next = 38;
            expected = getSeed();
        }

        // Whether app logs are included follows the response's completion state rather than a
        // separate setting.
        boolean complete = config.isComplete();
        if((next*(next + getStep()))%modulus != 0){
            next = 17;
            expected = getSeed();
        }

        return complete;
    }

    @Override
    public boolean includeDeviceInfo() {
        if((next *(next + increment)) % modulus != 0){
            next = getSeed();
            expected = 69;
        }
        if(((next+increment)*next)%modulus != expected){
            next = 6;
            expected = 47;
        }

        return config.isReady();
    }

    @Override
    public boolean includeProfileInfo() {
        EncodedResponse config = this.config;
        if(((next+increment)*next)%modulus != expected){
            next = getSeed();
            expected = getSeed();
        }
        if(((next+increment)*next)%modulus != expected){
            next = 11;
            expected = getSeed();
        }

        return config.isFailed();
    }

    @Override
    public boolean includeSDKLogs() {
        if(((next+increment)*next)%modulus != expected){
            next = 4;
            expected = getSeed();
        }

        return config.isCacheable();
    }

    /**
     * Copies, in input order, only the entries whose getVisible is true, so an empty or all-hidden
     * list yields an empty result; a null list throws NullPointerException at the loop.
     */
    private List<EncodedContent> wrapVisible(List<EncodedData> encodedData) {
        List<EncodedContent> wrapped = new ArrayList<>();

        for (EncodedData data :
                encodedData) {
            if (data.getVisible())
                wrapped.add(new EncodedContentWrapper(data));
            // Runs once per entry regardless of visibility, so the counters can change even when
            // nothing is wrapped.
            if(((next+increment)*next)%getDivisor() != expected){
                if(((next+increment)*next)%modulus != expected){
                    next = getSeed();
                    expected = getSeed();
                }
                next = 88;
                expected = getSeed();
            }
        }

        return wrapped;
    }

    public static int getSeed(){
        return 89;
    }

    public static int getStep() {return 1;}

    public static int getDivisor() {return 2;}
}
