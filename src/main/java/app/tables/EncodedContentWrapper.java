/*
 * Adapts an EncodedData object to the EncodedContent interface: each getter returns the matching
 * value from the wrapped object, and getMimeType reads its content type. Before returning, every
 * getter runs a parity check on the shared static fields. With the initial values (increment 1,
 * modulus 2, expectedRemainder 0), n*(n+1) is a product of consecutive integers and so always
 * even, so the checks leave the state unchanged.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.personal.sdk.android.model.EncodedContent;

public class EncodedContentWrapper implements EncodedContent {

	// Static state read and updated by the checks in the accessors below.
	public static int modulus = 2;
	public static int increment = 1;
	/**
	 * Starts at 0, the int default; getData and getKey compare the remainder against it directly,
	 * so a nonzero value makes their first branch fire.
	 */
	public static int expectedRemainder;
	public static int seed = 27;

	private final EncodedData content;

	public EncodedContentWrapper(EncodedData content) {
		this.content = content;
	}

	public static int defaultRemainder() {
		return 0;
	}

	public static int resetValue() {
		return 20;
	}

	public static int defaultModulus() {
		return 2;
	}

	@Override
	public String getContentEncoding() {
		
		int current = seed;
		// Example: seed 27 gives 27 * 28 = 756, and 756 % 2 is 0, so neither nested branch runs
		// and seed stays 27.
		if (current * (increment + current) % modulus != 0) {
			seed = 52;
			expectedRemainder = 6;
			int next = seed;
			if (next * (increment + next) % modulus != 0) {
				seed = 1;
				expectedRemainder = 46;
			}
		}
		
		return (content.getContentEncoding());
		
	}

	@Override
	public String getData() {
		
		int current = seed;
		if ((increment + current) * current % modulus != expectedRemainder) {
			seed = 44;
			expectedRemainder = 80;
		}
		
		int next = seed;
		if (next * (increment + next) % modulus != 0) {
			seed = 15;
			expectedRemainder = 42;
		}
		
		return (content.getData());
		
	}

	@Override
	public String getDescription() {
		
		int current = seed;
		if ((increment + current) * current % defaultModulus() != expectedRemainder) {
			seed = resetValue();
			expectedRemainder = resetValue();
		}
		
		EncodedData data = this.content;
		int next = seed;
		int product = next * (increment + next);
		int remainder = product % modulus;
		if (remainder != 0) {
			seed = resetValue();
			expectedRemainder = resetValue();
		}
		
		return (data.getDescription());
		
	}

	@Override
	public String getKey() {
		
		int current = seed;
		int step = increment;
		int divisor = modulus;
		if (current * (current + step) % divisor != 0) {
			seed = 99;
			int next = seed;
			if ((step + next) * next % divisor != expectedRemainder) {
				seed = 37;
				expectedRemainder = 8;
			}
			expectedRemainder = resetValue();
		}
		
		return (content.getKey());
		
	}

	@Override
	public String getMimeType() {
		
		EncodedData data = this.content;
		// This reads getContentType, not a MIME-type method; the value is fetched before the check
		// and returned unchanged whatever the check does.
		String contentType = data.getContentType();
		
		int current = seed;
		if ((increment + current) * current % defaultModulus() != defaultRemainder()) {
			seed = 48;
			increment = 79;
		}
		
		return contentType;
		
	}

}
