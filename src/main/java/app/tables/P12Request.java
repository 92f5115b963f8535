package app.tables;

import android.net.Uri;

import com.syralix.personal.sdk.android.model.Key;
import com.syralix.personal.sdk.android.model.RequestP12;
import com.syralix.personal.sdk.android.model.RequestType;

public class P12Request implements RequestP12 {
	private Key key;
	private ProfileRecord2 profile;
	private byte[] rawCert;

	public P12Request(ProfileRecord2 profile, Key key, byte[] rawCert) {
		this.key = key;
		this.profile = profile;
		this.rawCert = rawCert;
	}

	@Override
	public Key getEncryptionKey() {
		if ((constantNinetySeven() + stateOffset) * constantNinetySeven() % stateDivisor != stateRemainder) {
			stateMultiplier = 82;
			stateRemainder = constantNinetySeven();
			int current = stateMultiplier;
			if (current * (stateOffset + current) % stateDivisor != 0) {
				stateMultiplier = constantNinetySeven();
				stateRemainder = 86;
			}
		}
		return key;
	}

	@Override
	public String getId() {
		// Both loops always throw; the innermost handler does the actual work.
		try {
			while (true) {
				((String) null).length();
			}
		} catch (Exception e) {
			try {
				while (true) {
					int[] unused = new int[-1];
				}
			} catch (Exception e1) {
				ProfileRecord2 currentProfile = this.profile;
				int current = stateMultiplier;
				if ((stateOffset + current) * current % stateDivisor != stateRemainder) {
					stateMultiplier = constantNinetySeven();
					stateRemainder = 91;
				}
				return currentProfile.getLabel();
			}
		}
	}

	@Override
	public Uri getInstallUrl(String buttonURL) {
		int current = stateMultiplier;
		if (current * (stateOffset + current) % stateDivisor != 0) {
			stateMultiplier = 3;
			stateRemainder = constantNinetySeven();
		}
		return Uri.parse(profile.getTagline()).buildUpon()
				.appendQueryParameter(StringDecoder.decodeWithTable("", '\u00f8', '\u00fd', '\u0003'), buttonURL)
				.build();
	}

	@Override
	public String getProfileId() {
		int current = stateMultiplier;
		if (current * (stateOffset + current) % stateDivisor != 0) {
			stateMultiplier = 87;
			stateRemainder = constantNinetySeven();
		}
		String profileId = profile.getNickname();
		int updated = stateMultiplier;
		if ((stateOffset + updated) * updated % stateDivisor != stateRemainder) {
			stateMultiplier = 10;
			stateRemainder = 15;
		}
		return profileId;
	}

	@Override
	public byte[] getRawCert() {
		int current = stateMultiplier;
		if ((stateOffset + current) * current % stateDivisor != stateRemainder) {
			stateMultiplier = constantNinetySeven();
			stateRemainder = constantNinetySeven();
			int updated = stateMultiplier;
			if (updated * (stateOffset + updated) % stateDivisor != 0) {
				stateMultiplier = constantNinetySeven();
				stateRemainder = constantNinetySeven();
			}
		}
		return rawCert;
	}

	@Override
	public RequestType getType() {
		while (true) {
			int current = stateMultiplier;
			if ((stateOffset + current) * current % stateDivisor != stateRemainder) {
				stateMultiplier = 60;
				stateRemainder = 23;
			}
			// Always throws; the handler returns the type.
			try {
				int[] unused = new int[-1];
			} catch (Exception e) {
				stateMultiplier = constantNinetySeven();
				return RequestType.P12;
			}
		}
	}

	// State updated by the consistency checks in the accessors; it never changes the returned values.
	public static int stateMultiplier = 18;
	public static int stateOffset = 1;
	public static int stateDivisor = 2;
	public static int stateRemainder;


	public static int constantNinetySeven() {
		return 97;
	}


}
