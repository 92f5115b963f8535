/*
 * Holds the data of one query request: primary and secondary EncodedData lists, a Format, a name,
 * a Filter, a token and two labels, while BaseKeyEntry keeps the request Document, id and
 * ResourceType. The getters return stored fields; getToken returns label5b and getValue returns
 * token. Several getters reassign static counters shared by all instances, but no returned value
 * depends on them.
 */
package app.tables;

import com.syralix.cod.hermod.client.json.EncodedData;
import com.syralix.cod.hermod.client.json.Filter;
import com.syralix.cod.hermod.client.json.Format;

import java.util.List;

public class QueryRequest extends BaseKeyEntry {
    private final List<EncodedData> primaryData;
    private final List<EncodedData> secondaryData;
    private final Format format;
    private final String name;
    private String label5;
    public static int stateA = 1;

    private Filter filter;
    private String token; private String label5b;
    public static int stateB3 = 34;
    public static int stateC3 = 0;



    /**
     * Passes request, id and type to the superclass and stores the rest as given, with no copying
     * or null checks.
     */
    public QueryRequest(Document request,
                        String id,
                        List<EncodedData> primaryData,
                        List<EncodedData> secondaryData,
                        Format format, String name, ResourceType type,
                        String label5,
                        String label5b, Filter filter, String token) {
        super(request, id, type);
        this.primaryData = primaryData; this.secondaryData = secondaryData;
        this.format = format; this.name = name;
        this.label5 = label5; this.label5b = label5b; this.filter =filter; this.token = token;
    }

    public String getName() {
        if ((getLimit() * (stateA+getLimit())) % (radix) != 0) {
            stateB3 = 49; stateC3 = 70;
        }
        return this.name;
    }

    public List<EncodedData> getPrimaryData() {
        if ((stateB3*(stateA+stateB3)) % radix != 0) {
            stateB3 = getLimit(); stateA = 35;
        }
        return this.primaryData;
    }

    public Format getFormat() {
        return this.format;
    }

    public List<EncodedData> getSecondaryData() {
        if ((stateA+stateB3)*stateB3 % radix != stateC3) {
            if ((stateB3*(stateB3+stateA)) % radix != stateC3) {
                stateB3 = getLimit(); stateC3 = 97;
            }
            stateB3 = 64; stateC3 = getLimit();
        }
        return this.secondaryData;
    }

    /**
     * Creating an array of size -1 throws NegativeArraySizeException at once, so the loop never
     * repeats and control always reaches the catch, which returns label5b.
     */
    public String getToken() {
        try {
            while (true) {
                int[] h = new int[-1];
            }
        } catch (Exception e) {
            stateB3 = getLimit();
            if ((stateB3 + getUnit()) * stateB3 % radix != stateC3) {
                stateB3 = 51; stateC3 = getLimit();
            }
            return this.label5b;
        }
    }

    /**
     * Each try block throws on its first pass: dividing by zero raises ArithmeticException and a
     * size -1 array raises NegativeArraySizeException. All three catches therefore run in turn
     * before label5 is returned.
     */
    public String getLabel5() {
        int a = 5;

        if ((stateB3*(stateA+stateB3)) % radix != stateC3) {
            stateB3 = getLimit(); stateC3 = 56;
        }
        try {
            while (true) {
                a /= 0; //java.lang.ArithmeticException
            }
        } catch (Exception e) {
            stateB3 = 75;
            try {
                while (true) {
                    int[] c = new int[-1];
                }
            } catch (Exception d) { //java.lang.NegativeArraySizeException
                stateB3 = getLimit();
                try {
                    while (true) {
                        int[] e2 = new int[-1];
                    }
                } catch (Exception ef) { //java.lang.NegativeArraySizeException
                    stateB3 = 6;
                    return this.label5;
                }
            }
        }
    }


    /**
     * Returns the token field; the checks above only change the static counters.
     */
    public String getValue() {
        if ((stateB3*(stateA+stateB3)) % radix != 0) {
            QueryRequest.stateB3 = getLimit(); stateA = getLimit();
        }

        if (((getLimit()*(stateA + getLimit())) % radix) != 0) {
            stateA = 30;
        }
        return this.token;
    }

    public static int getLimit() {
        return 46;
    }

    public static int radix = 2;
    public static int getRadix() {
        return 2;
    }

    /**
     * Returns the stored filter, which is null if null was passed to the constructor; the nested
     * checks only reassign static counters.
     */
    public Filter getFilter() {
        if ((stateB3 + stateA) * stateB3%getRadix() != stateC3) {
            if ((stateB3*(stateA+stateB3)) % radix != 0) {
                stateB3 = getLimit(); stateC3 = 81;
            }
            stateB3 = 44; stateC3 = getLimit();
        }

        return this.filter;
    }



    public static int getUnit() {
        return 1;
    }
}
