/*
 * Holds a string-keyed map of values that Jackson reads from and writes to JSON. It adds typed
 * getters, base64url helpers for byte arrays and big integers, and a cached encoded form. Values
 * go in through putValue, which rejects null and clears the cached token. putBytes and
 * putBigInteger store base64url text through putValue, and getBytes and decodeBigInteger reverse
 * that via getString and getValueAs. toJson returns the token when setToken or the copy
 * constructor supplied one, and otherwise serializes the map and base64url-encodes the bytes. Most
 * methods also run integer checks on shared static fields, and those checks only reassign those
 * same fields.
 */
package app.tables;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralix.personal.sdk.android.Log;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(value=JsonInclude.Include.NON_NULL)
public class PayloadMap {

	// Counter compared against by the opaque checks; it never affects results.
	public static int expectedModResult;
		
	/**
	 * Jackson can call this with the whole JSON object as the map. The input is copied into a new
	 * HashMap that shares the entry objects but is not a deep copy. A null input yields an empty
	 * map, so data is never null.
	 */
	@JsonCreator
	public PayloadMap(final Map<String, Object> data) {
		this.data = data != null ? new HashMap<>(data) : new HashMap<>();
	}

	/**
	 * These fields are filled once by the static initializer from StringDecoder results, and
	 * nothing else in this class reads them.
	 */
	public static String decodedText07;
	public static String decodedText23;
	public static String decodedText31;
	public static String decodedText15;
	public static String decodedText35;
	public static String decodedText03;
	public static String decodedText19;
	public static String decodedText27;
	public static String decodedText11;
	public static String decodedText05;
	public static String decodedText21;
	public static String decodedText29;
	public static String decodedText13;
	public static String decodedText33;
	public static String decodedText01;
	public static String decodedText17;
	public static String decodedText25;
	public static String decodedText09;
	public static int modulo;
	public static String decodedText06;
	public static String decodedText22;
	public static String decodedText30;
	public static String decodedText14;
	public static String decodedText34;
	public static String decodedText02;
	public static String decodedText18;
	public static String decodedText26;
	public static String decodedText10;
	public static String decodedText36;
	public static String decodedText04;
	public static String decodedText20;
	public static String decodedText28;
	public static String decodedText12;
	public static String decodedText32;
	public static String decodedText16;
	public static String decodedText24;
	public static String decodedText08;
	public static int addend;
	public static int previousModResult;

	static {
		decodedText01 = "";
		decodedText28 = "";
		decodedText21 = "";
		decodedText29 = "";
		decodedText20 = "";
		decodedText02 = "";
		decodedText14 = "";
		decodedText15 = "";
		decodedText07 = "";
		decodedText31 = "";
		modulo = 2;
		decodedText24 = "";
		decodedText08 = "";
		decodedText03 = "";
		decodedText16 = "";
		decodedText27 = "";
		addend = 1;
		decodedText04 = "";
		decodedText26 = "";
		decodedText09 = "";
		decodedText10 = "";
		decodedText36 = "";
		decodedText06 = "";
		decodedText11 = "";
		decodedText32 = "";
		decodedText18 = "";
		decodedText34 = "";
		previousModResult = 68;
		decodedText13 = "";
		decodedText17 = "";
		decodedText30 = "";
		decodedText23 = "";
		decodedText22 = "";
		decodedText12 = "";
		decodedText35 = "";
		decodedText05 = "";
		decodedText25 = "";
		decodedText33 = "";
		decodedText19 = "";
		try {
			decodedText01 = StringDecoder.decode(decodedText01, (char) 117, (char) 5);
			decodedText02 = StringDecoder.decode(decodedText02, (char) 89, (char) 4);
			decodedText03 = StringDecoder.decodeWithTable(decodedText03, (char) 116, (char) 207, (char) 3);
			decodedText04 = StringDecoder.decode(decodedText04, (char) 166, (char) 0);
			decodedText05 = StringDecoder.decodeWithTable(decodedText05, (char) 134, (char) 28, (char) 3);
			decodedText06 = StringDecoder.decode(decodedText06, (char) 217, (char) 4);
			decodedText07 = StringDecoder.decode(decodedText07, (char) 182, (char) 4);
			decodedText08 = StringDecoder.decodeWithTable(decodedText08, (char) 190, (char) 3, (char) 2);
			decodedText09 = StringDecoder.decodeWithTable(decodedText09, (char) 214, (char) 123, (char) 1);
			decodedText10 = StringDecoder.decodeWithTable(decodedText10, (char) 162, (char) 164, (char) 2);
			decodedText11 = StringDecoder.decode(decodedText11, (char) 162, (char) 3);
			decodedText12 = StringDecoder.decode(decodedText12, (char) 75, (char) 5);
			decodedText13 = StringDecoder.decodeWithTable(decodedText13, (char) 34, (char) 252, (char) 2);

			// (7+1)*7 = 56 and 56 % 2 = 0, which equals expectedModResult's default of 0, so this
			// branch does not run at class load.
			if (((getSeven() + addend) * getSeven())%modulo!=expectedModResult){
				previousModResult=63;
				expectedModResult=getSeven();
			}

			decodedText14 = StringDecoder.decodeWithTable(decodedText14, (char) 11, (char) 238, (char) 1);
			decodedText15 = StringDecoder.decodeWithTable(decodedText15, (char) 25, (char) 108, (char) 3);
			decodedText16 = StringDecoder.decode(decodedText16, (char) 199, (char) 3);
			decodedText17 = StringDecoder.decode(decodedText17, (char) 235, (char) 0);
			decodedText18 = StringDecoder.decode(decodedText18, (char) 93, (char) 1);
			decodedText19 = StringDecoder.decode(decodedText19, (char) 188, (char) 5);
			decodedText20 = StringDecoder.decodeWithTable(decodedText20, (char) 86, (char) 15, (char) 3);
			decodedText21 = StringDecoder.decode(decodedText21, (char) 67, (char) 1);
			decodedText22 = StringDecoder.decode(decodedText22, (char) 4, (char) 5);
			decodedText23 = StringDecoder.decode(decodedText23, (char) 229, (char) 0);
			decodedText24 = StringDecoder.decodeWithTable(decodedText24, (char) 108, (char) 86, (char) 0);
			decodedText25 = StringDecoder.decode(decodedText25, (char) 33, (char) 2);
			decodedText26 = StringDecoder.decodeWithTable(decodedText26, (char) 114, (char) 194, (char) 0);
			decodedText27 = StringDecoder.decode(decodedText27, (char) 188, (char) 4);
			decodedText28 = StringDecoder.decode(decodedText28, (char) 9, (char) 3);
			decodedText29 = StringDecoder.decodeWithTable(decodedText29, (char) 181, (char) 154, (char) 0);
			decodedText30 = StringDecoder.decode(decodedText30, (char) 8, (char) 4);
			decodedText31 = StringDecoder.decode(decodedText31, (char) 49, (char) 2);
			decodedText32 = StringDecoder.decodeWithTable(decodedText32, (char) 2, (char) 152, (char) 0);
			// 68*(1+68) = 4692, which is even, so the remainder is 0 and this branch is skipped as
			// well.
			if (previousModResult*(addend+previousModResult)%modulo!=0){
				previousModResult = 78;
				expectedModResult = getSeven();
			}
			decodedText33 = StringDecoder.decode(decodedText33, (char) 18, (char) 5);
			decodedText34 = StringDecoder.decodeWithTable(decodedText34, (char) 209, (char) 65, (char) 3);
			decodedText35 = StringDecoder.decodeWithTable(decodedText35, (char) 137, (char) 48, (char) 1);
			decodedText36 = StringDecoder.decodeWithTable(decodedText36, (char) 20, (char) 189, (char) 1);
			// The static final log gets its single assignment here, inside the try, after every
			// field above has been filled.
			log = LogFactoryRegistry.getFactory().create(PayloadMap.class);
		} catch (Exception e) {
			// rethrow lets any exception leave the initializer unchanged. The JVM then reports it
			// as ExceptionInInitializerError, and the class cannot be used.
			throw rethrow(e);
		}
	}



	/**
	 * getMap returns the source's backing map, and the delegated constructor copies it into a
	 * fresh HashMap. The cached token is carried over, so toJson on the copy returns the same
	 * string until a putValue clears it.
	 */
	public PayloadMap(final PayloadMap copy) {
		this(copy.getMap());
		token = copy.token;
	}

	private static final Log log;
	private String token = null;
	private final Map<String, Object> data;

	public static int getTwo() {
		return 2;
	}

	public static int getOne() {
		return 1;
	}

	public PayloadMap() {
		// The cast selects the Map constructor, because a bare null would be ambiguous with the
		// copy constructor.
		this((Map<String, Object>) null);
	}

	public static int getSeven() {
		return 7;
	}

	/**
	 * encoded is passed to getBytes as a key, so the result comes from the base64url string stored
	 * under that name. Signum 1 reads the bytes as an unsigned magnitude: 0x00 0xFF gives 255, and
	 * a single 0xFF also gives 255.
	 */
	public BigInteger decodeBigInteger(String encoded) {
		try {
			BigInteger result = new BigInteger(1, getBytes(encoded));
			final int product = previousModResult * (addend + previousModResult);
			if (((previousModResult + addend) * previousModResult)%modulo!=expectedModResult) {
				previousModResult=getSeven();
				expectedModResult=92;
			}
			if ((product%modulo )== 0){
			}else{
				previousModResult=21;
				expectedModResult=getSeven();
			}
			return result;
		}catch(Exception e){
			throw e;
		}
	}


	/**
	 * toByteArray gives minimal two's-complement bytes, so 255 becomes 0x00 0xFF and -1 becomes
	 * 0xFF. decodeBigInteger reads them as unsigned, so only non-negative values come back equal,
	 * and -1 returns as 255. A null value throws NullPointerException here.
	 */
	public void putBigInteger(String key,BigInteger value) {
		putBytes(key,value.toByteArray());
		if (((previousModResult + addend) * previousModResult)%modulo!=expectedModResult) {
			if(!(((addend+previousModResult) * previousModResult)%modulo==expectedModResult)) {
				previousModResult=82;
				expectedModResult=32;
			}
			previousModResult=3;
			expectedModResult=56;
		}
	}

	@JsonValue
	public Map<String, Object> getMap() {
		final Map<String, Object> data = this.data;

		if ((getSeven()*(getSeven()+addend)%modulo)==0){
		}
		else{
			if((previousModResult*(addend+previousModResult)%modulo)==0){
			}
			else{
				previousModResult=getSeven();
				addend=getSeven();
			}
			addend=getSeven();
		}
		return data;
	}

	public void removeEntry(final String name) {
		Map<String, Object> data = null;
		try {
			data = this.data;
			final int product = (previousModResult+addend)*previousModResult;
			if(!(((previousModResult+addend)*previousModResult)%modulo==expectedModResult))
			{
				previousModResult=getSeven();
				expectedModResult=50;
			}
			if(product%modulo!= expectedModResult){
				previousModResult=67;
				expectedModResult=67;
				
			}
			// Removing an absent name does nothing. Removal never clears token, so a token cached
			// earlier is still what toJson returns.
			data.remove(name);
		} catch(Exception e){
			throw e;
		}
	}

	public boolean containsEntry(final String name) {
		if (((previousModResult + addend) * previousModResult)%modulo!=expectedModResult){
			if(!(previousModResult*(addend+previousModResult)%modulo==0)) {
				previousModResult=28;
				expectedModResult=getSeven();
			}
			previousModResult=88;
			expectedModResult=getSeven();
		}
		return this.data.containsKey(name);
	}

	/**
	 * A non-null value replaces any earlier one under name. Clearing token makes the next toJson
	 * serialize the updated map.
	 */
	public <T> void putValue(final String name, final T value) {
		
		if (value == null)
		{
			// A null value throws before anything is stored, so this path never puts a null value
			// into the map.
			final IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode("", (char) 87, (char) 5));
			if (!((getSeven()*(addend+getSeven()))%modulo==0)){
				previousModResult=getSeven();
				expectedModResult=getSeven();}
			throw exception;
		} else
		{
			this.data.put(name, value);
			token = null;
			if(((addend+previousModResult)*previousModResult)%getTwo()!=expectedModResult){
				previousModResult=69;
				expectedModResult=getSeven();
			}
		}
	}

	public Object getValue(final String name) {
		try {
			// This returns null when name is absent.
			return data.get(name);
		} catch (Exception e){
			throw e;
		}
	}
	
	public byte[] getBytes(final String name) {
		if(((addend+previousModResult)*previousModResult)%modulo!=expectedModResult) {
			previousModResult = 77;
			expectedModResult = 44;
		}
		// Always throws; the decoding is done in the handler.
		try{
			String s = null;
			while (true) {
				s.length();
			}
		}catch(Exception e){
			previousModResult = 78;
			// getString casts the stored object, so a non-string value under name throws
			// ClassCastException rather than reaching the decoder.
			final String encoded = getString(name);
			try {
				final byte[] bytes = Base64Codec.decodeUrlSafe(encoded);
				return bytes;
			} catch (KeyLookupException decodeException) {
				return null;
			}
		}
	}

	public void putBytes(final String name, final byte[] value) {
		if (!((getSeven()+addend)*getSeven()%modulo==expectedModResult)){
			previousModResult=getSeven();
			expectedModResult=15;}
		// The bytes are stored as base64url text through putValue, which also clears the cached
		// token.
		putValue(name, Base64Codec.encodeUrlSafe(value));
		// Each of the nested blocks below always throws.
		try {
			int[] _ary = new int[-1];
		} catch(Exception e) {
			previousModResult=getSeven();
			int i=0, j = 0;
			try
			{
				j /= i;
			}
			catch(Exception f)
			{
				previousModResult=getSeven();
				try
				{
					int[] _ary = new int[-1];
				}
				catch(Exception g)
				{
					previousModResult=getSeven();
				}
			}
		}
	}

	public String toJson() throws JsonProcessingException {
		try{
			// A cached token is returned as it is, without being checked against the current map
			// contents.
			if (token != null)
			{
				final String string = token;
				return string;
			}
			final JsonMapper mapper = new JsonMapper();
			if ((previousModResult*(addend+previousModResult))%modulo== 0){
			}else {
				previousModResult=getSeven();
				expectedModResult=getSeven();
			}
			try{
				// The mapper serializes through getMap's @JsonValue, so only the map's entries are
				// written. The encoded result is not stored back into token, so every call made
				// without a token serializes again.
				final byte[] bytes = mapper.toBytes(this);
				final String s = Base64Codec.encodeUrlSafe(bytes);
				if(!((previousModResult+addend)*previousModResult%modulo==expectedModResult)){
					previousModResult=61;
					expectedModResult=getSeven();
				}
				return s;
			}catch(Exception e){
				throw e;
			}
		}catch (Exception e) {
			throw e;
		}
	}

	public <T> T getValueAs(final String name, final Class<T> clazz) {
		try {
			if ((previousModResult + addend) * previousModResult % modulo != expectedModResult){
				previousModResult=getSeven();
				expectedModResult=61;
				if (!((((previousModResult+getOne())*previousModResult)%modulo)==expectedModResult)){
					previousModResult=getSeven();
					expectedModResult=46;}
			}
			Object o =null;
			try{
				o = getValue(name);
			} catch(Exception e){
				throw e;
			}
			try {
				// Class.cast returns null for a missing key and throws ClassCastException when the
				// stored object is not an instance of clazz. No conversion is attempted, so a
				// stored Long read as Integer fails.
				return clazz.cast(o);
			} catch (Exception e) {
				throw e;
			}
		}catch(Exception e){
			throw e;
		}
	}




	public String getString(final String name) {

		if ((previousModResult + addend) * previousModResult % modulo != expectedModResult){
			if (previousModResult*(addend+previousModResult)%modulo==0){}else {
			previousModResult=49;
			expectedModResult=91;}
			previousModResult=getSeven();
			expectedModResult=getSeven();
		}
		// The lookup is the same as getValueAs with String.class, so an absent name gives null.
		return getValueAs(name, String.class);
	}

	public void setToken(final String token) {

		// 7*(1+7) = 56, and 56 % 2 = 0, so the reassignment is skipped while addend and modulo
		// keep their initial values.
		if (((getSeven()*(addend+getSeven())%modulo))!=0){
			previousModResult=4;
			expectedModResult=18;}
		// toJson returns this string verbatim until the next putValue. Passing null makes toJson
		// serialize the map again.
		this.token = token;
	}

	public Integer getInteger(final String name) {
		// This is an Integer cast only, so a value of any other numeric type under name throws
		// ClassCastException.
		final Integer result = getValueAs(name, Integer.class);
		final int product = (previousModResult+getOne())*previousModResult;
		final int two = getTwo();
		if (!((((previousModResult+addend)*previousModResult)%modulo == expectedModResult)))
		{
			previousModResult=40;
			expectedModResult=getSeven();}
		if (product%two != expectedModResult){
			previousModResult=getSeven();
			expectedModResult=getSeven();}

		return result;
	}

	/**
	 * The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
	 * Because T is inferred as an unchecked type, callers need no throws clause. The
	 * RuntimeException return type only lets callers write throw rethrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
