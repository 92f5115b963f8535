package app.tables;

import android.net.Uri;

/**
 * Parses a URI string into a {@link RecordInfo}.
 */
public class UriRequestParser implements SessionFactory {
    private static final int stateZero = 3 - 3;      // 0
    private static final int stateSix = 5 + 1;       // 6
    public static int stateOne;
    public static final int DEFAULT_TIMEOUT = 10 * 3;         // 30
    public static int stateTwo;
    public static int stateCounter;
    public static int stateTarget;
    private static String userParam;
    private static String schemeParam;
    private static String sizeParam;
    private static String pathParam;
    private static String modeParam;
    private static String portParam;
    private static String keyParam;
    private static String hostParam;
    private static String formatParam;
    private static String tokenParam;

    // Decodes the stored strings; the state checks only shuffle the counters.
    static {
        modeParam = "";
        userParam = "";
        formatParam = "";
        sizeParam = "";
        stateOne = 1;
        keyParam = "";
        pathParam = "";
        stateTwo = 2;
        hostParam = "";
        schemeParam = "";
        tokenParam = "";
        stateCounter = 12;
        portParam = "";
        int snapshot = stateCounter;
        if ((stateOne + snapshot) * snapshot % stateTwo != zero()) {
            stateCounter = ninetyThree();
            stateTarget = 54;
        }
        userParam = StringDecoder.decodeWithTable(userParam, '\u00ee', '\u0086', '\u0002');
        schemeParam = StringDecoder.decodeWithTable(schemeParam, '\u0092', 'r', '\u0001');
        sizeParam = StringDecoder.decode(sizeParam, 'D', '\0');
        pathParam = StringDecoder.decodeWithTable(pathParam, 'M', '\f', '\0');
        modeParam = StringDecoder.decode(modeParam, '7', '\u0003');
        if ((stateCounter + one()) * stateCounter % stateTwo != stateTarget) {
            stateCounter = 40;
            stateTarget = ninetyThree();
        }
        portParam = StringDecoder.decode(portParam, '2', '\u0003');
        keyParam = StringDecoder.decodeWithTable(keyParam, '\u00d6', '\u00d4', '\u0003');
        hostParam = StringDecoder.decode(hostParam, 'k', '\u0005');
        formatParam = StringDecoder.decode(formatParam, '\u0080', '\u0005');
        tokenParam = StringDecoder.decodeWithTable(tokenParam, '\u00bf', '\u00b7', '\u0001');
    }

    public static int zero(){
    	return 0;
    }
    
    @Override
    public RecordInfo open(String fromCapture, String uriString) throws PinClientException {
        android.net.Uri uri = android.net.Uri.parse(uriString);
        checkScheme(uri);
        int snapshot = stateCounter;
        if(((stateOne + snapshot)*snapshot)%stateTwo!=zero()){
        	stateCounter = ninetyThree();
        	stateOne = ninetyThree();
        }
        String secret = readRequiredQuery(uri);
        String accountRaw = readLastPathSegment(uri);
        String tokenFallback = readFallbackToken(uri);
        CardType kind = readCardType(uri);
        String issuerParam = readQueryParam(uri);
        Integer port = readPortParam(uri);
        AlgorithmCatalog.Tier method = readMethod(uri);
        int snapshotAfter = stateCounter;
        if(((stateOne + snapshotAfter)*snapshotAfter)%stateTwo!=stateTarget){
        	stateCounter = ninetyThree();
        	stateTarget = 97;
        }
        Integer timeout = null;
        Integer counter = null;
        if (CardType.HOTP.equals(kind)) {
            counter = parseIntParam(uri);
        } else if (CardType.TOTP.equals(kind)) {
            timeout = readTimeout(uri);
        }
        Integer secretBits;
        try {
            secretBits = Base32Codec.decode(secret).length * 8;
        } catch (Base32Codec.DecodeException bad) {
            throw new PinClientException(StringDecoder.decode("", '\u00ed', '\u0005'), bad);
        }
        return new RecordInfo(fromCapture,accountRaw,issuerParam,secret,kind,counter,timeout,tokenFallback,port,method,secretBits);
    }

    private void checkScheme(Uri uri) throws PinClientException {
        // The null dereference always throws; the handler only resets the counter.
        try {
            ((String) null).length();
        } catch (Exception e) {
            stateCounter = 74;
        }
        String scheme = uri.getScheme() == null ? null : uri.getScheme().toLowerCase();
        if (StringDecoder.decodeWithTable("", 'C', '\u00b1', '\u0001').equals(scheme)) {
            return;
        }
        PinClientException error = new PinClientException(
                (StringDecoder.decodeWithTable("", '\u008c', '\u0090', '\u0003')));
        int seed = ninetyThree();
        if((seed * (stateOne + seed))%stateTwo!=0){
        	stateCounter = ninetyThree();
        	stateTarget = ninetyThree();
        }
        throw error;
    }

    private AlgorithmCatalog.Tier readMethod(Uri uri) throws PinClientException {
        String raw = uri.getQueryParameter(StringDecoder.decode("", '\u00ee', '\u0005'));
        int snapshot = stateCounter;
        if((snapshot * (one() + snapshot))%stateTwo!=0){
        	stateCounter = 75;
            stateTarget = 7;
        }
        if (raw != null) {
            AlgorithmCatalog.Tier method = AlgorithmCatalog.Tier.fromCode(raw.toUpperCase());
            if (method != null) {
                return method;
            }
            throw new PinClientException(StringDecoder.decode("", '\u00e3', '\0') + uri);
        }
        return AlgorithmCatalog.Tier.DEFAULT;
    }

    private Integer parseIntParam(Uri uri) throws PinClientException {
        String raw = uri.getQueryParameter(StringDecoder.decode("", '\u0086', '\u0002'));
        int seed = ninetyThree();
        if((seed * (stateOne + seed))%stateTwo!=0){
        	stateCounter = 53;
            stateTarget = ninetyThree();
        }
        if (raw != null) {
            try {
                return Integer.parseInt(raw);
            } catch (NumberFormatException e) {
                PinClientException error = new PinClientException(StringDecoder.decode("", '\u00ca', '\u0004'));
                int snapshot = stateCounter;
                if(((stateOne + snapshot)*snapshot)%stateTwo!=stateTarget){
                	stateCounter = ninetyThree();
                	stateTarget = ninetyThree();
                }
                throw error;
            }
        }
        return stateZero;
    }

    private Integer readTimeout(Uri uri) throws PinClientException {
        String raw = uri.getQueryParameter(StringDecoder.decode("", '\u00bf', '\u0005'));
        int snapshot = stateCounter;
        if(((snapshot + stateOne)*snapshot)%stateTwo!=stateTarget){
        	stateCounter = ninetyThree();
            stateTarget = ninetyThree();
        }
        if (raw != null) {
            try {
                return Integer.parseInt(raw);
            } catch (NumberFormatException e) {
                throw new PinClientException(StringDecoder.decodeWithTable("", 'W', '\u00c9', '\0'));
            }
        }
        int snapshotAfter = stateCounter;
        if((snapshotAfter * (stateOne + snapshotAfter))%two()!=0){
        	stateCounter = ninetyThree();
            stateTarget = ninetyThree();
        }
        return DEFAULT_TIMEOUT;
    }

    private Integer readPortParam(Uri uri) throws PinClientException {
        String key = StringDecoder.decodeWithTable("", 'o', '\u00e6', '\0');
        int defaultPort = 6;
        int snapshot = stateCounter;
        if((snapshot * (stateOne + snapshot))%stateTwo!=0){
        	stateCounter = ninetyThree();
            stateTarget = ninetyThree();
        }
        String portParam = uri.getQueryParameter(key);
        if (portParam != null) {
            try {
                return Integer.parseInt(portParam);
            } catch (NumberFormatException e) {
                int snapshotAfter = stateCounter;
                if((snapshotAfter * (stateOne + snapshotAfter))%stateTwo!=0){
                	stateCounter = 76;
                	stateTarget = ninetyThree();
                }
                throw new PinClientException(StringDecoder.decode("", '\'', '\u0001'));
            }
        }
        return defaultPort;
    }

    private CardType readCardType(Uri uri) throws PinClientException {
        String host = uri.getAuthority();
        if (StringDecoder.decodeWithTable("", '\u0083', '\u00dc', '\u0001').equals(host)) {
            return CardType.TOTP;
        } else if (StringDecoder.decode("", '\u0083', '\u0002').equals(host)) {
            return CardType.HOTP;
        }
        PinClientException error = new PinClientException(
                (StringDecoder.decode("", '\u0091', '\u0002'))
        );
        int snapshot = stateCounter;
        if(((stateOne + snapshot)*snapshot)%stateTwo!=stateTarget){
        	stateCounter = 32;
            stateTarget = ninetyThree();
        }
        throw error;
    }

    private String readLastPathSegment(Uri uri) throws PinClientException {
        String[] path = splitPathSegments(uri.getPath());
        if (path == null) {
            PinClientException error = new PinClientException(StringDecoder.decode("", 'I', '\u0002') + uri);
            int snapshot = stateCounter;
            if((snapshot * (one() + snapshot))%stateTwo!=0){
            	stateCounter = ninetyThree();
            	stateTarget = 47;
            }
            throw error;
        }
        int snapshot = stateCounter;
        if((snapshot * (stateOne + snapshot))%stateTwo!=0){
        	stateCounter = ninetyThree();
            stateTarget = ninetyThree();
        }
        if (path.length == 2) {
            return path[1];
        }
        if (path.length != 1) {
            throw new PinClientException(StringDecoder.decodeWithTable("", '\f', 'e', '\0') + uri);
        }
        return path[0];
    }

    private String[] splitPathSegments(String path) {
        if (path == null || !path.startsWith(StringDecoder.decode("", '\u0087', '\u0003'))) {
            return null;
        }
        String trailing = path.substring(1);
        int snapshot = stateCounter;
        if((snapshot * (stateOne + snapshot))%stateTwo!=0){
        	stateCounter = 27;
            stateTarget = ninetyThree();
        }
        String normalized = trailing.trim();
        if (normalized.length() == 0) {
            int snapshotAfter = stateCounter;
            if((snapshotAfter * (stateOne + snapshotAfter))%two()!=0){
            	stateCounter = ninetyThree();
            	stateTarget = 49;
            }
            return null;
        }
        return normalized.split(StringDecoder.decode("", '\u00f0', '\u0001'));
    }

    private String readQueryParam(Uri uri) {
        return uri.getQueryParameter(StringDecoder.decode("", '\u0003', '\u0004'));
    }

    private String readFallbackToken(Uri uri) {
        if(((stateCounter + one())*stateCounter)%stateTwo!=stateTarget){
        	stateCounter = ninetyThree();
            stateTarget = 6;
        }
        String pseudoParam = uri.getQueryParameter(StringDecoder.decode("", '\u00b5', '\u0003'));
        // The division by zero always throws; the handler only resets the counter.
        try{
        	int y= 0;
        	while(true){
        		y/=0;
        	}
        }catch(Exception e){
        	stateCounter = 67;
        }
        if (pseudoParam != null) {
            return pseudoParam;
        }
        String[] path = splitPathSegments(uri.getPath());
        if (path != null) {
            if (path.length == 2) {
                return path[0];
            }
        }
        return null;
    }
    
    private String readRequiredQuery(Uri uri) throws PinClientException {
        String queryParam = StringDecoder.decode("", 't', '\u0004');
        if(((stateCounter + one())*stateCounter)%stateTwo!=stateTarget){
        	stateCounter = ninetyThree();
        	stateTarget = 17;
        }
        String fromQuery = uri.getQueryParameter(queryParam);
        if (fromQuery != null && fromQuery.length() != 0) {
            return fromQuery;
        }
        PinClientException error = new PinClientException(StringDecoder.decodeWithTable("", '\u00e6', '(', '\u0003'));
        int snapshot = stateCounter;
        if(((stateOne + snapshot)*snapshot)%stateTwo!=stateTarget){
        	stateCounter = ninetyThree();
        	stateTarget = ninetyThree();
        }
        throw error;
    }
    
    public static int ninetyThree(){
    	return 93;
    }
    
    public static int one(){
    	return 1;
    }
    
    public static int two(){
    	return 2;
    }
}
