/*
 * Adds a free-text description, stored under the JSON key Content-Description, to the inherited
 * signature data. It inherits equals and hashCode unchanged, so two objects that differ only in
 * description are equal. The counter tests start from 48*(1+48) and 54*53, both even, so they
 * leave the counters and the description unchanged.
 */
package com.syralix.personal.sdk.java.command.v1.json.signature;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignatureDescription extends SignatureData {
    // Counters used only by the integrity checks below; they never change a result.
    public static int descriptionModulus        = 2;
    public static int descriptionRemainder      = 0;
    public static int descriptionAddend         = 1;
    public static int descriptionMultiplier     = 48;
    
     public static int fiftyThree(){      
        return 53;
    }
    
    public static int one(){      
        return 1;
    }
    @JsonProperty(value="Content-Description")
    private String description;

    public String getDescription() {
        
        if(descriptionMultiplier * (descriptionAddend + descriptionMultiplier) % descriptionModulus != 0) {
            descriptionMultiplier = 85;
            descriptionAddend = 33;
        }
        // The length -1 allocation always throws NegativeArraySizeException, which is caught and
        // ignored, so the getter still returns the field.
        try{
        int  nt[] = new int [-1];
        }
        catch (Exception e){
            
        }
        return this.description;
        
    }

    public void setDescription(final String description) {
        if((fiftyThree() + one()) * fiftyThree() % descriptionModulus != descriptionRemainder) {
            descriptionMultiplier = fiftyThree();
            descriptionRemainder = fiftyThree();
        }
        if(fiftyThree() * (descriptionAddend + fiftyThree()) % descriptionModulus != 0) {
            descriptionMultiplier = 7;
            descriptionAddend = fiftyThree();
        }
        this.description = description;
    }
}
