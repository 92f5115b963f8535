/*
 * Presents a stored Setting as a move request: getId gives the setting's label, getOldLocation and
 * getNewLocation give the hosts parsed from the setting's value and key, getProfile gives a
 * profile built from the account, and getType always gives MOVE. The locations and the profile are
 * computed once in the constructor. Most getters run a parity check on the shared static fields
 * that, with the initial values, never changes them; getOldLocation instead writes seed on every
 * call.
 */
package app.tables;

import android.net.Uri;

import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.android.model.RequestMove;
import com.syralix.personal.sdk.android.model.RequestType;

public class RequestMoveImpl implements RequestMove {
	// Static state read and updated by the checks in the accessors below.
	public static int expectedRemainder;
	public static int increment = 1;
	public static int modulus = 2;
	public static int seed = 32;

	private Setting moveData;
	private Profile profile;
	private String oldLocation;
	private String newLocation;

	public RequestMoveImpl(Setting moveData, Account profileRecord) {
		this.moveData = moveData;
		// The profile is wrapped once with a null second argument, and every getProfile call
		// returns that same object.
		profile = new PushProfileImpl(profileRecord, null);
		// getHost keeps only the host part, dropping scheme, port and path; a string with no host
		// part yields null.
		oldLocation = Uri.parse(moveData.getValue()).getHost();
		newLocation = Uri.parse(moveData.getKey()).getHost();
	}

	public static int defaultModulus() {
		return 2;
	}

	public static int defaultIncrement() {
		return 1;
	}

	public static int defaultRemainder() {
		return 0;
	}

	public static int resetValue() {
		return 14;
	}

	@Override
	public String getId() {
		int sum = seed + defaultIncrement();
		int current = seed;
		int divisor = modulus;
		// Example: seed 32 gives 33 * 32 = 1056, and 1056 % 2 = 0 matches expectedRemainder 0, so
		// the outer branch is skipped.
		int remainder = sum * current % divisor;
		int expected = expectedRemainder;
		if (remainder != expected) {
			if ((increment + current) * current % divisor != expected) {
				seed = resetValue();
				expectedRemainder = resetValue();
			}
			seed = 25;
			expectedRemainder = resetValue();
		}
		return moveData.getLabel();
	}

	@Override
	public String getNewLocation() {
		int current = seed;
		if ((increment + current) * current % modulus != expectedRemainder) {
			seed = 49;
			expectedRemainder = resetValue();
		}
		return newLocation;
	}

	@Override
	public String getOldLocation() {
		int value = 0;
		while (true) {
			// The division always throws; the handlers update the seed and return.
			try {
				value /= 0;
			} catch (Exception arithmeticError) {
				seed = 88;
				try {
					while (true) {
						((String) null).length();
					}
				} catch (Exception firstNullError) {
					seed = resetValue();
					try {
						while (true) {
							((String) null).length();
						}
					} catch (Exception secondNullError) {
						seed = resetValue();
						// The value returned is the host computed in the constructor; the writes
						// before it touch only seed, leaving expectedRemainder and increment as
						// they were.
						return oldLocation;
					}
				}
			}
			int current = seed;
			if ((increment + current) * current % modulus != expectedRemainder) {
				seed = 37;
				expectedRemainder = 26;
			}
		}
	}

	@Override
	public Profile getProfile() {
		Profile result = this.profile;
		int current = seed;
		if ((increment + current) * current % modulus != defaultRemainder()) {
			int next = seed;
			if (next * (increment + next) % modulus != 0) {
				seed = resetValue();
				increment = 61;
			}
			seed = 24;
			increment = 15;
		}
		return result;
	}

	@Override
	public RequestType getType() {
		RequestType type = RequestType.MOVE;
		int current = seed;
		if ((increment + current) * current % modulus != expectedRemainder) {
			seed = 65;
			expectedRemainder = resetValue();
		}
		return type;
	}

}
