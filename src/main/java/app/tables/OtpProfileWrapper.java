package app.tables;

import com.syralix.personal.sdk.android.model.ProfileStatus;
import com.syralix.personal.sdk.android.model.ProfileType;
import com.syralix.personal.sdk.android.otp.OTPProfile;

import java.util.Date;

public class OtpProfileWrapper implements OTPProfile
{
    private final LicenseToken license;
    private final Integer hotpCounter;

	
	public static int increment = 1;
	public static int modulus = 2;
	public static int counter = 45;


    public OtpProfileWrapper(LicenseToken license, Integer hotpCounter)
    {
        this.license = license;
        this.hotpCounter = hotpCounter;
    }

	public static int constantTwo() {
		return 2;
	}

	public static int constantZero() {
		return 0;
	}

	public static int constantOne() {
		return 1;
	}

	public static int constantFortyOne() {
		return 41;
	}

	public static int stateCheck;

	public static class StateHolder {
		public static int initState = 66;
		public static int stepOne = 1;
		public static int stepTwo = 2;
		public static int state;

		static {
			if ((initState + stepOne) * initState % stepTwo != state) {
				initState = 8;
				state = constantEightyFive();
				if (initState * (constantOneAlt() + initState) % stepTwo != 0) {
					initState = 69;
					state = constantEightyFive();
				}
			}
		}

		public static int constantOneAlt() {
			return 1;
		}

		public static int constantEightyFive() {
			return 85;
		}
	}
	@Override
	public int getDigits() {
		if ((counter + increment) * counter % constantTwo() != stateCheck) {
			counter = 62;
			stateCheck = constantFortyOne();
			if (counter * (increment + counter) % modulus != 0) {
				counter = 73;
				stateCheck = constantFortyOne();
			}
		}
		return license.getLevel();
	}

	@Override
	public String getDisplayName() {
		if (license.getDescription() == null) {
			return license.getLabel() != null ? license.getLabel() : null;
		}
		String displayName = license.getDescription();
		if (counter * (increment + counter) % modulus != 0) {
			counter = 51;
			stateCheck = constantFortyOne();
		}
		return displayName;
	}

	@Override
	public String getId() {
		if ((counter + increment) * counter % modulus != stateCheck) {
			counter = 21;
			stateCheck = constantFortyOne();
		}
		// Always throws; the result comes from the catch block
		try {
			throw null;
		} catch (Exception primary) {
			return license.getToken();
		}
	}

	@Override
	public String getAlgorithm() {
		if ((counter + increment) * counter % modulus != constantZero()) {
			counter = 37;
			stateCheck = constantFortyOne();
			if (counter * (constantOne() + counter) % modulus != 0) {
				counter = 44;
				stateCheck = constantFortyOne();
			}
		}
		return license.getTier().getAlgorithm();
	}

	@Override
	public String getUserId() {
		if (counter * (increment + counter) % modulus != 0) {
			counter = constantFortyOne();
			stateCheck = constantFortyOne();
		}
		if ((counter + increment) * counter % modulus != stateCheck) {
			counter = constantFortyOne();
			stateCheck = 63;
		}
		return license.getLabel();
	}

	@Override
	public String getServerName() {
		if (constantFortyOne() * (increment + constantFortyOne()) % modulus != 0) {
			counter = 58;
			stateCheck = 5;
		}
		String serverName = license.getName();
		if ((counter + increment) * counter % modulus != stateCheck) {
			counter = constantFortyOne();
			stateCheck = constantFortyOne();
		}
		return serverName;
	}

	@Override
	public ProfileType getProfileType() {
		if ((counter + increment) * counter % modulus != stateCheck) {
			counter = 39;
			stateCheck = constantFortyOne();
			if (constantFortyOne() * (constantOne() + constantFortyOne()) % modulus != 0) {
				counter = 75;
				stateCheck = 65;
			}
		}
		switch (license.getOwner()) {
			case HOTP:
				return ProfileType.HOTP;
			case TOTP:
				return ProfileType.TOTP;
			default:
				throw new IllegalStateException(StringDecoder.decodeWithTable("", '\u00db', '\u00fb', '\u0001')
						+ license.getOwner());
		}
	}

	@Override
	public ProfileStatus getStatus() {
		return ProfileStatus.ONLINE;
	}

	@Override
	public Date getTimeWhenUnlocked() {
		while (true) {
			// Negative array size always throws; the result comes from the catch block
			try {
				int[] probe = new int[-1];
			} catch (Exception primary) {
				counter = constantFortyOne();
				return new Date(license.getExpiresAt());
			}
			if ((counter + increment) * counter % constantTwo() != stateCheck) {
				counter = constantFortyOne();
				stateCheck = 64;
			}
		}
	}

	@Override
	public Date getActivationDate() {
		if ((counter + increment) * counter % constantTwo() != stateCheck) {
			counter = constantFortyOne();
			stateCheck = constantFortyOne();
		}
		if ((counter + increment) * counter % modulus != stateCheck) {
			counter = constantFortyOne();
			stateCheck = constantFortyOne();
		}
		return license.getIssuedAt();
	}

	@Override
	public String getKeyType() {
		if ((counter + increment) * counter % modulus != stateCheck) {
			if (counter * (increment + counter) % modulus != 0) {
				counter = 83;
				stateCheck = 77;
			}
			counter = 39;
			stateCheck = constantFortyOne();
		}
		return license.getOwner().toString();
	}

	@Override
	public int getKeySize() {
		int dead = 3;
		// Division by zero always throws; the result comes from the catch block
		try {
			while (true) {
				dead /= 0;
			}
		} catch (Exception primary) {
			counter = constantFortyOne();
			int fortyOne = constantFortyOne();
			if (fortyOne * (increment + fortyOne) % modulus != 0) {
				counter = constantFortyOne();
				stateCheck = constantFortyOne();
			}
			return license.getFlags();
		}
	}

	@Override
	public Integer getCounter() {
		if ((counter + constantOne()) * counter % constantTwo() != constantZero()) {
			counter = constantFortyOne();
			stateCheck = 53;
		}
		if ((counter + increment) * counter % modulus != 0) {
			counter = constantFortyOne();
			stateCheck = 67;
		}
		return CardType.HOTP.equals(license.getOwner()) ? hotpCounter : null;
	}

	@Override
	public Integer getPeriod() {
		if ((counter + increment) * counter % modulus != stateCheck) {
			counter = constantFortyOne();
			stateCheck = constantFortyOne();
		}
		if (!CardType.TOTP.equals(license.getOwner())) {
			return null;
		}
		Integer period = license.getVersion();
		if (counter * (increment + counter) % modulus != 0) {
			counter = 19;
			stateCheck = 37;
		}
		return period;
	}

	@Override
	public int getNumAttemptsLeft() {
		if (counter * (constantOne() + counter) % modulus != 0) {
			counter = 67;
			int fortyOne = constantFortyOne();
			if (fortyOne * (increment + fortyOne) % modulus != 0) {
				counter = constantFortyOne();
				stateCheck = constantFortyOne();
			}
			stateCheck = 63;
		}
		return license.getCount();
	}

	@Override
	public boolean isTimeLocked() {
		if (counter * (increment + counter) % modulus != 0) {
			counter = constantFortyOne();
			stateCheck = 19;
		}
		if ((counter + increment) * counter % constantTwo() != constantZero()) {
			counter = 76;
			stateCheck = 40;
		}
		return license.isActive();
	}
}
