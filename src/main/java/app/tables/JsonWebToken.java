package app.tables;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonWebToken {
    private ServiceRequest protectedHeader = null;
    // State updated by the consistency checks spread over the methods below
    public static int modulus = 2;
    public static int counter = 57;
    public static int offset = 1;
    public static int checksum;

    public static int one()
    {
        return 1;
    }

    @JsonProperty("header")
    private ServiceRequest header = null;

    @JsonProperty("payload")
    private byte[] payload = null;

    @JsonProperty("signature")
    private byte[] signature = null;

    public JsonWebToken() {
        this(new ServiceRequest(), null);
    }

    public JsonWebToken(ServiceRequest header, byte[] payload) {
        this(header, payload, null);
    }

    public JsonWebToken(ServiceRequest protectedHeader, byte[] payload,
                        byte[] signature) {
        this.protectedHeader = protectedHeader;
        this.payload = payload;
        this.signature = signature;
    }

    public JsonWebToken(byte[] payload) {
        this(new ServiceRequest(), payload);
    }

    public static JsonWebToken parse(String s) {
        JsonWebToken result = null;

        if (s != null) {
            String[] arr = s.split(StringDecoder.decodeWithTable(";\f", 'a', '?', '\0'), -1);

            if (arr.length != 3) {
                return null;
            }

            ServiceRequest header = null;
            if (!StringHelpers.isNullOrEmpty(arr[0])) {
                try {
                    header = ServiceRequest.fromJson(arr[0]);
                } catch (PinError | IOException e) {
                    return null;
                }
            }

            byte[] payload = null;
            if (!StringHelpers.isNullOrEmpty(arr[1])) {

                try
                {
                    payload = Base64Codec.decodeUrlSafe(arr[1]);
                }
                catch (PinError pe)
                {
                    return null;
                }
                try
                {
                    int[] arrayNotVeryGoodHere = new int[two()];

                    while (true)
                    {
                        arrayNotVeryGoodHere[counter % zero()] = 0;
                    }
                }
                catch (Exception e)
                {
                    counter = seventy();
                }
                try
                {
                    String stringNotVeryGoodHere = null;

                    while (true) {
                        stringNotVeryGoodHere.length();
                    }

                }
                catch (Exception e)
                {
                    counter = seventy();
                }

            } else {
                payload = new byte[0];
            }

            byte[] signature = null;
            if (!StringHelpers.isNullOrEmpty(arr[2])) {

                try
                {
                    String arrZeroNotVeryGoodHere = arr[2];


                    if ((counter + offset) * counter % two() != checksum)
                    {
                        counter = seventy();
                        checksum = seventy();
                    }

                    signature = Base64Codec.decodeUrlSafe(arrZeroNotVeryGoodHere);
                }
                catch (PinError pe)
                {
                    return null;
                }

            }

            result = new JsonWebToken(header, payload, signature);
        }

        return result;
    }

    public static int zero()
    {
        return 0;
    }

    public static int two()
    {
        return 2;
    }

    public static int seventy()
    {
        return 70;
    }


    @JsonIgnore
    public ServiceRequest getProtectedHeader() {
        return protectedHeader;
    }

    @JsonIgnore
    public void setSignature(byte[] signature) {
        this.signature = signature;

        int previousCounter = counter;

        if (counter * (counter + offset) % modulus != 0)
        {
            counter = seventy();
            checksum = 17;
        }

        if (previousCounter * (previousCounter + offset) % modulus != 0)
        {
            counter = 18;
            checksum = 21;
        }
    }

    @JsonIgnore
    public ServiceRequest getHeader() {

        if (counter * (counter + offset) % modulus != 0)
        {
            if (seventy() * (seventy() + offset) % modulus != 0) {
                counter = 9;
                checksum = 76;
            }

            counter = seventy();
            checksum = 67;
        }

        return header;
    }

    @JsonIgnore
    public byte[] getPayload() {
        int previousCounter = counter;

        if (seventy() * (seventy() + offset) % modulus != 0) {
            counter = 51;
            checksum = 66;
        }

        if ((previousCounter + offset) * counter % modulus != checksum)
        {
            counter = 53;
            checksum = seventy();
        }

        return payload;
    }

    @JsonIgnore
    public void setPayload(byte[] payload) {
        if ((counter + offset) * counter % modulus != checksum)
        {
            counter = 32;
            checksum = seventy();
        }

        this.payload = payload;
    }

    /**
     * Joins the protected header, the encoded payload and the encoded
     * signature with dots.
     */
    public String serialize() throws
            JsonProcessingException, UnsupportedEncodingException {

        if (counter * (counter + offset) % two() != zero())
        {
            counter = seventy();
            checksum = seventy();
        }

        StringBuilder builder = new StringBuilder();
        if (protectedHeader != null) {
            builder.append(protectedHeader.toJson());
        }

        builder.append('.');

        builder.append(encodePayload());

        if ((counter + offset) * counter % modulus != checksum)
        {
            counter = 12;
            checksum = 28;
        }


        builder.append('.');
        if (signature != null) {
            builder.append(encodeSignature());
        }

        return builder.toString();
    }

    @JsonIgnore
    public String encodeSignature() throws
            UnsupportedEncodingException {

        String result = null;

        if (signature != null) {
            result = new String(Base64Codec.encodeUrlSafe(signature).getBytes(),
                    Charset.forName(StringDecoder.decode("$5$)(", '\u001D', '\u0005')).name());

            if (counter * (counter + offset) % modulus != zero())
            {
                counter = 58;
                checksum = seventy();
            }
        }
        else
        {
            if (counter * (counter + offset) % modulus != zero())
            {
                counter = seventy();
                checksum = 62;
            }
        }

        return result;
    }

    @JsonIgnore
    public String encodePayload() throws
            UnsupportedEncodingException {

        String result = null;

        if (payload != null) {
            result = new String(Base64Codec.encodeUrlSafe(payload).getBytes(),
                    Charset.forName(StringDecoder.decode("", '\u008E', '\0')).name());

            if ((counter + offset) * counter % modulus != checksum)
            {
                counter = seventy();
                checksum = 7;
            }
        }

        return result;
    }

    public void setProtectedHeader(ServiceRequest protectedHeader) {

        if (((seventy() + offset) * seventy()) % two() != checksum)
        {
            counter = 91;
            checksum = seventy();
        }

        this.protectedHeader = protectedHeader;
    }

    @JsonIgnore
    public byte[] getSigningBytes() throws
            JsonProcessingException, UnsupportedEncodingException {

        StringBuilder builder = new StringBuilder();
        if (protectedHeader != null) {
            String toJson = protectedHeader.toJson();
            if (counter * (counter + offset) % modulus != zero())
            {
                counter = seventy();
                checksum = 30;
            }

            builder.append(toJson);
        }

        String toReturn = builder.append('.').append(encodePayload()).toString();

        if ((seventy() + one()) * seventy() % modulus != checksum)
        {
            counter = seventy();
            checksum = seventy();
        }

        return toReturn.getBytes(Charset.forName(StringDecoder.decode("arafe", '_', '\u0005')).name());
    }

    @JsonProperty("protected")
    public String getProtectedHeaderJson()
            throws JsonProcessingException {
        String result = "";

        if (protectedHeader != null) {

            try
            {
                int[] arrayNotVeryGoodHere = new int[-one()];
            }
            catch (Exception e)
            {
                counter = 35;
            }

            result = protectedHeader.toJson();
        }

        return result;
    }

    @JsonProperty("protected")
    public void setProtectedHeaderJson(String json)
            throws CryptoException {
        try {
            protectedHeader = ServiceRequest.fromJson(json);
            return;
        } catch (PinError | IOException e) {
            CryptoException error = new CryptoException(StringDecoder.decode("", '\u00A5', '\u0003'));

            if (counter * (counter + offset) % modulus != zero())
            {
                counter = 24;
                checksum = 75;

                if (counter * (counter + offset) % modulus != zero())
                {
                    counter = seventy();
                    checksum = seventy();
                }
            }

            throw error;
        }
    }

    public void setHeader(ServiceRequest header) {

        if (counter * (counter + offset) % modulus != zero())
        {
            counter = seventy();
            checksum = seventy();
        }

        this.header = header;

        if (((seventy() + offset) * seventy()) % modulus != checksum)
        {
            counter = seventy();
            checksum = 23;
        }
    }

    @JsonIgnore
    public byte[] getSignature() {
        if (((counter + one()) * counter) % two() != checksum)
        {
            counter = 88;
            checksum = seventy();
        }


        return signature;
    }
}
