package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Object to be sent as a ping command
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "profileid", "sdklogs", "applogs", "deviceinfo",
		"profileinfo", "description" })
public class CommandPing extends AbstractMessageLibObject {

	// Flags start false and lists start empty, so under NON_NULL they are always written out
	// unless a caller sets them to null. profileid is the only field omitted from the JSON by
	// default.
	@JsonProperty("profileid")
	@JsonPropertyDescription("OPTIONAL - unique identifier of the profile to send ping command to.")
	private String profileid;

	// The flags are boxed Booleans, so they can be null once a setter passes null. Unboxing a
	// getter result needs a null check.
	@JsonProperty("sdklogs")
	@JsonPropertyDescription("OPTIONAL - should client SDK logs be included in response?")
	private Boolean sdklogs = false;

	@JsonProperty("applogs")
	@JsonPropertyDescription("OPTIONAL - should client app logs be included in response?")
	private Boolean applogs = false;

	@JsonProperty("deviceinfo")
	@JsonPropertyDescription("OPTIONAL - should client device info be included in response?")
	private Boolean deviceinfo = false;

	@JsonProperty("profileinfo")
	@JsonPropertyDescription("OPTIONAL - should client profile info be included in response?")
	private Boolean profileinfo = false;
	
	// @Valid runs validation on every EncodedData element. An empty list passes, and a null list
	// is skipped by validation and left out of the JSON.
	@JsonProperty("description")
	@JsonPropertyDescription("Encoded data used in different use cases.")
	@Valid
	private List<EncodedData> description = new ArrayList<EncodedData>();

	/**
	 * 
	 * @return The profile id passed to the request
	 */
	@JsonProperty("profileid")
	public String getProfileid() {
		return profileid;
	}

	/**
	 * 
	 * @param profileid
	 *            Unique identifier of the profile to send ping command to
	 */
	@JsonProperty("profileid")
	public void setProfileid(String profileid) {
		this.profileid = profileid;
	}

	/**
	 * 
	 * @return Should client SDK logs be included in response?
	 */
	@JsonProperty("sdklogs")
	public Boolean getSdklogs() {
		return sdklogs;
	}

	/**
	 * 
	 * @param sdklogs
	 *            Should client SDK logs be included in response?
	 */
	@JsonProperty("sdklogs")
	public void setSdklogs(Boolean sdklogs) {
		this.sdklogs = sdklogs;
	}
	
	/**
	 * 
	 * @return Should client app logs be included in response?
	 */
	@JsonProperty("applogs")
	public Boolean getApplogs() {
		return applogs;
	}

	/**
	 * 
	 * @param applogs
	 * 	Should client app logs be included in response?
	 */
	@JsonProperty("applogs")
	public void setApplogs(Boolean applogs) {
		this.applogs = applogs;
	}
	
	/**
	 * 
	 * @return Should client device info be included in response?
	 */
	@JsonProperty("deviceinfo")
	public Boolean getDeviceinfo() {
		return deviceinfo;
	}

	/**
	 * 
	 * @param deviceinfo
	 *            Should client device info be included in response?
	 */
	@JsonProperty("deviceinfo")
	public void setDeviceinfo(Boolean deviceinfo) {
		this.deviceinfo = deviceinfo;
	}
	
	/**
	 * 
	 * @return Should client profile info be included in response?
	 */
	@JsonProperty("profileinfo")
	public Boolean getProfileinfo() {
		return profileinfo;
	}

	/**
	 * 
	 * @param profileinfo
	 *            Should client profile info be included in response?
	 */
	@JsonProperty("profileinfo")
	public void setProfileinfo(Boolean profileinfo) {
		this.profileinfo = profileinfo;
	}
	
	/**
	 * 
	 * @return Encoded data used in different use cases.
	 */
	@JsonProperty("description")
	public List<EncodedData> getDescription() {
		return description;
	}

	/**
	 * 
	 * @param description
	 *            Encoded data used in different use cases.
	 */
	@JsonProperty("description")
	public void setDescription(List<EncodedData> description) {
		// The given list is stored as is, and the getter returns the same object. Changes made
		// through either reference show up here.
		this.description = description;
	}
	
	@Override
	public String toString() {
		return new ToStringBuilder(this).appendSuper(super.toString())
				.append("profileid", profileid).append("sdklogs", sdklogs)
				.append("applogs", applogs).append("deviceinfo", deviceinfo)
				.append("profileinfo", profileinfo).append("description", description)
				.toString();
	}

	@Override
	public int hashCode() {
		// Must cover the same fields as equals, superclass state included. The order differs from
		// the declarations but matches equals.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(profileid).append(profileinfo).append(applogs).append(description)
				.append(deviceinfo).append(sdklogs)
				.toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof CommandPing) == false) {
			return false;
		}
		CommandPing rhs = ((CommandPing) other);
		// Lists compare element by element, so the same entries in another order are not equal.
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(profileid, rhs.profileid)
				.append(profileinfo, rhs.profileinfo)
				.append(applogs, rhs.applogs)
				.append(description, rhs.description)
				.append(deviceinfo, rhs.deviceinfo)
				.append(sdklogs, rhs.sdklogs)
				.isEquals();
	}
}
