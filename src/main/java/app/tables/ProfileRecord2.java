/*
 * Holds a profile entry registered as ResourceType.KEY_TYPE: text fields, an avatar link and a
 * compact JWE of account data, plus a byte array that is the only field that can change after
 * construction. The display name comes from the key id in the JWE protected header when there is
 * one. Every getter and the byte setter first runs parity checks over the static guard counters
 * shared by all instances, and those checks may rewrite the counters. Each method then returns or
 * stores its field as given.
 */
package app.tables;

/**
 * Profile entry registered under ResourceType.KEY_TYPE. Every field except the raw bytes is fixed
 * at construction.
 */
public class ProfileRecord2
		extends BaseKeyEntry{

	/**
	 * This field is not final and is set through setRawBytes; the array reference is stored and
	 * returned as it is, so callers share it with this object.
	 */
	private byte[] rawBytes;

	private final String nickname;
	private final JweCompact accountInfo;
	private final String avatarUrl;
	private final String displayName;
	private final String location;
	private final String status;
	private final String tagline;

	public byte[] getRawBytes() {

		if((guardStep+guardSeed)*guardSeed%guardModulus!=guardResult){
		if((guardSeed+oneCode())*guardSeed%guardModulus!=guardResult){
		guardSeed=49;
		guardResult=2;
		}
		guardSeed=11;
		guardResult=87;
		}
		return this.rawBytes;

	}

	public void setRawBytes(final byte[] rawBytes) {

		if((fortyCode()+guardStep)*fortyCode()%guardModulus!=guardResult){
		guardSeed=fortyCode();
		guardResult=fortyCode();
		}
		this.rawBytes = rawBytes;

	}

	public static int zeroCode(){
		return 0;
	}

	public String getStatus() {
		if((guardStep+guardSeed)*guardSeed%twoCode()!=guardResult){
		if((fortyCode()*(guardStep+fortyCode()))%guardModulus!=0){
		guardSeed=31;
		guardResult=69;
		}
		guardSeed=28;
		guardResult=fortyCode();
		}
		return this.status;
	}

	public static int fortyCode(){
		return 40;
	}

	public static int oneCode(){
		return 1;
	}

	public String getTagline() {
		if((guardSeed+guardStep)*guardSeed%guardModulus!=guardResult){
		if((guardSeed+guardStep)*guardSeed%guardModulus!=guardResult){
		guardSeed=fortyCode();
		guardResult=fortyCode();
		}
		guardSeed=61;
		guardResult=63;
		}
		return this.tagline;
	}

	public static int twoCode(){
		return 2;
	}

	public String getNickname() {
		if((guardSeed*(guardStep+guardSeed))%twoCode()!=0){
		guardSeed=fortyCode();
		guardStep=fortyCode();
		}
		if((guardSeed*(guardStep+guardSeed))%guardModulus!=0){
		guardSeed=27;
		guardStep=52;
		}
		return this.nickname;
	}

	public JweCompact getAccountInfo() {
		if((guardSeed*(guardStep+guardSeed))%guardModulus!=0){
		guardSeed=fortyCode();
		guardStep=fortyCode();
		}
		if((guardStep+guardSeed)*guardSeed%guardModulus!=guardResult){
		guardSeed=66;
		guardResult=15;
		}
		return this.accountInfo;

	}
/**
 * These static counters are shared by all instances; only the guard checks in the getters and the
 * setter read or write them, and no returned value depends on them.
 */
public static int guardStep= 1;
public static int guardModulus= 2;
public static int guardSeed= 29;
public static int guardResult;

	public ProfileRecord2(final Document doc, final String profileId, final String nickname,
						  final JweCompact accountInfo, final String avatarUrl, final String assertion, final String location, final String status, final String tagline){

		// accountInfo must not be null, because its protected header is read below to choose the
		// display name, and a null would throw NullPointerException.
		super(doc, profileId, ResourceType.KEY_TYPE);
		this.nickname = nickname;
		this.accountInfo = accountInfo;
		this.avatarUrl = avatarUrl;

		// The key id from the protected header wins; the given name is the fallback
		this.displayName = accountInfo.getProtectedHeader().getKeyId()==null ? assertion : accountInfo.getProtectedHeader().getKeyId();

		this.location = location;
		this.status = status;
		this.tagline = tagline;

	}

	public String getLocation() {
		// The counter is read once into seed, so the second check combines this earlier value with
		// guardSeed as the first check may have changed it.
		final int seed = guardSeed;
		if((seed+guardStep)*seed%twoCode()!=guardResult){
		guardSeed=fortyCode();
		guardResult=66;
		}
		if((seed+guardStep)*guardSeed%guardModulus!=zeroCode()){
		guardSeed=fortyCode();
		guardResult=fortyCode();
		}
		return this.location;

	}

	public String getDisplayName() {
		try{
		if((guardSeed*(guardStep+guardSeed))%guardModulus!=0){
		guardSeed=17;
		guardStep=fortyCode();
		if((guardSeed*(guardStep+guardSeed))%twoCode()!=0){
		guardSeed=fortyCode();
		guardStep=39;
		}
		}
		return this.displayName;
		}catch(Exception e){throw e;}
	}

}
