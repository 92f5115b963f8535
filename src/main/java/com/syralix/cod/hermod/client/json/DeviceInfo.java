package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "name",
    "operatingsystem",
    "model",
    "fcmregtoken",
    "apndevicetoken"
})
public class DeviceInfo {

    /**
     * Name of the device, e.g. Samsung Galaxy.
     * (Required)
     * 
     */
    @JsonProperty("name")
    @JsonPropertyDescription("Name of the device, e.g. Samsung Galaxy.")
    @NotNull
    private String name;
    /**
     * Operating system and version present on the device.
     * (Required)
     * 
     */
    @JsonProperty("operatingsystem")
    @JsonPropertyDescription("Operating system and version present on the device.")
    @NotNull
    private String operatingsystem;
    /**
     * Model of the device.
     * (Required)
     * 
     */
    @JsonProperty("model")
    @JsonPropertyDescription("Model of the device.")
    @NotNull
    private String model;
    /**
     * REQUIRED FOR ANDROID - Firebase Cloud Messaging Registration Token. Used for push notification (Android).
     * 
     */
    @JsonProperty("fcmregtoken")
    @JsonPropertyDescription("REQUIRED FOR ANDROID - Firebase Cloud Messaging Registration Token. Used for push notification (Android).")
    private String fcmregtoken;
    /**
     * REQUIRED FOR IOS - Apple Push Notification Device Token. Used for push notification (IPhone).
     * 
     */
    @JsonProperty("apndevicetoken")
    @JsonPropertyDescription("REQUIRED FOR IOS - Apple Push Notification Device Token. Used for push notification (IPhone).")
    private String apndevicetoken;

    /**
     * Name of the device, e.g. Samsung Galaxy.
     * (Required)
     * 
     * @return
     *     The name
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * Name of the device, e.g. Samsung Galaxy.
     * (Required)
     * 
     * @param name
     *     The name
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Operating system and version present on the device.
     * (Required)
     * 
     * @return
     *     The operatingsystem
     */
    @JsonProperty("operatingsystem")
    public String getOperatingsystem() {
        return operatingsystem;
    }

    /**
     * Operating system and version present on the device.
     * (Required)
     * 
     * @param operatingsystem
     *     The operatingsystem
     */
    @JsonProperty("operatingsystem")
    public void setOperatingsystem(String operatingsystem) {
        this.operatingsystem = operatingsystem;
    }

    /**
     * Model of the device.
     * (Required)
     * 
     * @return
     *     The model
     */
    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    /**
     * Model of the device.
     * (Required)
     * 
     * @param model
     *     The model
     */
    @JsonProperty("model")
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * REQUIRED FOR ANDROID - Firebase Cloud Messaging Registration Token. Used for push notification (Android).
     * 
     * @return
     *     The fcmregtoken
     */
    @JsonProperty("fcmregtoken")
    public String getFcmregtoken() {
        return fcmregtoken;
    }

    /**
     * REQUIRED FOR ANDROID - Firebase Cloud Messaging Registration Token. Used for push notification (Android).
     * 
     * @param fcmregtoken
     *     The fcmregtoken
     */
    @JsonProperty("fcmregtoken")
    public void setFcmregtoken(String fcmregtoken) {
        // Stored as given; nothing here checks it against the platform named in operatingsystem.
        this.fcmregtoken = fcmregtoken;
    }

    /**
     * REQUIRED FOR IOS - Apple Push Notification Device Token. Used for push notification (IPhone).
     * 
     * @return
     *     The apndevicetoken
     */
    @JsonProperty("apndevicetoken")
    public String getApndevicetoken() {
        return apndevicetoken;
    }

    /**
     * REQUIRED FOR IOS - Apple Push Notification Device Token. Used for push notification (IPhone).
     * 
     * @param apndevicetoken
     *     The apndevicetoken
     */
    @JsonProperty("apndevicetoken")
    public void setApndevicetoken(String apndevicetoken) {
        this.apndevicetoken = apndevicetoken;
    }

    @Override
    public String toString() {
        // Both push tokens appear in this text exactly as stored.
        return new ToStringBuilder(this).append("name", name).append("operatingsystem", operatingsystem).append("model", model).append("fcmregtoken", fcmregtoken).append("apndevicetoken", apndevicetoken).toString();
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so the two must change together. Every field has a
        // setter, so setting any of them changes the hash of an instance already held in a
        // hash-based collection.
        return new HashCodeBuilder().append(name).append(operatingsystem).append(model).append(fcmregtoken).append(apndevicetoken).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false, and a subclass instance can
        // compare equal to a plain DeviceInfo.
        if ((other instanceof DeviceInfo) == false) {
            return false;
        }
        DeviceInfo rhs = ((DeviceInfo) other);
        return new EqualsBuilder().append(name, rhs.name).append(operatingsystem, rhs.operatingsystem).append(model, rhs.model).append(fcmregtoken, rhs.fcmregtoken).append(apndevicetoken, rhs.apndevicetoken).isEquals();
    }

}
