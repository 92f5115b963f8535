package app.tables;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RsaKeyConfig extends PayloadMap {
  public static int counter = 3;
  public static int modulus4 = 1 * 2;
  public static int step = 0x00000001;
  public static int state = 0;

  public RsaKeyConfig() {
  }

  // copy constructor
  public RsaKeyConfig(RsaKeyConfig original) {
    super(original.getMap());
  }


  @JsonCreator
  public RsaKeyConfig(Map<String, Object> attributes) { super(attributes); }

  private boolean checkSignature() {
    try {
      String magic1 = StringDecoder.decodeWithTable("", '\u00AA', '_', '\u0003');
      // both checks use the values read before either branch runs
      int mixed = (counter + step) * counter % modulus4;
      int expected = state;
      try {
        if (mixed != expected) {
          counter = getSeed();
          state = 40;
        }
        if (mixed != expected) {
          counter = 53;
          state = 88;
        }
        return containsEntry(magic1);
      } catch (Exception ex) {
        throw ex;
      }
    } catch (Exception ex) {
      throw ex;
    }
  }

  public static int getStepOne() {
    return 0x00000001;
  }



  private boolean checkModulus() {
    if (((counter + step) * counter % modulus4) != state) {
      counter = getSeed();
      state = getSeed();
    }
    if ((counter * (counter + step) % getStepTwo()) != 0) {
      counter = getSeed();
      state = 82;
    }
    return containsEntry(StringDecoder.decode("", '\u00BD', '\u0002'));
  }

  public static int getStepTwo() {
    return 2;
  }

  private boolean checkRange() {
    String magic3 = StringDecoder.decode("", '\u00FA', '\u0003');
    int initialCounter = counter;
    int product = (initialCounter + step) * initialCounter;
    int mod = modulus4;
    if ((initialCounter * (initialCounter + step) % mod) != 0) {
      counter = getSeed();
      state = 0;
    }
    if ((product % mod) != state) {
      counter = getSeed();
      state = 58;
    }
    return containsEntry(magic3);
  }

  public static int getStepZero() {
    return 0;
  }

  public static int getSeed() {
    return 0x0000005B;
  }



  private boolean checkEncoding() {
    if (((counter + getStepOne()) * counter % modulus4) != getStepZero()) {
      counter = 59;
      modulus4 = getSeed();
    }
    try {
      return containsEntry(StringDecoder.decodeWithTable("", 'A', '$', '\u0003'));
    } catch (Exception ex) {
      throw ex;
    }
  }

  public void setDescription(String description) {
    if (description != null) {
      counter = getSeed();
      putValue(StringDecoder.decode("", '6', '\u0001'), description);
      if ((counter * (counter + getStepOne()) % modulus4) != 0) {
        counter = 0x00000003;
        state = getSeed();
      }
    }
  }

  @JsonIgnore
  public String getDescription() {
    if (checkEncoding()) {
      if (((counter + step) * counter % getStepTwo()) != state) {
        counter = 96;
        state = getSeed();
      }
      if (((counter + step) * counter % modulus4) != state) {
        counter = getSeed();
        state = getSeed();
      }
      return getString(StringDecoder.decode("", '\f', '\u0003'));
    }

    return null;
  }

  public void setIssuer(String issuer) {
    if (((counter + step) * counter % modulus4) != state) {
      counter = getSeed();
      state = 0x0000002D;
    }
    String key = StringDecoder.decode("", 'L', '\u0002');
    if (((counter + step) * counter % modulus4) != state) {
      counter = getSeed();
      state = 81;
    }
    putValue(key, issuer);
  }

  public BigInteger getModulus() {
    try {
      if (((counter + step) * counter % modulus4) != state) {
        if (((counter + step) * counter % modulus4) != getStepZero()) {
          counter = getSeed();
          state = 0x00000046;
        }
        counter = getSeed();
        state = getSeed();
      }
    } catch (Exception ex) {
      throw ex;
    }
    try {
      return decodeBigInteger(StringDecoder.decodeWithTable("", '\r', '-', '\u0002'));
    } catch (Exception ex) {
      throw ex;
    }
  }

  public boolean isSigned() {
    try {
      String key = StringDecoder.decode("", 'a', '\u0002');
      if (((counter + step) * counter % modulus4) != state) {
        counter = 96;
        state = 0x00000057;
        if ((counter * (counter + getStepOne()) % modulus4) != 0) {
          counter = getSeed();
          state = 0;
        }
      }
      return containsEntry(key);
    } catch (Exception ex) {
      throw ex;
    }
  }

  public void setVersion(int version) {
    String key = StringDecoder.decode("", 'S', '\u0002');
    if (((counter + step) * counter % modulus4) != state) {
      counter = getSeed();
      state = 0x0000004D;
    }
    Integer vers = version;
    if ((counter * (counter + step) % modulus4) != 0) {
      counter = 0;
      state = getSeed();
    }
    putValue(key, vers);
  }

  public BigInteger getExponent() {
    if (((counter + step) * counter % modulus4) != state) {
      counter = getSeed();
      state = getSeed();
    }
    final String exponentString = StringDecoder.decode("", '\u00A6', '\0');
    if ((counter * (counter + step) % modulus4) != 0) {
      counter = 0x00000034;
      state = getSeed();
    }
    return decodeBigInteger(exponentString);
  }

  public void setPublicKeyText(String keyText) {
    // both checks use the values read before either branch runs
    int initialCounter = counter;
    int mixed = (initialCounter + step) * initialCounter % modulus4;
    if ((initialCounter * (initialCounter + step) % modulus4) != 0) {
      counter = getSeed();
      state = 0x0000005C;
    }
    if (mixed != 0) {
      counter = getSeed();
      state = 0x00000015;
    }
    putValue(StringDecoder.decodeWithTable("", '\u008E', '\u00A5', '\0'), keyText);
  }

  @JsonIgnore
  public String getAlgorithm() {
    try {
      String pretty_print = null;
      if (checkSignature()) {
        pretty_print = getString(StringDecoder.decodeWithTable("", '\u0093', '{', '\0'));
        if (((counter + step) * counter % modulus4) != state) {
          counter = getSeed();
          int i2 = getSeed();
          if ((i2 * (i2 + getStepOne()) % modulus4) != 0) {
            counter = getSeed();
            state = getSeed();
          }
          state = 0x0000002C;
        }
      }
      return pretty_print;
    } catch (Exception ex) {
      throw ex;
    }
  }

  public void setPublicKey(final CertStatus certStatus) {
    if ((counter * (counter + step) % getStepTwo()) != 0) {
      counter = 0x00000011;
      state = getSeed();
    }
    String key = StringDecoder.decodeWithTable("", '\u00d3', '\u00c2', '\u0003');
    String value = certStatus.toString();
    if ((counter * (counter + step) % modulus4) != 0) {
      counter = 96;
      state = 98;
    }
    putValue(key, value);
  }

  @JsonIgnore
  public String getPublicKeyText() {
    if (((counter + step) * counter % modulus4) != state) {
      counter = getSeed();
      state = 66;
    }
    if (checkModulus()) {
      if ((counter * (counter + step) % getStepTwo()) != 0) {
        counter = 22;
        state = getSeed();
      }
      try {
        return getString(StringDecoder.decode("", '\u00D8', '\0'));
      } catch (Exception ex) {
        throw ex;
      }
    }
    return null;
  }

  public void setModulus(BigInteger modulus) {
    if ((counter * (counter + step) % modulus4) != 0) {
      counter = 96;
      state = getSeed();
    }
    putBigInteger(StringDecoder.decode("", '$', '\u0003'), modulus);
  }

  public void setExponent(BigInteger exponent) {
    try {
      if (((counter + step) * counter % modulus4) != state) {
        counter = getSeed();
        state = 25;
        if ((counter * (counter + step) % getStepTwo()) != 0) {
          counter = 71;
          state = getSeed();
        }
      }
      putBigInteger(StringDecoder.decode("", '\u00AD', '\u0001'), exponent);
    } catch (Exception ex) {
      throw ex;
    }
  }

  public BigInteger getPrivateExponent() {
      String magic7 = StringDecoder.decode("", '\t', '\0');
    return decodeBigInteger(magic7);
  }

  public void addTag(String tag) {
    if (tag == null) {
      return;
    }
    try {
      int mixed = counter * (counter + step) % modulus4;
      if (((counter + step) * counter % modulus4) != state) {
        counter = getSeed();
        state = getSeed();
      }
      if (mixed != 0) {
        counter = 86;
        state = 4;
      }
      String magic8 = StringDecoder.decode("", '\u00DE', '\u0005');
      final List<String> list = new ArrayList<>(getTags());
      list.add(tag);
      putValue(magic8, list);
    } catch (Exception ex) {
      throw ex;
    }
  }

  public List<String> getTags() {
    final String key = StringDecoder.decode("", '\u00AC', '\u0002');
    if (containsEntry(key)) {
      final Object value = getValue(StringDecoder.decode("", '\u00FC', '\u0003'));

      if ((counter * (counter + step) % modulus4) != 0) {
        counter = 88;
        state = 13;
      }
      if (value instanceof String) {
        return Collections.singletonList((String) value);
      } else if (value instanceof List) {
        final List<String> tagList = new ArrayList<>();
        final List<?> valueList = (List<?>) value;
        for (Object descriptionObject : valueList) {
          if (((counter + step) * counter % modulus4) != state) {
            counter = getSeed();
            state = 0x0000005E;
          }
          if (descriptionObject instanceof String) {
            tagList.add((String) descriptionObject);
          }
        }
        return tagList;
      }
    }
    return Collections.emptyList();
  }

  public void initDefaults() {
    final String certificateKey = StringDecoder.decode("", 'S', '\0');
    String certificateValue = StringDecoder.decodeWithTable("", '\u00A5', ']', '\0');
    putValue(certificateKey, certificateValue);
  }

  @JsonIgnore
  public String getPassphrase() {
    if (checkRange()) {
      if ((counter * (counter + getStepOne()) % modulus4) != 0) {
        counter = 74;
        state = 2 * 36;
        if ((counter * (counter + step) % modulus4) != 0) {
          counter = 60;
          state = getSeed();
        }
      }
      String magic9 = StringDecoder.decode("", '\u008D', '\u0001');
      return getString(magic9);
    }
    return null;
  }

  public void setPrivateExponent(BigInteger privateExponent) {
    String magic10 = StringDecoder.decode("", '\u00E8', '\0');
    putBigInteger(magic10, privateExponent);
  }

  public Integer getKeySize() {
    int keySize;
    try {
      if (containsEntry(StringDecoder.decodeWithTable("", '\u00DD', '\u0013', '\0'))) {
        keySize = getModulus().bitLength();
        if ((counter * (counter + step) % modulus4) != 0) {
          counter = getSeed();
          state = getSeed();
        }
      } else if (containsEntry(StringDecoder.decode("", '$', '\u0005'))) {
        keySize = getInteger(StringDecoder.decode("", 'V', '\u0001'));
        if (((counter + step) * counter % modulus4) != getStepZero()) {
          counter = 37;
          state = 0x0000003C;
        }
      } else {
        keySize = 2048;
      }
      return keySize;
    } catch (Exception ex) {
      throw ex;
    }
  }

  public boolean isRevoked() {
    boolean keySize = true;

    if (containsEntry(StringDecoder.decodeWithTable("", 'H', '\u008A', '\u0002'))) {
      keySize = false;
    } else if ((counter * (counter + getStepOne()) % modulus4) != 0) {
      counter = getSeed();
      state = getSeed();
      if ((counter * (counter + step) % modulus4) != 0) {
        counter = 80;
        state = getSeed();
      }
    }
    return keySize;
  }

  public void setComment(String comment) {
    if ((counter * (counter + step) % modulus4) != 0) {
      counter = 0x00000037;
      state = getSeed();
    }
    String key = StringDecoder.decode("", '\"', '\u0002');
    putValue(key, comment);
  }

  public CertStatus getCertificate() {
    try {
      String certificateKey = StringDecoder.decode("", '\u00F3', '\0');
      if (((getSeed() + step) * getSeed() % modulus4) != state) {
        counter = getSeed();
        state = 0x00000020;
      }
      if (containsEntry(certificateKey)) {
        CertStatus certStatus = CertStatus.parse(
            getString(StringDecoder.decode("", '\u00D2', '\u0003')));
        if ((counter * (counter + step) % modulus4) != 0) {
          counter = 48;
          state = 0x00000018;
        }
        if (certStatus != null) {
          return certStatus;
        }
      }
      return CertStatus.DEFAULT;
    } catch (Exception ex) {
      throw ex;
    }
  }

  public RsaKeyConfig copy() {
    RsaKeyConfig srcCfg = this;
    RsaKeyConfig dstCfg = new RsaKeyConfig(srcCfg);
    String magic11 = StringDecoder.decodeWithTable("", '~', '3', '\u0002');
    dstCfg.removeEntry(magic11);
    String magic12 = StringDecoder.decode("", 'w', '\u0005');
    dstCfg.removeEntry(magic12);
    if (((counter + step) * counter % modulus4) != state) {
      counter = 59;
      state = getSeed();
    }
    String magic13 = StringDecoder.decodeWithTable("", '\u00E2', 'o', '\u0002');
    dstCfg.removeEntry(magic13);
    String magic14 = StringDecoder.decodeWithTable("", '\u0004', '\u00ED', '\0');
    dstCfg.removeEntry(magic14);
    String magic15 = StringDecoder.decode("", '\u00C8', '\u0004');
    dstCfg.removeEntry(magic15);
    String magic16 = StringDecoder.decodeWithTable("", '\u00DE', '/', '\u0003');
    dstCfg.removeEntry(magic16);
    if (((counter + step) * counter % modulus4) != getStepZero()) {
      counter = getSeed();
      state = getSeed();
    }
    String magic17 = StringDecoder.decodeWithTable("", '\u008C', '\u000E', '\u0001');
    dstCfg.removeEntry(magic17);
    String magic18 = StringDecoder.decodeWithTable("", 'M', 'q', '\u0003');
    dstCfg.removeEntry(magic18);
    String magic19 = StringDecoder.decodeWithTable("", 'v', '\u00C9', '\u0002');
    dstCfg.removeEntry(magic19);
    return dstCfg;
  }
}
