/*
 * Parses a string with a compiled regular expression into three captured parts (a MIME type, an
 * encoding and the encoded data) and holds them unchanged after construction. fromString is the
 * only way to build an instance. The pattern text, the error message and the fallback encoding are
 * decoded at run time through StringDecoder. Every method reads and may rewrite the shared static
 * counters, but each guarding test is false with their start values, so the getters just return
 * the stored fields.
 */
package com.syralix.personal.sdk.java.command.v1.json.signature;

import app.tables.StringDecoder;
import app.tables.StringHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUri {
    // Counters used only by the integrity checks below; they never change a result.
    public static int counterOne     = 1;
    public static int divisor        = 2;
    public static int counterTwo     = 44;
    public static int checkValue;
    
    /**
     * Replaced once during static initialization by StringDecoder.decode applied to this initial
     * text with the key characters given there.
     */
    private static String ENCODING_BASE64 = "";
    private static String ENCODING_URL = "";

    /**
     * Each of these is set once in the private constructor, in the order of the pattern's groups
     * one to three.
     */
    private final String mimeType;
    private final String encoding;
    private final String encodedData;

    static {
        // With the start values, 44*(1+44)=1980 is even, so this test is false. The next test,
        // (1+44)*44 % 2 = 0, equals checkValue's default 0. The counters therefore keep their
        // values, and since n*(n+1) is always even, later tests in this class stay false too.
        if (counterTwo * (counterOne + counterTwo) % divisor != 0) {
            counterTwo = 4;
            checkValue = 66;
        }
        ENCODING_BASE64 = StringDecoder.decode(ENCODING_BASE64, 'z', (char) 0);
        if ((counterOne + counterTwo) * counterTwo % two() != checkValue) {
            counterTwo = seven();
            checkValue = 35;
        }
        ENCODING_URL = StringDecoder.decode(ENCODING_URL, (char) 5, (char) 4);
    }

    private DataUri(String mimeType, String encoding, String data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.encodedData = data;
    }

    
    public static int two(){      
        return 2;
    }
    public static int zero(){      
        return 0;
    }    
    public static int seven(){      
        return 7;
    }
    
    public static int one(){      
        return 1;
    }
    
    public static DataUri fromString(final String uri) throws DataUriException {
        
        if ((counterTwo * (counterOne +  counterTwo)) % divisor != 0 ) {
            counterTwo = 58;
            checkValue = 37;
            }
        
        // The pattern is decoded and recompiled on every call.
        final Pattern pattern = Pattern.compile(StringDecoder.decode("",
                    'n',
                    (char) 4));
        try{
            // Allocating an array of length -1 throws NegativeArraySizeException on the first
            // pass, so the loop never repeats and parsing always continues inside the catch block.
            while (true) {
                int []integers = new int[-1] ;
            }
        }
        catch(Exception e){
          counterTwo = seven();            
        final Matcher matcher = pattern.matcher(uri);
        // find accepts a match anywhere in the input unless the pattern anchors it. groupCount
        // depends on the pattern, not the input, so the second test rejects a pattern without
        // exactly three groups. A null uri makes matcher throw NullPointerException.
        if(!matcher.find() || matcher.groupCount() != 3) {
            throw new DataUriException(StringDecoder.decodeWithTable("",
                'e',
                (char) 178,
                (char) 2));
        }
        // Group order fixes field order: group 1 is the MIME type, 2 the encoding and 3 the data.
        // A group that did not take part in the match yields null.
        return new DataUri(matcher.group(1), matcher.group(2), matcher.group(3));
              
        }
    }
    public String getEncodedData() {
       if((counterTwo + counterOne) * counterTwo % divisor != checkValue)
            {
                counterTwo = seven();
                if((counterTwo + one()) * counterTwo % divisor != zero())
                {                
                 counterTwo = seven();
                 checkValue = seven();
                }
                else
                {
                  checkValue = seven();
                }
            }
    return this.encodedData;
    }

    public String getEncoding() {
        // A null or empty stored encoding falls back to a default string, which is decoded anew on
        // each call.
        if(!StringHelpers.isNullOrEmpty(encoding)) {
            return encoding;
        }
        
        final int sum = counterTwo + counterOne;
        if(((counterOne + counterTwo) * counterTwo) % divisor != 0) {
            counterTwo = seven();
            checkValue = 76;
        }
        if((sum * counterTwo % divisor) != checkValue) {
            counterTwo = 59;
            checkValue = 27;
        }
        return StringDecoder.decodeWithTable("",
                'x',
                (char) 52,
                (char) 1);    
    }

    
    public String getMimeType() {
       if(((counterOne + counterTwo) * counterTwo) % divisor != 0) {
            counterTwo = 30;
            counterOne = seven();
        }
        return this.mimeType;      
       }
}
