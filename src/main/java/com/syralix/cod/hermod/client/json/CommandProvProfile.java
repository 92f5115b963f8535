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
 * Profile containing information about name, waittime etc.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "servername", "name", "waitforcert", "waittime",
		"keygenrequests", "visualData" })
public class CommandProvProfile {

	@JsonProperty("name")
	@JsonPropertyDescription("OPTIONAL - name of the profile.")
	private String name;

	@JsonProperty("servername")
	@JsonPropertyDescription("OPTIONAL - name of the server that issued the provisioning request.")
	private String servername;

	@JsonProperty("visualData")
	@JsonPropertyDescription("Object containing visual data for a profile.")
	@Valid
	private ProfileVisualData visualData;

	// Seconds. There is no default, so a null waittime is left out of the JSON.
	@JsonProperty("waittime")
	@JsonPropertyDescription("OPTIONAL - default time in seconds that client should wait for subsequent certificate request")
	private Integer waittime;

	// Starts as true, so it is sent as true unless changed. Setting it to null drops it from the
	// JSON entirely.
	@JsonProperty("waitforcert")
	@JsonPropertyDescription("OPTIONAL - should client wait for subsequent certificate request?")
	private Boolean waitforcert = true;

	// @NotNull only rejects null. The default empty list passes validation and is written as [].
	@JsonProperty("keygenrequests")
	@JsonPropertyDescription("List of key generation requests.")
	@Valid
	@NotNull
	private List<KeyGenRequest> keygenrequests = new ArrayList<KeyGenRequest>();

	/**
	 * 
	 * @return the server name specified
	 */
	@JsonProperty("servername")
	public String getServername() {
		return servername;
	}

	/**
	 * 
	 * @param servername
	 *            the server name specified
	 */
	@JsonProperty("servername")
	public void setServername(String servername) {
		this.servername = servername;
	}

	/**
	 * 
	 * @return the name of the profile
	 */
	@JsonProperty("name")
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *            the new name of the profile
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return should client wait for subsequent certificate request
	 */
	@JsonProperty("waitforcert")
	public Boolean getWaitforcert() {
		return waitforcert;
	}

	/**
	 * 
	 * @param waitforcert
	 *            set true if client is supposed to wait for subsequent
	 *            certificate request. By default it is true.
	 */
	@JsonProperty("waitforcert")
	public void setWaitforcert(Boolean waitforcert) {
		this.waitforcert = waitforcert;
	}

	/**
	 * 
	 * @return time to wait for subsequent request
	 */
	@JsonProperty("waittime")
	public Integer getWaittime() {
		return waittime;
	}

	/**
	 * 
	 * @param waittime
	 *            time to wait for subsequent request
	 */
	@JsonProperty("waittime")
	public void setWaittime(Integer waittime) {
		this.waittime = waittime;
	}

	/**
	 * 
	 * @return the required key generation request
	 */
	@JsonProperty("keygenrequests")
	public List<KeyGenRequest> getKeygenrequests() {
		// Returns the stored list itself, so adding to it changes this profile.
		return keygenrequests;
	}

	/**
	 * 
	 * @param keygenrequests
	 *            the list of required key generation request
	 */
	@JsonProperty("keygenrequests")
	public void setKeygenrequests(List<KeyGenRequest> keygenrequests) {
		this.keygenrequests = keygenrequests;
	}

	/**
	 * 
	 * @return phone UI related initial data
	 */
	@JsonProperty("visualData")
	public ProfileVisualData getProfileVisualData() {
		// The annotation keeps the JSON name "visualData". Jackson would otherwise derive
		// "profileVisualData" from the getter.
		return visualData;
	}

	/**
	 * 
	 * @param visualData
	 *            phone UI related initial data
	 */
	@JsonProperty("visualData")
	public void setProfileVisualData(ProfileVisualData visualData) {
		this.visualData = visualData;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this)
				.append("servername", servername)
				.append("name", name)
				.append("waitforcert", waitforcert)
				.append("waittime", waittime)
				.append("keygenrequests", keygenrequests)
				.append("visualData", visualData)
				.toString();
	}

	@Override
	public int hashCode() {
		// There is no superclass here. Keep these six fields identical to those in equals.
		return new HashCodeBuilder()
				.append(keygenrequests)
				.append(servername)
				.append(name)
				.append(waittime)
				.append(visualData)
				.append(waitforcert)
				.toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof CommandProvProfile) == false) {
			return false;
		}
		CommandProvProfile rhs = ((CommandProvProfile) other);
		// keygenrequests compares element by element in order.
		return new EqualsBuilder()
				.append(keygenrequests, rhs.keygenrequests)
				.append(servername, rhs.servername)
				.append(name, rhs.name)
				.append(waittime, rhs.waittime)
				.append(visualData, rhs.visualData)
				.append(waitforcert, rhs.waitforcert)
				.isEquals();
	}
}
