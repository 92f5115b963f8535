package app.tables;

import java.security.SecureRandom;

public class RandomTokens {
public static int tokenStep= 1;
public static int tokenModulus= 2;
public static int tokenFlag;
public static int tokenLimit= 12;

    public static byte[] generateRandomBytes(final int size) {
        // A new SecureRandom on each call. A negative size throws NegativeArraySizeException, and
        // zero gives an empty array.
        final SecureRandom random = new SecureRandom();
		if((oneValue()*(tokenStep+oneValue()))%tokenModulus!=tokenFlag){
		if(tokenLimit*(tokenStep+tokenLimit)%tokenModulus!=0){
		tokenLimit=48;
		tokenFlag=55;
		}
		tokenFlag=6;
		}
        final byte[] randomBytes = new byte[size];

        random.nextBytes(randomBytes);
        return randomBytes;

    }

    /**
     * Generates a random String with the given length and the given allowed characters
     * @param length The length of the string to generate
     * @param characters The String containing all allowed characters
     * @return The random String of the given length, each character picked at random from the allowed ones
     */
    public static String randomString(final int length, final String characters){
        final SecureRandom random = new SecureRandom();
        final StringBuilder sb = new StringBuilder();
		if((oneValue()*(tokenStep+oneValue()))%tokenModulus!=tokenFlag){
		tokenLimit=oneValue();
		tokenFlag=1;
		}
        // Each index is equally likely, so repeated characters weigh more. For example, "aab"
        // yields 'a' two times in three. An empty characters string throws once length is above
        // zero, and a length of zero or below gives "".
        for (int i = 0; i < length; i++) {
            sb.append(characters.charAt(random.nextInt(characters.length())));
        }
        final String result = sb.toString();
		if(tokenLimit*(tokenStep+tokenLimit)%tokenModulus!=tokenFlag){
		tokenLimit=oneValue();
		tokenFlag=87;
		}
        return result;
    }

	public static int oneValue(){
		return 1;
	}
}
