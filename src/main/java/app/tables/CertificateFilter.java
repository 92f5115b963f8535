package app.tables;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syralix.cod.hermod.client.json.Filter;
import com.syralix.personal.sdk.android.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.cert.X509CertificateHolder;

public class CertificateFilter {

    private ObjectMapper mapper;

    private CertificateFieldReader nameExtractor;

    private Log log;

    private MessageSync certLister;

    private KeyCodec certStore;

    
    /**
     * Creates a new {@link CertificateFilter} that evaluates certificates
     * against filter criteria.
     * @param certStore  The store used to look up certificate matches and certificate values.
     * @param certLister The lister from which the key configurations of a profile are loaded.
     */
    public CertificateFilter(KeyCodec certStore, MessageSync certLister) {
        this.log = LogFactoryRegistry.getFactory().create(getClass());
        this.certStore = certStore;
        this.mapper = new ObjectMapper();
        this.nameExtractor = new CertificateFieldReader();
        this.certLister = certLister;
    }

    /**
     * Maps the ID of each profile to the certificate matches of that profile that pass the filter.
     * Profiles without any passing certificate are left out.
     * @param userProfiles The profiles whose certificates are evaluated.
     * @param filter The filter to be applied. If it is <code>null</code>, every active certificate
     * evaluates to {@link FilterResult#NEUTRAL} and is included.
     * @return map of profile IDs to the certificate matches that were matched or neutral.
     */
    
    public Map<String,List<CertMatch>> groupMatches(List<Account> userProfiles, Filter filter) {
        Map<String,List<CertMatch>> matchedCertificates = new HashMap<String,List<CertMatch>>();
                			
		for (Account profile : userProfiles) {
			final List<RsaKeyConfig> rsaKeyConfig = certLister.listMessages(profile);
			
			List<CertMatch> certMatches = collectMatches(rsaKeyConfig, filter, profile);
			
			if(!certMatches.isEmpty()) {
				matchedCertificates.put(profile.getId(), certMatches);
			}			
		}
        
        return matchedCertificates;
    }

    /**
     * Collects the certificate matches of the provided key configurations that pass the filter.
     * @param rsaKeyConfigs The key configurations whose certificates are evaluated.
     * @param filterRoot The filter to be applied. If it is <code>null</code>, every active certificate
     * evaluates to {@link FilterResult#NEUTRAL} and is included.
     * @param user The profile the key configurations belong to.
     * @return the certificate matches that were matched or neutral.
     */
    
    public List<CertMatch> collectMatches(List<RsaKeyConfig> rsaKeyConfigs, Filter filterRoot, final Account user) {
        List<CertMatch> result = new ArrayList<>();
        
        for (RsaKeyConfig certificate : rsaKeyConfigs) {
            CertMatch match = certStore.findMatch(certificate);
                        
            X509CertificateHolder x509cert = match.getCertificate();
            
            FilterResult matchResult = this.evaluate(certificate, user, x509cert, filterRoot);

            if (matchResult == FilterResult.MATCHED || matchResult == FilterResult.NEUTRAL) {
            	result.add(match);
            }
        }
        
        return result;
    }

    /**
     * Applies the filter from the provided filter criteria.
     * @param certificate The key configuration the certificate fields are retrieved from. 
     * @param profile     The profile the certificate belongs to.
     * @param x509cert    The X509 certificate holder used for subject and issuer fields; may be <code>null</code>,
     *                    in which case those fields are not available.
     * @param filter      The filter criteria to apply, in the form of the root filter object in a filter tree.
     * @return         The application result. Valid application results are:
     *                  - {@link FilterResult#MATCHED} if the filter matches the certificate
     *                  - {@link FilterResult#NOT_MATCHED} if the filter does not match the certificate
     *                  - {@link FilterResult#NEUTRAL} if no filter is given, the operator is not supported,
     *                     or a logical filter neither matched nor failed to match
     *                  - {@link FilterResult#REJECTED} if the certificate is not active or the requested field
     *                     cannot be retrieved
     */
    public FilterResult evaluate(RsaKeyConfig certificate, Account profile, X509CertificateHolder x509cert, Filter filter) {
        OpKind kind;            // filter's operator kind
        String testSubjectName; // the certificate "field" whose value to test 
        String filterValue;     // the filter's value to test the certificate "field" with
 
        // only active certificates are evaluated
        if (certificate.getCertificate() != CertStatus.ACTIVE) {
            this.log.debug(StringDecoder.decode("", 'n', '\u0002'));
            return FilterResult.REJECTED;
        }

        // no filter given
        if (filter == null) {
            this.log.debug(StringDecoder.decode("", '\u00df', '\u0003'));
            // not really an N/A in the sense of "does not apply", it's more a N/U in the sense that "not specified"
            return FilterResult.NEUTRAL;
        }

        kind = OpKind.classify(filter.getOp());

        switch (kind) {
            case COMPOSITE:
                List<Filter> filters = this.expandFilters(filter);
                switch (filter.getOp()) {
                    case AND: return this.evaluateAll(certificate, profile, x509cert, filters);
                    case OR: return this.evaluateAny(certificate, profile, x509cert, filters);
                    case NOT: return this.evaluateNegated(certificate, profile, x509cert, filters);
                }
                throw new IllegalStateException(StringDecoder.decode("", '\u008d', '\u0003'));
            case COMPARISON:
                break;
            default:
                // unrecognized operator kind
                this.log.debug(StringDecoder.decodeWithTable("", '-', '\u0086', '\u0002') + filter.getOp().toString());
                return FilterResult.NEUTRAL;
        }
        
        // kind == OpKind.COMPARISON

        // filter's value is mandatory
        filterValue = filter.getValue() == null ? null : filter.getValue().toString();
        if (filterValue == null) {
            return FilterResult.NEUTRAL;
        }

        // the requested field must be retrievable from the certificate
        testSubjectName = extractField(certificate, profile, x509cert, filter.getParam());
        if (testSubjectName == null) {
            return FilterResult.REJECTED;
        }

        // string operators

        switch (filter.getOp()) {
            case CO: return testSubjectName.contains(filterValue) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
            case EW: return testSubjectName.endsWith(filterValue) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
            case SW: return testSubjectName.startsWith(filterValue) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
        }

        // check if it's a number comparison

        Double subjectNumber = parseNumber(testSubjectName);
        Double filterNumber = parseNumber(filterValue);
        boolean numbers = (filterNumber != null && subjectNumber != null);

        // apply on the subject name

        switch (filter.getOp()) {
            case GE : return (numbers ? (subjectNumber.compareTo(filterNumber) >= 0) : testSubjectName.compareTo(filterValue) >= 0) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
            case GT: return (numbers ? (subjectNumber.compareTo(filterNumber) > 0) : testSubjectName.compareTo(filterValue) > 0) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
            case LE : return (numbers ? (subjectNumber.compareTo(filterNumber) <= 0) : testSubjectName.compareTo(filterValue) <= 0) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
            case LT: return (numbers ? (subjectNumber.compareTo(filterNumber) < 0) : testSubjectName.compareTo(filterValue) < 0) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
            case EQ: return (numbers ? (subjectNumber.compareTo(filterNumber) == 0) : testSubjectName.equals(filterValue)) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
            case NQ: return (numbers ? (subjectNumber.compareTo(filterNumber) != 0) : !testSubjectName.equals(filterValue)) ? FilterResult.MATCHED : FilterResult.NOT_MATCHED;
            default:
                // unrecognized operator
                this.log.debug(StringDecoder.decodeWithTable("", '-', '\u0086', '\u0002') + filter.getOp().toString());
                return FilterResult.NEUTRAL;
        }
    }

    private Double parseNumber(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * For a composite filter (e.g. AND, OR or NOT), expands sub-filters from the provided filter object
     * into a list of filter objects to simplify processing. 
     * @param filter The filter to expand. Expected to have a list value, containing <code>Filter</code>
     *               instances.
     * @return The expanded sub-filters.
     */
    
    private List<Filter> expandFilters(Filter filter) {
        List<Filter> subFilters = new ArrayList<Filter>();
        if (filter.getValue() instanceof List) {
            List<Object> objectList = (List<Object>) filter.getValue();
            for (Object object : objectList) {
                Filter subFilter = mapper.convertValue(object, Filter.class);
                subFilters.add(subFilter);
            }
        }
        return subFilters;
    }

    /**
     * Extracts the specified field from the provided key configuration, profile and certificate, 
     * formatted for value comparison.
     * @param certDoc  The key configuration the field may be retrieved from.
     * @param profile  The profile the field may be retrieved from.
     * @param cert     The X509 certificate holder for subject and issuer fields. 
     * @param name     The name of the field to extract.
     * @return         The retrieved string value, <code>null</code> if the field is unknown or cannot be retrieved.
     */
    private String extractField(RsaKeyConfig certDoc, Account profile, X509CertificateHolder cert, String name) {
        if (name == null) {
            return null;
        }
        
        SubjectField field = SubjectField.fromName(name);
        
    	if (field == null) {
            this.log.error(StringDecoder.decode("", 'L', '\0') + name);
            return null;
        }
        
        switch(field) {
        	case PUBLIC_KEY_TEXT : return certDoc.getPublicKeyText();        
        	case DESCRIPTION : return certDoc.getDescription();
        	case KEY_SIZE : return certDoc.getKeySize().toString();
        	case CERTIFICATE : 
			   		try {
			   			return certStore.lookup(certDoc);
					} catch (CryptoException e) {
						return null;
					}
			
            case ID: return  profile.getId();
            case USER_ID: return profile.getUserId();
            case FIXED_VALUE:  return StringDecoder.decodeWithTable("", '\u00ee', '.', '\u0003');
        }
		
		if (cert == null) {
			return null;
		}
		
		switch (field) {
			case SUBJECT_C : return this.nameExtractor.readNameField(cert.getSubject(), BCStyle.C);
			case SUBJECT_L : return this.nameExtractor.readNameField(cert.getSubject(), BCStyle.L);
			case SUBJECT_ST : return this.nameExtractor.readNameField(cert.getSubject(), BCStyle.ST);
			case SUBJECT_O : return this.nameExtractor.readNameField(cert.getSubject(), BCStyle.O);
			case SUBJECT_CN : return this.nameExtractor.readNameField(cert.getSubject(), BCStyle.CN);
			case SUBJECT_OU : return this.nameExtractor.readNameField(cert.getSubject(), BCStyle.OU);
			case SUBJECT_STREET : return this.nameExtractor.readNameField(cert.getSubject(), BCStyle.STREET);
			
			case ISSUER_C : return this.nameExtractor.readNameField(cert.getIssuer(), BCStyle.C);
			case ISSUER_L : return this.nameExtractor.readNameField(cert.getIssuer(), BCStyle.L);
			case ISSUER_ST : return this.nameExtractor.readNameField(cert.getIssuer(), BCStyle.ST);
			case ISSUER_O : return this.nameExtractor.readNameField(cert.getIssuer(), BCStyle.O);
			case ISSUER_CN : return this.nameExtractor.readNameField(cert.getIssuer(), BCStyle.CN);
			case ISSUER_OU : return this.nameExtractor.readNameField(cert.getIssuer(), BCStyle.OU);
			case ISSUER_STREET : return this.nameExtractor.readNameField(cert.getIssuer(), BCStyle.STREET);
			
			default : return null;
		}
		
    }
    
    private FilterResult evaluateAll(RsaKeyConfig certificate, Account profile, X509CertificateHolder x509cert, List<Filter> filters) {
        FilterResult result = FilterResult.NEUTRAL;
        for (Filter filter : filters) {
            FilterResult subResult = evaluate(certificate,profile, x509cert, filter);
            switch (subResult) {
                case REJECTED: {
                    // if one sub-filter is rejected, the parent (and composite) one is rejected as well
                    return FilterResult.REJECTED;
                }
                case MATCHED: {
                    result = FilterResult.MATCHED;
                    break;
                }
                case NOT_MATCHED: {
                    // in case one  sub-filter is not matched, the result is false, even it was matched before or neutral
                    return FilterResult.NOT_MATCHED;
                }
            }
        }
        return result;
    }

    private FilterResult evaluateAny(RsaKeyConfig certificate, Account profile, X509CertificateHolder x509cert, List<Filter> filters) {
        FilterResult result = FilterResult.NEUTRAL;
        for (Filter filter : filters) {
            FilterResult subFilter = evaluate(certificate, profile, x509cert, filter);
            switch (subFilter) {
                case REJECTED: {
                    // if one sub-filter is rejected, the parent (and composite) one is rejected as well
                    return FilterResult.REJECTED;
                }
                case NOT_MATCHED: {
                    result = FilterResult.NOT_MATCHED;
                    break;
                }
                case MATCHED: {
                    // in case one sub-filter is matched, the result is matched, even if others were not matched before
                    return FilterResult.MATCHED;
                }
            }
        }
        return result;
    }

    private FilterResult evaluateNegated(RsaKeyConfig certificate, Account profile, X509CertificateHolder x509cert, List<Filter> filters) {
        FilterResult result = FilterResult.NEUTRAL;
        for (Filter filter : filters) {
            FilterResult subResult = evaluate(certificate, profile, x509cert, filter);
            switch (subResult) {
                case REJECTED: {
                    // if the sub-filter is rejected, the parent (and composite) one is rejected as well
                    return FilterResult.REJECTED;
                }
                case NOT_MATCHED: {
                    result = FilterResult.MATCHED;
                    break;
                }
                case MATCHED: {
                    // in case the sub-filter is matched, the result is not matched, regardless of any previous value
                    return FilterResult.NOT_MATCHED;
                }
            }
        }
        return result;
    }
    
	public static int one() {
		return 1;
	}
	
	public static int two() {
		return 2;
	}

	public static int zero() {
		return 0;
	}
	
	public static int seventyEight() {
		return 78;
	}
	
	public static int divisor = 2;
	public static int remainder = 0;
	public static int offset = 1;
	public static int counter = 27;

}
