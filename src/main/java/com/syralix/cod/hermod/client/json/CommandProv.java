package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Object to be sent as a provisioning command
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "nonce", "userid", "responsesignaturekey",
		"responseformat", "profile", "vscinfo", "desktopExtensions",
		"mobileExtensions", "pinpolicy" })
public class CommandProv extends AbstractMessageLibObject {

	// Validation fails when nonce, profile, responseformat or userid is null.
	@JsonProperty("nonce")
	@JsonPropertyDescription("Nonce used for the request to avoid replay attacks.")
	@NotNull
	private String nonce;

	@JsonProperty("pinpolicy")
	@JsonPropertyDescription("Object containing PIN policies for this profile.")
	@Valid
	private ProvRequestPinPolicy pinpolicy;

	// @Valid cascades into the Profile's own constraints, and it is only applied when profile is
	// set.
	@JsonProperty("profile")
	@JsonPropertyDescription("Profile object containing information.")
	@Valid
	@NotNull
	private Profile profile;

	@JsonProperty("responseformat")
	@JsonPropertyDescription("The format of the data")
	@NotNull
	private Format responseformat;

	// Optional. When null, it is left out of the JSON.
	@JsonProperty("responsesignaturekey")
	@JsonPropertyDescription("OPTIONAL - key to sign response with.")
	private String responsesignaturekey;

	@JsonProperty("userid")
	@JsonPropertyDescription("User id for the provisioning. An alias will be created for this userId.")
	@NotNull
	private String userid;

	@JsonProperty("vscinfo")
	@JsonPropertyDescription("Object containing virtual smart card information.")
	@Valid
	private ProvRequestVscInfo vscinfo;

	// Both extension lists start empty, so they are written as [] unless set to null. Each element
	// is validated through @Valid.
	@JsonProperty("desktopExtensions")
	@JsonPropertyDescription("Encoded data used in different use cases.")
	@Valid
	private List<EncodedData> desktopExtensions = new ArrayList<EncodedData>();

	@JsonProperty("mobileExtensions")
	@JsonPropertyDescription("Encoded data used in different use cases.")
	@Valid
	private List<EncodedData> mobileExtensions = new ArrayList<EncodedData>();

	/**
	 * 
	 * @return The nonce of the request
	 */
	@JsonProperty("nonce")
	public String getNonce() {
		return nonce;
	}

	/**
	 * 
	 * @param nonce
	 *            The new nonce of the new request
	 */
	@JsonProperty("nonce")
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	/**
	 * 
	 * @return The user ID for the provisioning. An alias will be created
	 *         for this userId.
	 */
	@JsonProperty("userid")
	public String getUserid() {
		return userid;
	}

	/**
	 * 
	 * @param userid
	 *            The user ID for the provisioning. An alias will be created
	 *            for this userId.
	 */
	@JsonProperty("userid")
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * 
	 * @return key to sign response with
	 */
	@JsonProperty("responsesignaturekey")
	public String getResponsesignaturekey() {
		return responsesignaturekey;
	}

	/**
	 * 
	 * @param responsesignaturekey
	 *            key to sign response with
	 */
	@JsonProperty("responsesignaturekey")
	public void setResponsesignaturekey(String responsesignaturekey) {
		this.responsesignaturekey = responsesignaturekey;
	}

	/**
	 * 
	 * @return the format of the response data
	 */
	@JsonProperty("responseformat")
	public Format getResponseformat() {
		return responseformat;
	}

	/**
	 * 
	 * @param format
	 *            the format of the response data
	 */
	@JsonProperty("responseformat")
	public void setResponseformat(Format format) {
		this.responseformat = format;
	}

	/**
	 * 
	 * @return the Profile detail
	 */
	@JsonProperty("profile")
	public Profile getProfile() {
		return profile;
	}

	/**
	 * 
	 * @param profile
	 *            the new Profile detail
	 */
	@JsonProperty("profile")
	public void setProfile(Profile profile) {
		this.profile = profile;
	}

	/**
	 * 
	 * @return the virtual smart card info
	 */
	@JsonProperty("vscinfo")
	public ProvRequestVscInfo getVscInfo() {
		// The @JsonProperty on this getter keeps the JSON name "vscinfo". Without it, Jackson
		// would derive "vscInfo" from the method name.
		return vscinfo;
	}

	/**
	 * 
	 * @param vscinfo
	 *            the virtual smart card info
	 */
	@JsonProperty("vscinfo")
	public void setVscInfo(ProvRequestVscInfo vscinfo) {
		this.vscinfo = vscinfo;
	}

	/**
	 * 
	 * @return desktop specifics
	 */
	@JsonProperty("desktopExtensions")
	public List<EncodedData> getDesktopExtensions() {
		return desktopExtensions;
	}

	/**
	 * 
	 * @param desktopExtensions
	 *  Encoded data pertaining to desktop extensions
	 */
	@JsonProperty("desktopExtensions")
	public void setDesktopExtensions(List<EncodedData> desktopExtensions) {
		// The given list is stored as is, not copied. The same applies to mobileExtensions.
		this.desktopExtensions = desktopExtensions;
	}

	/**
	 * 
	 * @return mobile specifics
	 */
	@JsonProperty("mobileExtensions")
	public List<EncodedData> getMobileExtensions() {
		return mobileExtensions;
	}

	/**
	 * 
	 * @param mobileExtensions
	 *            Encoded data pertaining to mobile extensions
	 */
	@JsonProperty("mobileExtensions")
	public void setMobileExtensions(List<EncodedData> mobileExtensions) {
		this.mobileExtensions = mobileExtensions;
	}

	/**
	 * 
	 * @return pin policies for the profile
	 */
	@JsonProperty("pinpolicy")
	public ProvRequestPinPolicy getPinPolicy() {
		// The annotation keeps the JSON name "pinpolicy". Without it, the getter name would yield
		// "pinPolicy".
		return pinpolicy;
	}

	/**
	 * 
	 * @param pinpolicy
	 *            pin policies for the profile
	 */
	@JsonProperty("pinpolicy")
	public void setPinPolicy(ProvRequestPinPolicy pinpolicy) {
		this.pinpolicy = pinpolicy;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this)
				.appendSuper(super.toString())
				.append("nonce", nonce)
				.append("userid", userid)
				.append("responsesignaturekey", responsesignaturekey)
				.append("responseformat", responseformat)
				.append("profile", profile)
				.append("vscinfo", vscinfo)
				.append("desktopExtensions", desktopExtensions)
				.append("mobileExtensions", mobileExtensions)
				.append("pinpolicy", pinpolicy)
				.toString();
	}

	@Override
	public int hashCode() {
		// Must use exactly the same nine fields as equals plus the superclass state, or equal
		// objects could hash differently.
		return new HashCodeBuilder()
				.appendSuper(super.hashCode())
				.append(pinpolicy)
				.append(mobileExtensions)
				.append(responseformat)
				.append(vscinfo)
				.append(responsesignaturekey)
				.append(profile)
				.append(desktopExtensions)
				.append(nonce)
				.append(userid)
				.toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof CommandProv) == false) {
			return false;
		}
		CommandProv rhs = ((CommandProv) other);
		// Both extension lists compare element by element in order.
		return new EqualsBuilder()
				.appendSuper(super.equals(other))
				.append(pinpolicy, rhs.pinpolicy)
				.append(mobileExtensions, rhs.mobileExtensions)
				.append(responseformat, rhs.responseformat)
				.append(vscinfo, rhs.vscinfo)
				.append(responsesignaturekey, rhs.responsesignaturekey)
				.append(profile, rhs.profile)
				.append(desktopExtensions, rhs.desktopExtensions)
				.append(nonce, rhs.nonce)
				.append(userid, rhs.userid)
				.isEquals();
	}
}
