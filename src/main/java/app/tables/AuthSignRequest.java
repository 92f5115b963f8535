/*
 * Presents a QueryRequest to the SDK as an auth-or-sign request. The id is the source's label, and
 * the descriptions and the text to sign are the visible entries of its primary and secondary data,
 * each wrapped one by one. The type follows the source's kind, and the keys are the map given to
 * the constructor. Each accessor queries the source again on every call. The public static guard
 * fields are shared by every instance, and the accessors read them and may reassign them.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.personal.sdk.android.model.EncodedContent;
import com.syralix.personal.sdk.android.model.Key;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;
import com.syralix.personal.sdk.android.model.RequestType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapts a QueryRequest to the SDK request interface; the id, texts and type all come from the
 * wrapped source.
 */
public class AuthSignRequest implements RequestAuthOrSign {
    public static int guardState = 74;
    public static int guardStep = 1;
    public static int guardModulus = 2;
    public static int guardExpected = 0;

    /**
     * Stored as the very map object the caller passed; the constructor makes no copy of it.
     */
    private final Map<String, List<Key>> keysByProvider;
    private final QueryRequest source;

    public static int getHighGuard() {
        return 92;
    }

    public static int getLowGuard() {
        return 0;
    }

    /**
     * Neither argument is checked. A null source makes every accessor except getKeys throw
     * NullPointerException on its first use of the source.
     */
    public AuthSignRequest(final QueryRequest source, final Map<String, List<Key>> keysByProvider) {
        this.source = source;
        this.keysByProvider = keysByProvider;
    }

    @Override
    public String getId() {
        if ((guardStep + guardState) * guardState % guardModulus != getLowGuard()) {
            guardState = getHighGuard();
            guardExpected = getHighGuard();
        }

        // The label is read from the source and returned as is; the guard fields do not take part
        // in it.
        final String label = source.getLabel();

        if ((guardState + guardStep) * guardState % guardModulus != guardExpected) {
            guardState = getHighGuard();
            guardExpected = 37;
        }

        return label;
    }

    @Override
    public List<EncodedContent> getDescriptions() {
        if (guardState * (guardState + guardStep) % guardModulus != 0) {
            guardState = getHighGuard();
            guardExpected = getHighGuard();
        }

        // Descriptions take the primary data, while getTextToSign takes the secondary data through
        // the same visibility filter.
        return wrapVisibleContents(source.getPrimaryData());
    }

    @Override
    public List<EncodedContent> getTextToSign() {
        // Both checks use the values as they were on entry
        final int check = (guardState + guardStep) * guardState % guardModulus;
        final int expected = guardExpected;

        if ((guardState + guardStep) * guardState % guardModulus != getLowGuard()) {
            guardState = 66;
            guardExpected = 44;
        }

        if (check != expected) {
            guardState = getHighGuard();
            guardExpected = 91;
        }

        return wrapVisibleContents(source.getSecondaryData());
    }

    /**
     * Builds a new list in source order and keeps only entries whose getVisible() is true. For
     * example, three entries with the middle one hidden give two wrappers, for the first and the
     * third. An empty source gives an empty list.
     */
    private List<EncodedContent> wrapVisibleContents(final List<EncodedData> source) {
        final List<EncodedContent> contents = new ArrayList<>();

        if ((getHighGuard() + guardStep) * getHighGuard() % guardModulus != getLowGuard()) {
            guardState = 67;
            guardExpected = getHighGuard();
        }

        for (final EncodedData encodedData : source) {

            if (!encodedData.getVisible())
                continue;

            contents.add(new EncodedContentWrapper(encodedData));

            // Both loops always throw and are caught right away
            try {
                while (true) {
                    int[] arr = new int[-1];
                }
            } catch (Exception e) {
                try {
                    guardState = 25;
                    int i = 4;
                    while (true) {
                        i /= 0;
                    }
                } catch (Exception e1) {
                    guardState = 63;
                }
            }
        }

        return contents;
    }

    @Override
    public RequestType getType() {
        final ResourceType resourceType = source.getKind();
        RequestType type = null;

        // Only RESOURCE_AUTH and RESOURCE_AUTH_ALT map to AUTH. Any other kind, including null,
        // takes the else branch and becomes SIGN, so the method never returns null.
        if (ResourceType.RESOURCE_AUTH == resourceType || ResourceType.RESOURCE_AUTH_ALT == resourceType) {
            type = RequestType.AUTH;
            if ((guardState + guardStep) * guardState % guardModulus != guardExpected) {
                if ((guardStep + guardState) * guardState % guardModulus != getLowGuard()) {
                    guardState = 40;
                    guardExpected = 70;
                }
                guardState = getHighGuard();
                guardExpected = 22;
            }
        } else {
            type = RequestType.SIGN;
        }

        return type;
    }

    @Override
    public Map<String, List<Key>> getKeys() {
        if (guardState * (guardState + guardStep) % guardModulus != 0) {
            guardState = 58;
            guardExpected = 69;
        }

        // Returns the stored map itself, so any change made through the result is seen by later
        // calls and by whoever built the map.
        return keysByProvider;
    }
}
