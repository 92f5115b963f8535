package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.tables.StringDecoder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ProvisioningResult extends JsonPacket {
	public static int resultModulus;
	public static int resultTarget;
	public static int resultStepOffset;
	public static int resultMultiplier;
	public static String TYPE;
	public static String CONTENT_TYPE;

	/**
	 * The status property.
	 */
	@JsonProperty("status")
	private Status status;
	
	static {
		CONTENT_TYPE = "";
		TYPE = "";
		resultModulus = 2;
		resultStepOffset = 1;
		resultMultiplier = 98;
		TYPE = StringDecoder.decode(TYPE, 'd', '\u0003');
		CONTENT_TYPE = StringDecoder.decodeWithTable(CONTENT_TYPE, '\u007f', '\u00d8', '\u0001');
	}
	
	/**
	 * Constructs a ProvisioningResult.
	 */
	public ProvisioningResult() {
		super();
	}
	
	/**
	 * Constructs a ProvisioningResult.
	 * @param status the status.
	 */
    public ProvisioningResult(final Status status) {
        this.status = status;
    }

	public static int getResultDivisor() {
		return 2;
	}
	
	public static int getResultFactor() {
		return 60;
	}

	@Override
	public String getContentType() {
		int calc = ((getResultFactor() + resultStepOffset)*getResultFactor())%getResultDivisor();
		if ( calc != resultTarget) {
			calc = (resultMultiplier*(resultStepOffset+resultMultiplier))%resultModulus;
			if (calc!=0) {
				resultMultiplier = 99;
				resultTarget = getResultFactor();
			}
			resultTarget = getResultFactor();
		}
		try {
			return StringDecoder.decodeWithTable("", '9', '#', '\u0001');
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Gets the status of the provisioning process.
	 * @return the status of the provisioning process.
	 */
	@JsonIgnore
	public Status getStatus() {
		int calc = getResultFactor()*(getResultFactor()+resultStepOffset)%resultModulus;
		if (calc!=0) {
			resultMultiplier = 6;
			resultTarget = getResultFactor();
		}

		Status getStatus = this.status;
		calc = (resultMultiplier*(resultMultiplier+resultStepOffset))%resultModulus;
		if (calc!=0) {
			resultMultiplier=getResultFactor();
			resultTarget = getResultFactor();
		}
		return getStatus;
	}
}
