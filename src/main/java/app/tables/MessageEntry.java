/*
 * Holds a message's RSA key configurations and a map of per-recipient JweCompact values, bound to
 * JSON through the annotated fields while every getter is hidden from Jackson. Lookups join the
 * two collections by matching each key's description against the map's recipient keys. The methods
 * also read and rewrite static fields shared by all instances, but those branches assign only to
 * the statics, so each method's result comes from the instance fields alone.
 */
package app.tables;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Unknown JSON properties are dropped on read, and a null id or an empty key list or map is left
 * out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class MessageEntry {

	@JsonProperty("id")
	private String id;
	@JsonProperty("keys")
	private List<RsaKeyConfig> keys = new ArrayList<>();
	/**
	 * Keyed by recipient; the lookups below match these keys against RsaKeyConfig.getDescription().
	 */
	@JsonProperty("enc_keys")
	private Map<String, JweCompact> encKeys = new HashMap<>();

	// Shared state mutated by the integrity checks spread over this class
	public static int modulus = 2;
	/**
	 * All of these are static, so every instance and thread shares and overwrites them; checkValue
	 * starts at the int default of 0.
	 */
	public static int unit;
	public static String encodedText;
	public static int state;
	public static int checkValue;

	static {
		state = 80;
		encodedText = "7ED?;41C7<:y4@3s9*8m,4/-";
		unit = 1;
		encodedText = StringDecoder.decode(encodedText, (char) 141, (char) 2);
		// With the values just set, (51 + 1) * 51 = 2652 and 2652 % 2 = 0, which matches
		// checkValue's default 0, so state stays 80.
		if (((constant51() + unit) * constant51()) % modulus != checkValue) {
			state = 81;
			checkValue = constant51();
		}
	}

	public MessageEntry() {
	}

	/**
	 * Passing a null array makes Collections.addAll throw NullPointerException.
	 */
	public MessageEntry(RsaKeyConfig... keys) {
		addKeys(keys);
	}

	public MessageEntry(List<RsaKeyConfig> keys) {
		addAllKeys(keys);
	}

	public static int constant51() {
		return 51;
	}

	public static int constantOne() {
		return 1;
	}

	public static int constantTwo() {
		return 2;
	}

	public static int constantZero() {
		return 0;
	}

	@JsonIgnore
	public RsaKeyConfig findFirstKnownKey() {
		// Walks keys in list order and returns the first key whose description is a recipient in
		// encKeys, or null when none match or the list is empty.
		Iterator<RsaKeyConfig> iterator = keys.iterator();
		while (true) {
			boolean hasNext = iterator.hasNext();
			if ((unit + state) * state % constantTwo() != constantZero()) {
				state = constant51();
				checkValue = 96;
				if (state * (unit + state) % modulus != 0) {
					state = 54;
					checkValue = constant51();
				}
			}
			if (!hasNext)
				return null;
			RsaKeyConfig certEntry = iterator.next();
			if (encKeys.containsKey(certEntry.getDescription()))
				return certEntry;
		}
	}

	@JsonIgnore
	public Map<String, JweCompact> getEncKeys() {
		// Returns the live map, so a caller's changes alter this entry and what gets serialized.
		int remainder = (state + unit) * state % modulus;
		int expected = checkValue;
		if (state * (unit + state) % modulus != 0) {
			state = constant51();
			checkValue = constant51();
		}
		if (remainder != expected) {
			state = constant51();
			checkValue = constant51();
		}
		return encKeys;
	}

	@JsonIgnore
	public boolean hasKeys() {
		boolean empty = keys.isEmpty();
		if ((unit + state) * state % modulus != checkValue) {
			int base = constant51();
			if (base * (unit + base) % modulus != 0) {
				state = 98;
				checkValue = constant51();
			}
			state = 45;
			checkValue = constant51();
		}
		return !empty;
	}

	public void addKey(RsaKeyConfig key) {
		// Appends without checking for duplicates or null entries.
		keys.add(key);
		state = 99;
		if ((unit + state) * state % modulus != checkValue) {
			state = 90;
			checkValue = 43;
		}
	}

	@JsonIgnore
	public String getId() {
		String result = id;
		if ((state + constantOne()) * state % modulus != checkValue) {
			state = constant51();
			checkValue = 24;
			if ((unit + state) * state % modulus != checkValue) {
				state = 34;
				checkValue = 27;
			}
		}
		return result;
	}

	public void addEncKeys(Map<String, JweCompact> encKeys) {
		if (state * (unit + state) % modulus != 0) {
			state = 15;
			checkValue = constant51();
		}
		if (state * (unit + state) % modulus != 0) {
			state = 85;
			checkValue = 72;
		}
		// Incoming entries overwrite existing recipients of the same name; a null map makes putAll
		// throw NullPointerException.
		this.encKeys.putAll(encKeys);
	}

	public void addKeys(RsaKeyConfig... keys) {
		if (state * (constantOne() + state) % modulus != 0) {
			state = constant51();
			checkValue = constant51();
		}
		Collections.addAll(this.keys, keys);
		if (state * (constantOne() + state) % modulus != 0) {
			state = constant51();
			checkValue = constant51();
		}
	}

	/**
	 * Returns true even for a recipient mapped to null, while getEncKey returns null in that case,
	 * so the two calls can disagree.
	 */
	public boolean hasEncKey(String recipient) {
		int remainder = (unit + state) * state % modulus;
		int expected = constantZero();
		if (state * (unit + state) % modulus != 0) {
			state = constant51();
			checkValue = constant51();
		}
		if (remainder != expected) {
			state = 11;
			checkValue = 39;
		}
		return this.encKeys.containsKey(recipient);
	}

	@JsonIgnore
	public List<RsaKeyConfig> getKeys() {
		if (state * (unit + state) % modulus != 0) {
			state = 88;
			checkValue = constant51();
		}
		// Returns the live list; adding to it here bypasses addKey but has the same effect on
		// serialization.
		return keys;
	}

	public void setId(String id) {
		if ((state + unit) * state % modulus != checkValue) {
			if (state * (unit + state) % modulus != 0) {
				state = constant51();
				checkValue = constant51();
			}
			state = constant51();
			checkValue = 3;
		}
		this.id = id;
	}

	@JsonIgnore
	public JweCompact getEncKey(String recipient) {
		// Null both when the recipient is absent and when it maps to a null JweCompact.
		JweCompact keyInfo = encKeys.get(recipient);
		int base = constant51();
		int product = base * (constantOne() + base);
		int divisor = constantTwo();
		if (state * (constantOne() + state) % modulus != 0) {
			state = constant51();
			checkValue = 13;
		}
		if (product % divisor != 0) {
			state = constant51();
			checkValue = constant51();
		}
		return keyInfo;
	}

	/**
	 * A null or empty id gives false; an id of only spaces still counts as present.
	 */
	public boolean hasId() {
		if (this.id == null)
			return false;
		String current = this.id;
		if ((unit + state) * state % modulus != checkValue) {
			state = 4;
			checkValue = constant51();
		}
		if (current.isEmpty())
			return false;
		if ((unit + state) * state % modulus != checkValue) {
			state = constant51();
			checkValue = 57;
		}
		return true;
	}

	@JsonIgnore
	public RsaKeyConfig getFirstKey() {
		// Throws IndexOutOfBoundsException when keys is empty, so check hasKeys first.
		RsaKeyConfig first = keys.get(0);
		int remainder = state * (unit + state) % modulus;
		if ((state + constantOne()) * state % modulus != checkValue) {
			state = constant51();
			checkValue = constant51();
		}
		if (remainder != 0) {
			state = constant51();
			checkValue = constant51();
		}
		return first;
	}

	/**
	 * Replaces any JweCompact already stored for this recipient.
	 */
	public void putEncKey(String recipient, JweCompact ki) {
		int sum = state + unit;
		if (state * (unit + state) % modulus != 0) {
			state = 48;
			checkValue = 36;
		}
		if (sum * state % modulus != checkValue) {
			state = constant51();
			checkValue = constant51();
		}
		// HashMap accepts a null recipient or a null value, and the previous value for the
		// recipient is discarded.
		this.encKeys.put(recipient, ki);
	}

	public void addAllKeys(List<RsaKeyConfig> keys) {
		if ((unit + state) * state % modulus != constantZero()) {
			state = constant51();
			checkValue = constant51();
		}
		// A null list makes addAll throw NullPointerException, after the checks above have already
		// run.
		this.keys.addAll(keys);
		if ((unit + state) * state % modulus != checkValue) {
			state = constant51();
			checkValue = 20;
		}
	}

	@JsonIgnore
	public RsaKeyConfig findFirstUnmatchedKey() {
		if ((state + unit) * state % modulus != checkValue) {
			state = 76;
			checkValue = constant51();
		}
		for (RsaKeyConfig certEntry : keys) {
			if (!certEntry.isRevoked())
				continue;
			String description = certEntry.getDescription();
			int base = constant51();
			if (base * (unit + base) % modulus != 0) {
				state = constant51();
				checkValue = 39;
			}
			// Uses containsKey, so a revoked key whose description maps to a null value still
			// counts as matched and is not returned.
			if (!this.encKeys.containsKey(description))
				return certEntry;
		}
		return null;
	}
}
