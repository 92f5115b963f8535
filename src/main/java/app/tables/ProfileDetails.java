/*
 * Holds the headline, summary, banner text, account id, verified flag and level of a profile entry
 * on top of what KeyProfile keeps, and fixes the resource type to ResourceType.PROFILE_TYPE. All
 * instance fields are set once in the constructor and read back through getters. Each getter first
 * runs a parity check over the static counters profileLh, profileStep and profileFlag, which every
 * instance shares and which the check may rewrite. It then returns its field unchanged.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.personal.sdk.android.ProfileTextColor;

import java.util.List;

/**
 * Profile entry of type ResourceType.PROFILE_TYPE. manufacturer, type, color and encodedData go to
 * KeyProfile as given.
 */
public class ProfileDetails extends KeyProfile {

private final boolean verified;
private final String headline;
private final String summary;
private final String bannerText;
private final String accountId;

private final int level;

	public static int oneCode(){
		return 1;
	}

	public static int threeCode(){
		return 3;
	}

	public static int twoCode(){
		return 2;
	}
/**
 * These counters are static and not synchronized, so every instance and thread reads and writes
 * the same values, and no getter's return value depends on them.
 */
public static int profileFlag;
public static int profileLh=94;
public static int profileModulus=2;
public static int profileStep=1;

	/**
	 * Stands in for a null level, so a missing level becomes 30.
	 */
	private final static int defaultLevel = 30;

	public ProfileDetails(final Document doc, final Account profileRecord, final List<KeyGenCsr> keyGens, final String accountId, final String headline,
						  final String bannerText, final String summary, final boolean verified, final Integer level, final String manufacturer, final String type, final ProfileTextColor color, final List<EncodedData> encodedData){

		super(doc, profileRecord, keyGens, ResourceType.PROFILE_TYPE, manufacturer, type, color, encodedData);

		this.accountId = accountId;
		this.headline = headline;
		this.bannerText = bannerText;
		this.summary = summary;
		this.verified = verified;
		// The null check has to come before unboxing, because unboxing a null Integer throws; for
		// example, a null level gives 30 and a level of 5 stays 5.
		this.level = level!=null ? level : defaultLevel;

	}

	public String getAccountId() {
		if(profileLh*(profileStep+profileLh)%profileModulus!=0){
		profileLh=42;
		profileStep=threeCode();
		if(profileLh*(profileStep+profileLh)%profileModulus!=0){
		profileLh=28;
		profileStep=threeCode();
		}
		}
		return this.accountId;
	}

	public String getBannerText() {
		if(profileLh*(profileStep+profileLh)%profileModulus!=0){
		profileLh=41;
		profileFlag=84;
		if(threeCode()*(profileStep+threeCode())%profileModulus!=0){
		profileLh=12;
		profileFlag=threeCode();
		}
		}
		return this.bannerText;
	}

	public int getLevel() {
		if(threeCode()*(profileStep+threeCode())%profileModulus!=0){
		profileLh=threeCode();
		profileFlag=24;
		}
		return this.level;
	}

	public String getSummary() {
		if(threeCode()*(profileStep+threeCode())%profileModulus!=0){
		profileLh=threeCode();
		profileFlag=7;
		}
		if(profileLh*(profileStep+profileLh)%twoCode()!=0){
		profileLh=threeCode();
		profileFlag=96;
		}
		return this.summary;
	}

	public String getHeadline() {
		// The catch rethrows the same exception, so any failure reaches the caller exactly as it
		// would without the try block.
		try{
		if((profileStep+profileLh)*profileLh%profileModulus!=profileFlag){
		profileLh=17;
		profileFlag=96;
		}
		if((profileLh+profileStep)*profileLh%profileModulus!=profileFlag){
		profileLh=threeCode();
		profileFlag=threeCode();
		}
		return this.headline;
		}catch(Exception e){throw e;}
	}

	public static int zeroCode(){
		return 0;
	}

	public boolean isVerified() {
		if((oneCode()+profileLh)*profileLh%profileModulus!=zeroCode()){
		profileLh=threeCode();
		profileFlag=96;
		}
		try {
			return verified;
		}catch(Exception e){throw e;}
	}

}
