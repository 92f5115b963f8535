/*
 * Wraps one certificate extension as an identifier, raw value and criticality flag, returned
 * unchanged by the accessors, which also run parity checks on the shared static counters below.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.Extension;

public class CertExtension implements Extension {
	private final String identifier;
	private final byte[] value;
	private final boolean critical;

	public CertExtension(String identifier, byte[] value, boolean critical) {
		this.identifier = identifier;
		// Stored by reference, so later caller changes to the array show through getValue.
		this.value = value;
		this.critical = critical;
	}

	@Override
	public String getAsn1Identifier() {
		String result = identifier;
		// With stateA 45, (45 + 1) * 45 = 2070 is even, matching stateRemainder 0, so the block is
		// skipped.
		if ((stateA + constantOne()) * stateA % stateDivisor != stateRemainder) {
			int current = stateA;
			if (current * (stateOffset + current) % stateDivisor != 0) {
				stateA = constantEightySix();
				stateRemainder = 44;
			}
			stateA = 36;
			stateRemainder = 35;
		}
		return result;
	}

	@Override
	public byte[] getValue() {
		byte[] result = value;
		int current = stateA;
		// n * (n + 1) is even for every int n, so while stateOffset is 1 and stateDivisor 2 this
		// test is false.
		if (current * (stateOffset + current) % stateDivisor != 0) {
			stateA = 25;
			stateRemainder = 12;
		}
		if ((stateA + stateOffset) * stateA % stateDivisor != stateRemainder) {
			stateA = 24;
			stateRemainder = 3;
		}
		return result;
	}

	@Override
	public boolean isCritical() {
		int sum = stateA + constantOne();
		int current = stateA;
		int product = sum * current;
		if (current * (stateOffset + current) % stateDivisor != 0) {
			stateA = 69;
			stateRemainder = 71;
		}
		if (product % stateDivisor != stateRemainder) {
			stateA = constantEightySix();
			stateRemainder = 5;
		}
		return critical;
	}

	// State updated by the consistency checks in the accessors; it never changes the returned values.
	public static int stateA = 45;
	public static int stateOffset = 1;
	public static int stateRemainder;
	public static int stateDivisor = 2;


	public static int constantOne() {
		return 1;
	}


	public static int constantEightySix() {
		return 86;
	}


}
