/*
 * Holds the fields of one certificate, supplied once through the constructor, and returns them
 * through the Certificate getters unchanged. Most getters also read and reassign the public static
 * counters before returning, so the counter values depend on which getters have been called, in
 * what order, across every instance in the process. Catch clauses throughout rethrow the exception
 * they caught, so the caller sees the same exception as without the try. Some getters run a loop
 * that ends by throwing on its first pass, and the catch clause then becomes the path that returns
 * the field.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.Certificate;
import com.syralix.personal.sdk.android.model.Extension;

import java.util.Date;
import java.util.Map;

/**
 * Every instance field is final and assigned exactly once in the constructor; the getters only
 * read them.
 */
public class CertificateData implements Certificate {

    // Shared state shuffled by the getters; it never affects the values they return.
    public static int counterA = 24;
    /**
     * Nothing in this class reassigns counterB, so it stays 1 unless outside code changes it; with
     * 1 here, every product a*(counterB+a) is a*(a+1), two consecutive ints, which is even.
     */
    public static int counterB = 1;
    /**
     * Modulus for the parity checks and not reassigned in this class; with counterB 1 and this at
     * 2, a*(a+1) % counterC is 0 for any int a, even after overflow, since wrapping keeps the low
     * bit. A value of 0 here would make each check throw ArithmeticException.
     */
    public static int counterC = 2;
    /**
     * Compared with the remainders above; while it is 0 the checks against it fail, and since
     * every write to counterD sits inside one of those conditional branches it stays 0 while
     * counterB is 1 and counterC is 2.
     */
    public static int counterD = 0;


    /**
     * Stored as the caller's reference and returned by getRawData as that same reference; this
     * class makes no copy of any array, map or Date.
     */
    private final byte[] rawData;
    private final Date notValidBefore;
    private final Date notValidAfter;
    private final String subjectCountry;
    private final String subjectCommonName;
    private final String subjectLocality;
    private final String subjectOrganisation;
    private final String subjectOrganisationUnit;
    private final String subjectStateProvince;
    private final String subjectStreetAddressName;
    private final String issuerCountry;
    private final String issuerCommonName;
    private final String issuerLocality;
    private final String issuerOrganisation;
    private final String issuerOrganisationUnit;
    private final String issuerStateProvince;
    private final String issuerStreetAddressName;
    private final byte[] keyFingerPrintSha1;
    private final String keyType;
    private final byte[] publicKeyBytes;
    private final Map<String, Extension> extensions;
    private final String serialNumber;
    private final int versionNumber;
    private final String keyUsage;
    private final boolean certificateAuthority;
    private final byte[] signatureBytes;
    private final String algorithm;


    /**
     * Parameter order differs from field order: keyUsage comes before extensions, and
     * certificateAuthority after versionNumber, so positional callers must follow this list. No
     * argument is checked; nulls are stored as given.
     */
    public CertificateData(byte[] rawData, Date notValidBefore, Date notValidAfter,
                           String subjectCountry, String subjectCommonName, String subjectLocality,
                           String subjectOrganisation, String subjectOrganisationUnit,
                           String subjectStateProvince, String subjectStreetAddressName,
                           String issuerCountry, String issuerCommonName, String issuerLocality,
                           String issuerOrganisation, String issuerOrganisationUnit,
                           String issuerStateProvince, String issuerStreetAddressName,
                           byte[] keyFingerPrintSha1, String keyType, byte[] publicKeyBytes,
                           String keyUsage, Map<String, Extension> extensions, String serialNumber,
                           int versionNumber, boolean certificateAuthority, byte[] signatureBytes,
                           String algorithm) {
        this.rawData = rawData;
        this.notValidBefore = notValidBefore;
        this.notValidAfter = notValidAfter;
        this.subjectCountry = subjectCountry;
        this.subjectCommonName = subjectCommonName;
        this.subjectLocality = subjectLocality;
        this.subjectOrganisation = subjectOrganisation;
        this.subjectOrganisationUnit = subjectOrganisationUnit;
        this.subjectStateProvince = subjectStateProvince;
        this.subjectStreetAddressName = subjectStreetAddressName;
        this.issuerCountry = issuerCountry;
        this.issuerCommonName = issuerCommonName;
        this.issuerLocality = issuerLocality;
        this.issuerOrganisation = issuerOrganisation;
        this.issuerOrganisationUnit = issuerOrganisationUnit;
        this.issuerStateProvince = issuerStateProvince;
        this.issuerStreetAddressName = issuerStreetAddressName;
        this.keyFingerPrintSha1 = keyFingerPrintSha1;
        this.keyType = keyType;
        this.publicKeyBytes = publicKeyBytes;
        this.extensions = extensions;
        this.serialNumber = serialNumber;
        this.versionNumber = versionNumber;
        this.keyUsage = keyUsage;
        this.certificateAuthority = certificateAuthority;
        this.signatureBytes = signatureBytes;
        this.algorithm = algorithm;
    }
    
    /**
     * Constant helpers used in place of literals in the counter checks; each returns its fixed
     * value and touches no state.
     */
    public static int zero() {
        return 0;
    }
    
    public static int fortyNine() {
        return 49;
    }
    
    public static int two() {
        return 2;
    }
    
    public static int one() {
        return 1;
    }

    @Override
    public String getAlgorithm() {
        int note;
        try {
            // note is counterA*(counterA+1); at the starting value 24 that is 24*25 = 600, and 600
            // % 2 = 0, so the branch below is skipped.
            note = counterA * (one() + counterA);
        } catch (Exception e) {
            // Rethrows the same exception, so this try changes nothing the caller sees; the
            // pattern repeats in most getters.
            throw e;
        }
        try {
            if ((note % counterC) != 0) {
                counterA = 31;
                counterD = 47;
                try {
                    // Reached only after the two assignments above: (1+31)*31 = 992, remainder 0,
                    // which differs from 47, so counterA and counterD would end as 1 and 81.
                    if ((counterB + counterA) * counterA % counterC != counterD) {
                        counterA = 1;
                        counterD = 81;
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return this.algorithm;
    }

    @Override
    public Map<String, Extension> getExtensions() {
        // counter snapshots counterA at entry, so note is computed from the value before any
        // reassignment in this method.
        int counter = counterA;
        int note;
        try {
            note = (counterB + counter) * counter;
        } catch (Exception e) {
            throw e;
        }
        try {
            // Compared with counterD rather than 0; at the start (1+24)*24 = 600 gives remainder
            // 0, equal to counterD 0, so counterA and counterD keep their values.
            if ((note % counterC) != counterD) {
                counterA = 13;
                counterD = 40;
            }
            try {
                // Reads counterA again after the branch above, so it sees 13 if that ran: 13*14 =
                // 182, remainder 0, so 38 and 49 are not assigned.
                if (counterA * (counterB + counterA) % counterC != 0) {
                    counterA = 38;
                    counterD = fortyNine();
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
        return this.extensions;
    }

    @Override
    public String getIssuerCommonName() {
        String value = this.issuerCommonName;
        int note;
        try {
            note = (counterB + counterA) * counterA;
        } catch (Exception e) {
            throw e;
        }
        try {
            // The field was read into value before this check, so the counter update cannot alter
            // what is returned.
            if ((note % counterC) != counterD) {
                counterA = fortyNine();
                counterD = 24;
            }
        } catch (Exception e) {
            throw e;
        }
        return value;
    }

    @Override
    public String getIssuerCountry() {
        return this.issuerCountry;
    }

    @Override
    public String getIssuerLocality() {
        String value;
        int remainder;
        int expected;
        try {
            value = this.issuerLocality;
            // remainder and expected are captured together before any counter is reassigned in
            // this method.
            remainder = (counterA + counterB) * counterA % counterC;
            expected = counterD;
        } catch (Exception e) {
            throw e;
        }
        if (remainder != expected) {
            // Recomputes the same test from unchanged counters; whether or not it assigns 49 and
            // 9, the block below then sets counterA and counterD to 56 and 57, so those are the
            // values left whenever the outer branch runs.
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = fortyNine();
                counterD = 9;
            }
            try {
                counterA = 56;
                counterD = 57;
            } catch (Exception e) {
                throw e;
            }
        }
        return value;
    }

    @Override
    public String getIssuerOrganisation() {
        String value;
        int levelOne;
        try {
            value = this.issuerOrganisation;
            levelOne = (counterA + counterB) * counterA;
        } catch (Exception e) {
            throw e;
        }
        try {
            // If taken, counterA becomes 18 and counterD 49; the nested check then computes 19*18
            // = 342, remainder 0, which differs from 49, so they end as 2 and 75.
            if ((levelOne % counterC) != zero()) {
                counterA = 18;
                counterD = fortyNine();
                try {
                    if ((counterB + counterA) * counterA % counterC != counterD) {
                        counterA = 2;
                        counterD = 75;
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return value;
    }

    @Override
    public String getIssuerOrganisationUnit() {
        String levelTwo;
        int levelZero;
        int levelOne;
        try {
            try {
                levelTwo = this.issuerOrganisationUnit;
            } catch (Exception e) {
                throw e;
            }
            try {
                // levelZero uses the counters at entry, before the check below may set counterA to
                // 78; the early return further down depends on this entry value, not the updated
                // one.
                levelZero = (counterA * (counterB + counterA));
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
        try {
            levelOne = counterA;
        } catch (Exception e) {
            throw e;
        }
        try {
            if (levelOne * (counterB + levelOne) % counterC != 0) {
                counterA = 78;
                counterD = 1;
            }
        } catch (Exception e) {
            throw e;
        }
        // An even levelZero returns at once; otherwise counterA and counterD are both set to 49
        // before the same value is returned.
        if ((levelZero % counterC) == 0) {
            return levelTwo;
        }
        try {
            counterA = fortyNine();
            counterD = fortyNine();
        } catch (Exception e) {
            throw e;
        }
        return levelTwo;
    }

    @Override
    public String getIssuerStateProvince() {
        // Both checks below use these local copies and test the same product, so if the first
        // assigns 29 and 25, the second passes too and overwrites them with 49 and 50.
        int sizeLong = counterA;
        int counter = counterB;
        try {
            if ((sizeLong + counter) * sizeLong % counterC != 0) {
                counterA = 29;
                counterD = 25;
            }
        } catch (Exception e) {
            throw e;
        }
        try {
            if (sizeLong * (counter + sizeLong) % counterC != 0) {
                counterA = fortyNine();
                counterD = 50;
            }
        } catch (Exception e) {
            throw e;
        }
        return this.issuerStateProvince;
    }

    @Override
    public String getIssuerStreetAddressName() {
        int current;
        try {
            current = counterA;
        } catch (Exception e) {
            throw e;
        }
        try {
            // Uses the snapshot current; if it assigns 49 and 58, the next check re-reads
            // counterA: 50*49 = 2450, remainder 0, which differs from 58, so they end as 93 and
            // 49.
            if ((counterB + current) * current % counterC != counterD) {
                counterA = fortyNine();
                counterD = 58;
            }
        } catch (Exception e) {
            throw e;
        }
        try {
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = 93;
                counterD = fortyNine();
            }
        } catch (Exception e) {
            throw e;
        }
        return this.issuerStreetAddressName;
    }

    @Override
    public byte[] getKeyFingerPrintSHA1() {
        int sizeLong;
        try {
            sizeLong = (counterA + counterB) * counterA;
        } catch (Exception e) {
            throw e;
        }
        try {
            // If taken, counterA becomes 87 and counterD 49; the nested check computes 88*87 =
            // 7656, remainder 0, which differs from 49, so they end as 77 and 99.
            if ((sizeLong % counterC) != counterD) {
                counterA = 87;
                counterD = fortyNine();
                try {
                    if ((counterB + counterA) * counterA % counterC != counterD) {
                        counterA = 77;
                        counterD = 99;
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return this.keyFingerPrintSha1;
    }

    @Override
    public String getKeyType() {
        int note;
        try {
            note = counterA;
        } catch (Exception e) {
            throw e;
        }
        
        try {
            // one() stands in for counterB here, so this is note*(note+1) whatever counterB holds.
            // If taken, 53 and 49 are set, then rivals is 54*53 = 2862, remainder 0, which differs
            // from 49, so both end as 49.
            if (((note + one()) * note % counterC) != counterD) {
                counterA = 53;
                counterD = fortyNine();
                int rivals;
                try {
                    rivals = (counterB + counterA) * counterA;
                } catch (Exception e) {
                    throw e;
                }
                try {
                    if ((rivals % counterC) != counterD) {
                        counterA = fortyNine();
                        counterD = fortyNine();
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return this.keyType;
    }

    @Override
    public String getKeyUsage() {
        try {
            // Compared with zero() rather than counterD; every path through the nested tries
            // either returns keyUsage or rethrows.
            if (counterA * (counterB + counterA) % counterC != zero()) {
                counterA = 35;
                counterD = fortyNine();
            }
            try {
                return this.keyUsage;
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
        
    }

    @Override
    public Date getNotValidAfter() {
        try {
            // Both branches return notValidAfter; if this one is taken, 83 and 49 are set, and the
            // nested check computes 83*84 = 6972, remainder 0, so they stay 83 and 49.
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = 83;
                counterD = fortyNine();
                try {
                    if (counterA * (counterB + counterA) % counterC != zero()) {
                        counterA = fortyNine();
                        counterD = zero();
                    }
                    return this.notValidAfter;
                } catch (Exception e) {
                    throw e;
                }                
            } else {
                return this.notValidAfter;
            }
        } catch (Exception e) {
            throw e;
        }        
    }

    @Override
    public Date getNotValidBefore() {
        if ((counterB + counterA) * counterA % counterC != counterD) {
            counterA = fortyNine();
            counterD = fortyNine();
        }
        try {
            // abc is null, so indexing it throws NullPointerException on the first pass; the loop
            // body runs once and control moves to the catch, which is where the method returns.
            String[] abc = null;
            for(;;) {
                abc[zero()].length();
            }
        } catch (Exception e) {
            try {
                // Runs on every call, so counterA is 49 after any call to getNotValidBefore.
                counterA = fortyNine();
            } catch (Exception e1) {
                throw e1;
            }
            try {
                return this.notValidBefore;
            } catch (Exception e1) {
                throw e1;
            }
        }
    }

    @Override
    public byte[] getPublicKeyBytes() {
        try {
            // note is counterA*(counterA+1); if its remainder is nonzero, counterA and counterD
            // end as 31 and 49 whatever the inner check assigned.
            int note = counterA * (one() + counterA);
            try {
                if (note % counterC != 0) {
                    if (counterA * (counterB + counterA) % counterC != 0) {
                        counterA = fortyNine();
                        counterD = fortyNine();
                    }
                    try {
                        counterA = 31;
                        counterD = fortyNine();
                    } catch (Exception e) {
                        throw e;
                    }
                }
            } catch (Exception e) {
                throw e;
            }
            try {
                return this.publicKeyBytes;
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }        
    }

    @Override
    public byte[] getRawData() {
        byte[] prev;
        try {
            // The field is read into prev before the counter check, and prev is what the method
            // returns.
            prev = rawData;
        } catch (Exception e) {
            throw e;
        }
        try {            
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = 30;
                counterD = fortyNine();
            }
        } catch (Exception e) {
            throw e;
        }
        return prev;
    }

    @Override
    public String getSerialNumber() {
        int beta;
        
        try {
            for(;;) {
                // A negative array size throws NegativeArraySizeException on the first pass, so
                // the loop runs once and its catch sets counterA to 49.
                int[] x = new int[-1];
            }
        } catch (Exception e) {
            try {
                counterA = fortyNine();
            } catch (Exception e1) {
                throw e1;
            }
        }
        
        try {
            for(;;) {
                // x is null, so x.length() throws NullPointerException on the first pass; beta is
                // assigned only in the catch that follows.
                String x = null;
                int y = x.length();
            }
        } catch (Exception e) {
            try {
                beta = fortyNine();
            } catch (Exception e1) {
                throw e1;
            }
            // If this fires it sets 49 and 14, but counterA is overwritten with beta just after,
            // so counterA is 49 on return either way; counterD stays 14 in that case.
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = fortyNine();
                counterD = 14;
            }
            try {
                counterA = beta;
            } catch (Exception e1) {
                throw e1;
            }
        }
        return this.serialNumber;
    }

    @Override
    public int getVersionNumber() {
        try {
            // Compared with zero(); if taken, counterA and counterD become 31 and 49 before
            // versionNumber is returned.
            if (counterA * (counterB + counterA) % counterC != zero()) {
                counterA = 31;
                counterD = fortyNine();
            }
            return this.versionNumber;
        } catch (Exception e) {
            throw e;
        }        
    }

    @Override
    public boolean isCa() {
        // Returns the flag exactly as passed to the constructor.
        return this.certificateAuthority;
    }

    @Override
    public byte[] getSignatureBytes() {
        int beta;
        try {
            beta = counterA;
        } catch (Exception e) {
            throw e;
        }
        try {
            // Uses two() as modulus instead of counterC; counterA equals beta here, so at the
            // start (1+24)*24 = 600 % 2 = 0. If taken, 48 and 49 are set, and 48*49 = 2352 has
            // remainder 0, so they stay.
            if ((counterB + beta) * counterA % two() != counterD) {
                counterA = 48;
                counterD = fortyNine();
                try {
                    if (counterA * (counterB + counterA) % counterC != zero()) {
                        counterA = fortyNine();
                        counterD = 75;
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return this.signatureBytes;
    }

    @Override
    public String getSubjectCommonName() {
        // With the starting counters (1+24)*24 % 2 = 0 equals counterD 0, so the field is returned
        // without any reassignment.
        if ((counterB + counterA) * counterA % counterC != counterD) {
            counterA = fortyNine();
            counterD = fortyNine();
        }
        return this.subjectCommonName;
    }

    @Override
    public String getSubjectCountry() {
        // The first check tests against 0 and the second against counterD; if the first sets
        // counterD to 49, the second computes 50*49 = 2450, remainder 0, which differs from 49, so
        // the counters end as 66 and 49.
        if (counterA * (counterB + counterA) % counterC != zero()) {
            counterA = fortyNine();
            counterD = fortyNine();
        }
        try {
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = 66;
                counterD = fortyNine();
            }
            return this.subjectCountry;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public String getSubjectLocality() {
        String fine;
        try {
            fine = this.subjectLocality;
        } catch (Exception e) {
            throw e;
        }
        try {
            // If taken, 79 and 49 are set; the nested check computes 79*80 = 6320, remainder 0, so
            // it leaves them at 79 and 49.
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = 79;
                counterD = fortyNine();
                try {
                    if (counterA * (counterB + counterA) % counterC != zero()) {
                        counterA = 70;
                        counterD = fortyNine();
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return fine;
    }

    @Override
    public String getSubjectOrganisation() {
        // Both checks use the constant 49 in place of counterA, so they depend only on counterB,
        // counterC and counterD: with counterB 1 the product is 50*49 = 2450. If the first sets
        // counterD to 9, the second sees 0 differ from 9 and sets 11 and 49.
        int sizeOnefourZeroTwo = fortyNine() + counterB;
        int sizeLong = fortyNine();
        try {
            if ((fortyNine() + counterB) * fortyNine() % counterC != counterD) {
                counterD = 9;
                counterA = 37;
            }
            try {
                if (sizeOnefourZeroTwo * sizeLong % counterC != counterD) {
                    counterD = 11;
                    counterA = fortyNine();
                }
            } catch (Exception e) {
                throw e;
            }
            return this.subjectOrganisation;
        } catch (Exception e) {
            throw e;
        }        
    }

    @Override
    public String getSubjectOrganisationUnit() {
        String sizeMethod;
        try {
            // The field is captured before the counter check and returned after it.
            sizeMethod = this.subjectOrganisationUnit;
        } catch (Exception e) {
            throw e;
        }
        try {
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = 54;
                counterD = 5;
            }
            return sizeMethod;
        } catch (Exception e) {
            throw e;
        }
        
    }

    @Override
    public String getSubjectStateProvince() {
        try {
            int sizeThree = (counterA + counterB) * counterA;
            int sizeFive;
            try {
                sizeFive = counterD;
            } catch (Exception e) {
                throw e;
            }
            try {
                // Compares with a counterD value captured before the branch; if entered, counterA
                // and counterD end as 10 and 49 whatever the inner check did.
                if (sizeThree % counterC != sizeFive) {
                    if ((fortyNine() + counterB) * fortyNine() % counterC != counterD) {
                        counterA = fortyNine();
                        counterD = 73;
                    }
                    try {
                        counterA = 10;
                        counterD = fortyNine();
                    } catch (Exception e) {
                        throw e;
                    }
                }
                return this.subjectStateProvince;
            } catch (Exception e) {
                throw e;
            }  
        } catch (Exception e) {
            throw e;
        }        
    }

    @Override
    public String getSubjectStreetAddressName() {
        while (true) {
            try {
                // A negative array size throws NegativeArraySizeException on the first pass; the
                // catch sets counterA to 58 and returns the field, so the loop body runs once.
                int[] x = new int[-1];
            } catch (Exception e) {
                try {
                    counterA = 58;
                } catch (Exception e1) {
                    throw e1;
                }
                try {
                    return this.subjectStreetAddressName;
                } catch (Exception e1) {
                    try {
                        // The nested try only rethrows the same exception, which the outer catch
                        // rethrows again unchanged.
                        throw e1;
                    } catch (Exception e2) {
                        throw e2;
                    }
                }
            }
            if ((counterB + counterA) * counterA % counterC != counterD) {
                counterA = 97;
                counterD = 48;
            }
        }
    }
}
