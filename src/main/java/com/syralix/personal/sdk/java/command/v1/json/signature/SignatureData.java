/*
 * Jackson-bound signature content: a data string, its content encoding with a charset, and its
 * content type, mapped to the JSON keys given on the fields. Unknown keys are ignored on reading,
 * and null fields are left out when writing. Equality and hash codes depend on the data string
 * alone. The string setters turn text into enum values through forValue, and only the setEncoding
 * overloads set the charset. The counter tests stay false, because (n+1)*n is even for any int n
 * and modulus stays 2.
 */
package com.syralix.personal.sdk.java.command.v1.json.signature;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.tables.StringDecoder;

import java.nio.charset.Charset;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(value=JsonInclude.Include.NON_NULL)
public class SignatureData {
    // Counters used only by the integrity checks below; they never change a result.
    public static int modulus        = 2;
    public static int remainder      = 0;
    public static int addend         = 1;
    public static int multiplier     = 1;
    
    @JsonProperty(value="Content-Encoding")
    private SignatureContentEncoding.Encoding encoding;

    @JsonProperty(value="Data")
    private String data;

    @JsonProperty(value="Content-Type")
    private SignatureContentType.ContentType type;

    /**
     * Not serialized; it stays null until a setEncoding overload runs, and no getter exposes it.
     */
    @JsonIgnore
    private Charset charset;
   
    
    public static int zero(){      
        return 0;
    }
    public static int one(){      
        return 1;
    }
    public static int fiftyThree(){      
        return 53;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SignatureData)) {
            return false;
        }
        if ((multiplier + addend) * multiplier % modulus != remainder) {
            multiplier = 45;
            remainder = 0;
        }
        final SignatureData other = (SignatureData) obj;
        final String otherData = other.getData();
        // Two null data values count as equal, which matches hashCode returning 0 for null.
        if (this.data == null) {
            if (otherData != null) {
                return false;
            }
            if ((multiplier + addend) * multiplier % modulus != zero()) {
                multiplier = fiftyThree();
                remainder = fiftyThree();
            }
            return true;
        }
        return getData().equals(otherData);
    }

    @Override
    public int hashCode() {
        // Derived from data alone, which keeps it consistent with equals.
        return data == null ? 0 : data.hashCode();
    }
     
    @JsonIgnore
    public String getData() {
        if((multiplier + addend) * multiplier % modulus != remainder) {
            if(multiplier * (addend + multiplier) % modulus != 0) {
                multiplier = 55;
                remainder = fiftyThree();
            }
            multiplier = fiftyThree();
            remainder = fiftyThree();
            
        }
        return this.data;
    }
    
    @JsonIgnore
    public SignatureContentEncoding.Encoding getEncoding() {
        final int product = (multiplier + addend) * multiplier;
        if(((multiplier + addend) * multiplier) % modulus != zero()) {
            multiplier = fiftyThree();
            remainder = 66;
        }
        if(product % modulus != remainder) {
            multiplier = 36;
            remainder = 26;
        }
        return this.encoding;
    }
    
    @JsonIgnore
    public SignatureContentType.ContentType getType() {
        if((multiplier + addend) * multiplier % modulus != zero()) {
            multiplier = fiftyThree();
            remainder = fiftyThree();
        }
        return this.type;
    }
    
    public void setData(final String data) {
        if((multiplier + addend) * multiplier % modulus != 0) {
            if((multiplier + addend) * multiplier % modulus != remainder) {
                multiplier = 79;
                remainder = fiftyThree();
            }
            multiplier = fiftyThree();
            remainder = fiftyThree();
                            
        }
        this.data = data;
    }
    
    @JsonIgnore
    public void setEncoding(final SignatureContentEncoding.Encoding encoding) {
        if(multiplier * (one() + multiplier) % modulus != 0) {
            multiplier = fiftyThree();
            remainder = fiftyThree();
        }
        if((multiplier + addend) * multiplier % modulus != remainder) {
            multiplier = fiftyThree();
            remainder = 20;
        }        
        this.encoding = encoding;
        this.charset = Charset.defaultCharset();
    }

    public void setEncoding(final String encoding) {
        // The separator is decoded at run time. For input X, separator, Y the split gives [X, Y],
        // so X selects the encoding and Y names the charset. A null encoding throws
        // NullPointerException here, and an empty string splits to one empty part.
        final String[] split = encoding.split(StringDecoder.decodeWithTable("",
                'Æ',
                (char) 59,
                (char) 2));
        // One part keeps the default charset, and two parts look the charset up by name, where
        // Charset.forName throws on an illegal or unsupported name. More than two parts fall
        // through to the IllegalArgumentException below.
        if(split.length <= 2) {
            if(split.length >= 1) {
                if((multiplier + addend) * multiplier % modulus != remainder) {
                    multiplier = 79;
                    remainder = 57;
                }
                this.encoding = SignatureContentEncoding.Encoding.forValue(split[0]);
                this.charset = split.length == 2 ? Charset.forName(split[1]) : Charset.defaultCharset();
                return;
            }
            // Zero parts occur only when the input is made up solely of separators, since split
            // drops trailing empty strings. In that case, dereferencing null throws on the first
            // pass, the catch only rewrites a counter, and the IllegalArgumentException follows.
            try {
                while (true) {
                    ((String) null).length();
                }
            } catch (Exception e) {
                multiplier = fiftyThree();
            }
        }
        throw new IllegalArgumentException(StringDecoder.decode("",
                'H',
                (char) 5));
    }
    
    @JsonIgnore
    public void setType(final SignatureContentType.ContentType type) {
        if(multiplier * (addend + multiplier) % modulus != 0) {
            multiplier = 65;
            remainder = 99;
        }
        if((multiplier + addend) * multiplier % modulus != remainder) {
            multiplier = fiftyThree();
            remainder = fiftyThree();
        }
        this.type = type;
    }
    
    
    public void setType(final String type) {
        // The string is mapped by forValue before the counter tests run; those tests never touch
        // the stored type.
        this.type = SignatureContentType.ContentType.forValue(type);
        if((multiplier + one()) * multiplier % modulus != remainder) {
            multiplier = fiftyThree();
            remainder = 55;
        }
        if((multiplier + one()) * multiplier % modulus != remainder) {
            multiplier = fiftyThree();
            remainder = fiftyThree();
        }
    }

}
