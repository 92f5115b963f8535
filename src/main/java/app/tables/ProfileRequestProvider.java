/*
 * Builds a profile request for the RequestProv interface from three constructor values: a
 * KeyProfile, a Profile and a list of KeyRequests. Most getters forward to the KeyProfile, taking
 * back image data, front image data, id and text color from its key name, alias, label and text
 * color. getMobileExtensions keeps only the visible EncodedData items and wraps each one as
 * EncodedContent. Every overridden method also reads and rewrites the public static state fields,
 * which all instances share, but none of these writes changes a returned value.
 */
package app.tables;

import androidx.annotation.Nullable;

import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.personal.sdk.android.ProfileTextColor;
import com.syralix.personal.sdk.android.model.EncodedContent;
import com.syralix.personal.sdk.android.model.KeyRequest;
import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.android.model.RequestProv;
import com.syralix.personal.sdk.android.model.RequestType;

import java.util.ArrayList;
import java.util.List;

public class ProfileRequestProvider implements RequestProv {
    private KeyProfile cardData;
    private Profile profile;
    private List<KeyRequest> keyRequests;

    public static int stateB = 12;
    public static int modulus = 2;
    public static int stateA = 1;
    public static int stateC = 0;

    /**
     * The references are stored as given. If cardData is null, every getter that reads the
     * KeyProfile throws NullPointerException.
     */
    public ProfileRequestProvider(final KeyProfile cardData,
                                  final Profile profile,
                                  final List<KeyRequest> keyRequests) {
        this.keyRequests = keyRequests;
        this.cardData = cardData;
        this.profile = profile;
    }

    public static int constantSeventy() {
        return 70;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantOne() {
        return 1;
    }

    @Override
    public String getBackImageData() {
        if ((stateB + stateA) * stateB % constantTwo() != stateC) {
            if ((stateB + stateA) * stateB % modulus != stateC) {
                stateB = 98;
                stateC = constantSeventy();
            }
            stateB = constantSeventy();
            stateC = constantSeventy();
        }
        // The back image data is the KeyProfile's key name, not a separate image field.
        return cardData.getKeyName();
    }

    @Override
    public String getFrontImageData() {
        if ((stateB + stateA) * stateB % modulus != stateC) {
            if (stateB * (stateA + stateB) % modulus != 0) {
                stateB = constantSeventy();
                stateC = constantSeventy();
            }
            stateB = constantSeventy();
            stateC = 98;
        }

        // The front image data is the KeyProfile's alias.
        return cardData.getAlias();
    }

    @Override
    public String getId() {
        int pl = (stateB + stateA) * stateB;
        if ((stateB + stateA) * stateB % modulus != stateC) {
            stateB = 42;
            stateC = constantSeventy();
        }
        if (pl % modulus != stateC) {
            stateB = constantSeventy();
            stateC = 29;
        }

        // The id reported to the caller is the KeyProfile's label.
        return cardData.getLabel();
    }

    @Override
    public List<KeyRequest> getKeyRequests() {
        int pl = constantSeventy() * (constantSeventy() + stateA);
        if (stateB * (stateA + stateB) % modulus != 0) {
            stateB = 51;
            stateC = constantSeventy();
        }
        if (pl % constantTwo() != 0) {
            stateB = constantSeventy();
            stateC = 32;
        }
        // Returns the very list passed to the constructor, so the caller and this provider share
        // it and changes made by one are seen by the other.
        return keyRequests;
    }

    @Nullable
    @Override
    public List<EncodedContent> getMobileExtensions() {
        // The list is read before the state check and handed to filterVisible, which returns a new
        // list that is empty when no item is visible.
        List<EncodedData> data = cardData.getEncodedData();
        if ((stateB + stateA) * stateB % constantTwo() != stateC) {
            stateB = constantSeventy();
            stateC = 24;
            if ((stateB + stateA) * stateB % modulus != stateC) {
                stateB = constantSeventy();
                stateC = 87;
            }
        }
        return filterVisible(data);
    }

    @Nullable
    @Override
    public ProfileTextColor getProfileTextColor() {
        if (stateB * (stateA + stateB) % modulus != 0) {
            stateB = constantSeventy();
            stateC = constantSeventy();
        }
        // The text color is passed through from the KeyProfile unchanged.
        ProfileTextColor result = cardData.getTextColor();
        if ((stateB + stateA) * stateB % modulus != stateC) {
            stateB = 61;
            stateC = 35;
        }
        return result;
    }

    @Override
    public Profile getProfile() {
        if ((stateB + stateA) * stateB % constantTwo() != stateC) {
            stateB = 90;
            stateC = constantSeventy();
        }
        Profile result = this.profile;
        if ((stateB + constantOne()) * stateB % modulus != stateC) {
            stateB = 54;
            stateC = 75;
        }
        return result;
    }

    /**
     * Copies the visible items into a new ArrayList in their input order, wrapping each one, and
     * drops the hidden ones. For example, items marked visible, hidden, visible give two wrappers.
     * A null data list throws NullPointerException at the loop.
     */
    private List<EncodedContent> filterVisible(List<EncodedData> data) {
        if (stateB * (stateA + stateB) % constantTwo() != 0) {
            stateB = constantSeventy();
            stateC = constantSeventy();
        }
        List<EncodedContent> result = new ArrayList<>();
        for (EncodedData item : data) {
            if (item.getVisible()) {
                if ((stateB + stateA) * stateB % modulus != stateC) {
                    stateB = constantSeventy();
                    stateC = constantSeventy();
                }
                result.add(new EncodedContentWrapper(item));
            }
        }
        return result;
    }

    @Override
    public RequestType getType() {
        // The type is PROV for every instance.
        RequestType result = RequestType.PROV;
        if ((stateB + stateA) * stateB % modulus != stateC) {
            stateB = constantSeventy();
            stateC = constantSeventy();
        }
        if ((constantSeventy() + stateA) * constantSeventy() % modulus != stateC) {
            stateB = 59;
            stateC = constantSeventy();
        }
        return result;
    }
}
