/*
 * Extends the document-backed entry with key data: an Account, the signing-request bundles
 * generated for it, an optional alias, key name and text color, and a list of encoded data. The
 * label comes from the account id rather than the document name, and key details are read from the
 * account's box each time they are asked for.
 */
package app.tables;

import androidx.annotation.Nullable;

import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.personal.sdk.android.ProfileTextColor;

import java.util.List;

public class KeyProfile extends BaseKeyEntry {
    private final Account keyInfo;
    private final List<KeyGenCsr> csrRequests;
    @Nullable
    private final String alias;
    @Nullable
    private final String keyName;
    @Nullable
    private final ProfileTextColor textColor;
    private final List<EncodedData> encodedData;

    public KeyProfile(Document document, Account keyInfo,
                      List<KeyGenCsr> generatedCsrs,
                      ResourceType fragmentToLoad, @Nullable String parsedProfile,
                      @Nullable String keyName, @Nullable ProfileTextColor textColor, List<EncodedData> apiEncodedData) {
        // Passes null as the second label, so getLabel2 returns null for every profile.
        super(document, null, fragmentToLoad);
        this.keyInfo = keyInfo;
        this.csrRequests = generatedCsrs;
        // The value given as parsedProfile is stored and returned as the alias.
        this.alias = parsedProfile;
        this.keyName = keyName;
        this.textColor = textColor;
        this.encodedData = apiEncodedData;
    }

    @Nullable
    public ProfileTextColor getTextColor() {
        return textColor;
    }

    @Nullable
    public String getAlias() {
        return alias;
    }

    public List<EncodedData> getEncodedData() {
        return encodedData;
    }

    @Nullable
    public String getKeyName() {
        return keyName;
    }

    public Account getKeyInfo() {
        return keyInfo;
    }

    public PinToken getKeyDetails() {
        return keyInfo.getBox();
    }

    public List<KeyGenCsr> getCsrRequests() {
        return csrRequests;
    }

    @Override
    public String getLabel() {
        return keyInfo.getId();
    }
}
