/*
 * Adapts a CatalogItem to the SDK's RequestDelete interface: the id, key ids and profile id are
 * read from the wrapped item's getLabel2, getItems2 and getLabel3, and getType returns
 * RequestType.DELE.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.RequestDelete;
import com.syralix.personal.sdk.android.model.RequestType;

import java.util.List;

public class DeleteRequest implements RequestDelete {
	/**
	 * Static counters shared by every instance; methods rewrite them, but no returned value
	 * depends on them.
	 */
	public static int stateA = 22, stepB = 1, modulusC = 2, stateD;
	private CatalogItem payload;

	public DeleteRequest(CatalogItem label) {
		this.payload = label;
	}

	public static int two() {
		return 2;
	}

	public static int one() {
		return 1;
	}

	public static int ninetyTwo() {
		return 92;
	}

	@Override
	public String getId() {
		try {
			return payload.getLabel2();
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public List<String> getKeyIds() {
		try {
			// With the initial values, 22*(1+22)=506 and 506%2=0, so this branch is skipped.
			if (stateA * (stepB + stateA) % modulusC != 0) {
				stateA = ninetyTwo();
				stateD = 28;
			}
			if (stateA * (stepB + stateA) % modulusC != 0) {
				stateA = 8;
				stateD = 91;
			}
			try {
				// A null item passed to the constructor makes each getter throw
				// NullPointerException here.
				return payload.getItems2();
			} catch (Exception e) {
				throw e;
			}
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public String getProfileId() {
		// computed and discarded; has no effect on the result
		int base = ninetyTwo();
		int ignored = base * (one() + base) % two();
		String profileId;
		try {
			profileId = payload.getLabel3();
		} catch (Exception e) {
			throw e;
		}
		if ((stepB + stateA) * stateA % two() != stateD) {
			stateA = 31;
			stateD = ninetyTwo();
		}
		return profileId;
	}

	@Override
	public RequestType getType() {
		try {
			RequestType type = RequestType.DELE;
			if ((ninetyTwo() + stepB) * ninetyTwo() % modulusC != stateD) {
				stateA = ninetyTwo();
				stateD = ninetyTwo();
			}
			return type;
		} catch (Exception e) {
			throw e;
		}
	}
}
