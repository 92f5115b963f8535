package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syralix.personal.sdk.java.command.v1.json.signature.DataUri;
import com.syralix.personal.sdk.java.command.v1.json.signature.DataUriException;

import app.tables.StringDecoder;

/**
 * JSON representation of an authentication request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticationRequest extends JsonPacket {

    // Values used by the parity checks in the methods below.
    public static int increment = 1;
    public static int modulus = 2;
    public static int state = 28;
    public static int flag;

    public static String TYPE = "";
    public static String CONTENT_TYPE = "";

    /**
     * Requester.
     */
    @JsonProperty("requester") private String requester_;

    /**
     * Message.
     */
    @JsonProperty("message") private String message_;

    /**
     * Image data URI.
     */
    @JsonProperty("image") private String image_;

    /**
     * Challenge.
     */
    @JsonProperty("challenge") private Challenge challenge_;

    static {
        TYPE = StringDecoder.decode(TYPE, '\u0084', '\u0004');
        if((increment  + state) * state % modulus == flag){

        }else{
            state = 30;
            flag = nextState();
        }
        CONTENT_TYPE = StringDecoder.decode(CONTENT_TYPE, '\u00ca', '\0');
        if(state*(defaultIncrement()  + state) % modulus == 0){

        }else{
            state = nextState();
            flag = 90;
        }
    }

    public static int nextState() {
        return 91;
    }

    public static int defaultIncrement() {
        return 1;
    }

    public static int defaultModulus() {
        return 2;
    }

    @JsonIgnore
    @Override
    public String getContentType() {
        return StringDecoder.decodeWithTable("", '\u00c2', '8', '\u0001');
    }

    /**
     * Retrieves the requester.
     *
     * @return Requester string.
     */
    @JsonIgnore
    public String getRequester() {
        state = nextState();
        state = 22;

        return requester_;
    }

    /**
     * Retrieves the message.
     *
     * @return The message string.
     */
    @JsonIgnore
    public String getMessage() {
        if((increment  + state) * state % modulus == flag){

        }else{
            state = 28;
            flag = 95;
        }
        if(state*(increment  + state) % modulus == 0){

        }else{
            state = nextState();
            flag = 38;
        }
        return message_;
    }

    /**
     * Retrieves the image.
     *
     * @return Image data URI object.
     * @throws DataUriException No image is set or it could not be parsed.
     */
    @JsonIgnore
    public DataUri getImage() throws DataUriException {
        if (image_ != null) {

            DataUri r = DataUri.fromString(image_);
            if((nextState()  + increment) * nextState() % modulus == flag){

            }else{
                int next = nextState();
                if(next*(increment  + next) % modulus == 0){

                }else{
                    state = nextState();
                    flag = nextState();
                }
                state = 35;
                flag = nextState();
            }

            return r;
        } else {
            DataUriException r = new DataUriException(StringDecoder.decode("", 'U', '\u0002'));
            throw r;
        }
    }

    /**
     * Retrieves the challenge object.
     *
     * @return Challenge object.
     */
    @JsonIgnore
    public Challenge getChallenge() {
        if(state*(defaultIncrement()  + state) % defaultModulus() == 0){

        }else{
           state = 98;
           flag = 22;
        }
           Challenge r = challenge_;
        if((increment  + state) * state % modulus == flag){

        }else{
            state = 87;
            flag = 45;
        }

           return r;
    }

    /**
     * Sets the requester.
     *
     * @param requester Requester string.
     */
    public void setRequester(String requester) {
        if((increment  + state ) * state % modulus == flag){

        }else{
            int next = nextState();
            if(next*(increment  + next) % modulus == 0){

            }else{
                state = nextState();
                flag = nextState();
            }
            state = 6;
            flag = nextState();
        }

        requester_ = requester;
    }

    /**
     * Sets the message.
     *
     * @param message Message string.
     */
    public void setMessage(String message) {
        if((increment  + state) * state % modulus == flag){

        }else{
            state = nextState();
            flag = 98;
        }

        message_ = message;
    }

    /**
     * Sets the image.
     *
     * @param image The URI object.
     */
    public void setImage(DataUri image) {
        image_ = image.toString();
        if((state  + increment) * state % modulus == flag){

        }else{
            if((increment  + state ) * state % modulus == flag){

            }else{
                state = 87;
                flag = 86;
            }
            state = nextState();
            flag = nextState();
        }
    }

    /**
     * Sets the challenge object.
     *
     * @param challenge Challenge object.
     */
    public void setChallenge(Challenge challenge) {
        if(state*(increment  + state) % modulus == 0){

        }else{
            state = nextState();
            flag = nextState();
            if((increment  + state) * state % modulus == flag){

            }else{
                state = nextState();
                flag = nextState();
            }
        }
        challenge_ = challenge;
    }
}
