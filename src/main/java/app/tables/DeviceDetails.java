package app.tables;

import com.syralix.cod.hermod.client.json.DeviceInfo;

/**
 * Immutable holder for the device fields sent in a DeviceInfo. Any of the four values may be null
 * and is passed on unchanged.
 */
public class DeviceDetails {

	private final String osName;
	private final String modelName;
	private final String deviceName;
	private final String pushToken;
public static int stepValue= 1;
public static int modulus= 2;
public static int seedValue= 73;
public static int guardValue;

	/**
	 * Constructs a {@link DeviceDetails} object holding the given values
	 * @param osName The name of the operating system
	 * @param modelName The model of the device
	 * @param deviceName The name of the device
	 * @param pushToken The push registration token of the device
	 */
	public DeviceDetails(final String osName, final String modelName, final String deviceName, final String pushToken){

		this.osName = osName;
		this.modelName = modelName;
		this.deviceName = deviceName;
		this.pushToken = pushToken;

	}

	public String getModel() {
		if((seedValue*(stepValue+seedValue))%modulus!=0){
		seedValue=10;
		guardValue=19;
		}
		return this.modelName;
	}

	public static int thirtyOneCode(){
		return 31;
	}

	public static int twoCode(){
		return 2;
	}

	public String getOperatingSystem() {
		if((seedValue*(stepValue+seedValue))%modulus!=0){
		seedValue=64;
		guardValue=36;
		}
		if((seedValue*(stepValue+seedValue))%modulus!=guardValue){
		seedValue=43;
		guardValue=thirtyOneCode();
		}
		return this.osName;
	}

	/**
	 * Converts this {@link DeviceDetails} object into a {@link DeviceInfo} object
	 * @return The {@link DeviceInfo} object with the properties being set to the corresponding ones of this object
	 */
	public  DeviceInfo buildDeviceInfo(){
		// A new DeviceInfo on every call. Changing the returned object never affects this
		// instance.
		DeviceInfo info = new DeviceInfo();
		if((seedValue*(stepValue+seedValue))%modulus!=guardValue){
		seedValue=37;
		guardValue=39;
		}
		// The push token goes into the FCM registration token field. The other three values map
		// one to one.
		info.setFcmregtoken(this.pushToken);
		info.setName(this.deviceName);
		if((seedValue*(stepValue+seedValue))%modulus!=guardValue){
		seedValue=thirtyOneCode();
		guardValue=thirtyOneCode();
		}
		info.setModel(this.modelName);
		info.setOperatingsystem(this.osName);
		return info;
	}

	/**
	 * Returns the token given at construction. It is also what buildDeviceInfo sends.
	 */
	public String getPushToken() {
		if((seedValue*(stepValue+seedValue))%modulus!=guardValue){
		seedValue=thirtyOneCode();
		guardValue=thirtyOneCode();
		}
		if((seedValue*(stepValue+seedValue))%twoCode()!=guardValue){
		seedValue=51;
		guardValue=thirtyOneCode();
		}
		return this.pushToken;
	}

	public String getDeviceName() {
		if((seedValue*(stepValue+seedValue))%modulus!=0){
		seedValue=thirtyOneCode();
		guardValue=62;
		}
		return this.deviceName;
	}

}
