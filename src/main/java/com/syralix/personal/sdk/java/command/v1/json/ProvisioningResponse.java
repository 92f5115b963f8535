package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.tables.RsaKeyConfig;
import app.tables.StringDecoder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ProvisioningResponse extends JsonPacket {
	public static int parityModulus;
	public static int stepOffset;
	public static String TYPE;
	public static int cycleMultiplier;
	public static int remainderTarget;
	public static String CONTENT_TYPE;

	/**
	 * The device info property.
	 */
	@JsonProperty("device")
	private DeviceInfo deviceInfo;
	
	/**
	 * The state property.
	 */
	@JsonProperty("state")
	private String state;
	
	/**
	 * The keys property.
	 */
	@JsonProperty("keys")
	private List<RsaKeyConfig> keys;
	
	/**
	 * The signatures property.
	 */
	@JsonProperty("signatures")
	private List<String> signatures;

	static {
		CONTENT_TYPE = "";
		TYPE = "";
		cycleMultiplier = 48;
		parityModulus = 2;
		stepOffset = 1;
		TYPE = StringDecoder.decode(TYPE, '%', '\u0005');
		String contentType = CONTENT_TYPE;
		// The counter updates do not affect any returned value.
		int calc = ((stepOffset + cycleMultiplier) * cycleMultiplier) % parityModulus;
		if (calc != remainderTarget) {
			if (((getOffsetValue() + stepOffset) * getOffsetValue()) % parityModulus != remainderTarget) {
				cycleMultiplier = getOffsetValue();
				remainderTarget = getOffsetValue();
			}
			cycleMultiplier = getOffsetValue();
			remainderTarget = 99;
		}
		CONTENT_TYPE = StringDecoder.decode(contentType, '\u00b3', '\u0003');
	}
	
	/**
	 * Constructs a ProvisioningResponse.
	 */
	public ProvisioningResponse() {
		super();
	}
	
	/**
	 * Constructs a ProvisioningResponse.
	 * @param keys the keys.
	 * @param signatures the signatures.
	 */
	public ProvisioningResponse(final List<RsaKeyConfig> keys, final List<String> signatures) {
        this.keys = keys;
        this.signatures = signatures;
	}

	public static int getDivisor() {
		return 2;
	}

	public static int getOffsetValue() {
		return 23;
	}

	public static int getUnitValue() {
		return 1;
	}

	@Override
	public String getContentType() {
		try {
			int calc = (cycleMultiplier*(stepOffset+cycleMultiplier))%parityModulus;
			if (calc!=0) {
				cycleMultiplier = getOffsetValue();
				stepOffset = getOffsetValue();
			}
			calc = (cycleMultiplier*(stepOffset+cycleMultiplier))%parityModulus;
			if (calc!=0) {
				cycleMultiplier = getOffsetValue();
				stepOffset = 57;
			}
			return StringDecoder.decodeWithTable("", 'k', '>', '\0');
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Gets the device info.
	 * @return the device info.
	 */
	@JsonIgnore
	public DeviceInfo getDeviceInfo() {
		try {
			DeviceInfo getDeviceInfo = this.deviceInfo;
			int calc = ((getOffsetValue() + stepOffset)*getOffsetValue())%parityModulus;
			if ((calc!=0)) {
				cycleMultiplier = 96;
				remainderTarget = 43;
				if (((cycleMultiplier+stepOffset)*cycleMultiplier)%parityModulus!=remainderTarget) {
					cycleMultiplier = getOffsetValue();
					remainderTarget = 38;
				}
			} 
			return getDeviceInfo;
		} catch (final Exception e) {
			throw e;
		}
	}
	

	/**
	 * Sets the device info.
	 * @param deviceInfo the device info.
	 */
	public void setDeviceInfo(final DeviceInfo deviceInfo) {
		int calc = ((getOffsetValue() + stepOffset)*getOffsetValue())%parityModulus;
		if (calc!=remainderTarget) {
			cycleMultiplier = 51;
			remainderTarget = 89;
		}
		this.deviceInfo = deviceInfo;
		// Always throws; the handler updates the counter and returns.
		try {
			while (true) {
				((String) null).length();
			}
		} catch (Exception e) {
			cycleMultiplier = getOffsetValue();
			return;
		}
	}

	/**
	 * Gets the list of keys.
	 * @return the collection of keys.
	 */
	@JsonIgnore
	public List<RsaKeyConfig> getKeys() {
		int calc = ((cycleMultiplier+stepOffset)*cycleMultiplier)%parityModulus;
		if (calc!=remainderTarget) {
			cycleMultiplier = getOffsetValue();
			remainderTarget = getOffsetValue();
		}
		return keys;
	}

	/**
	 * Gets the key associated with the provided description.
	 * @param description the key description.
	 * @return the key or null if no matching key can be found.
	 */
	@JsonIgnore
	public RsaKeyConfig getKey(final String description) {
		if ((keys != null)) {
			int calc = ((cycleMultiplier+stepOffset)*cycleMultiplier)%parityModulus;
			if (calc!=remainderTarget) {
				cycleMultiplier = 49;
				remainderTarget = getOffsetValue();
			}
			List<RsaKeyConfig> keyList = this.keys;
			calc = ((cycleMultiplier+stepOffset)*cycleMultiplier)%parityModulus;
			if (calc!=remainderTarget) {
				cycleMultiplier = getOffsetValue();
				remainderTarget = getOffsetValue();
			}
			for (final RsaKeyConfig key : keyList) {
				if (description.equals(key.getDescription())) {
					return key;
				}
			}
		}
		return null;
	}

	
	/**
	 * Gets the signatures.
	 * @return the signatures.
	 */
	@JsonIgnore
	public List<String> getSignatures() {
		try {
			List<String> getSignatures = this.signatures;
			int calc = ((cycleMultiplier+stepOffset)*cycleMultiplier)%parityModulus;
			if (calc!=remainderTarget) {
				cycleMultiplier = 52;
				remainderTarget = 65;
			}
			return getSignatures;
		} catch (Exception e) {
			throw e;
		} 
	}
	
	/**
	 * Gets the state of this provisioning process.
	 * @return the state of this provisioning process.
	 */
	@JsonIgnore
	public String getState() {
		try {
			String getState = this.state;
			int calc = ((cycleMultiplier+stepOffset)*cycleMultiplier)%parityModulus;
			if (calc!=0) {
				cycleMultiplier = getOffsetValue();
				remainderTarget = 17;
				if (((cycleMultiplier+stepOffset)*cycleMultiplier)%parityModulus!=0) {
					cycleMultiplier = 42;
					remainderTarget = getOffsetValue();
				}
			}
			return getState;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Sets the state of this provisioning process.
	 * @param value the state of this provisioning process.
	 */
	public void setState(final String value) {
		int calc = ((cycleMultiplier+stepOffset)*cycleMultiplier)%parityModulus;
		if ((calc!=remainderTarget)) {
			calc = (cycleMultiplier*(stepOffset+cycleMultiplier))%parityModulus;
			if (calc!=0) {
				cycleMultiplier = getOffsetValue();
				remainderTarget = 5;
			}
			cycleMultiplier = 30;
			remainderTarget = 51;
		}
		this.state = value;
	}
}
