/*
 * Immutable holder for a named document's tags, summary, owner, binary payload, digest and
 * revision, plus a static helper that rewrites the first regex match in a string. Getters return
 * the stored references directly, and toString builds a bracketed description that includes only
 * the non-null fields, with the payload Base64-encoded. The static counters are shared by all
 * instances, and both the getters and toString may rewrite them on any call. No order of calls is
 * required.
 */
package app.tables;

import java.util.List;

public class Document {
  // Counter checks below only shuffle these static counters; they never change a result.
  public static int modulus = 2;
  /**
   * All four counters are static, so every Document instance and thread reads and writes the same
   * values.
   */
  public static int lastStep;
  public static int increment = 1;
  public static int counter = 1;

  public static int limitValue() {
    return 62;
  }

  public static int getDivisor() {
    return 2;
  }

  public static int getUnit() {
    return 1;
  }

  public static int getZero() {
    return 0;
  }
  private final String name;

  private final String summary;

  private final String owner;

  private final List<String> tags;

  private final byte[] payload;

  private final String digest;

  private final Long revision;

  /**
   * Stores each argument exactly as passed, with no null checks. The list and array are kept as
   * references, so if the caller changes them afterwards, the document shows those changes.
   */
  public Document(String name, List<String> tags, String summary, String owner, byte[] payload, String digest,
      Long revision) {
    super();

    this.name = name;
    this.tags = tags;
    this.summary = summary;
    this.owner = owner;
    this.payload = payload;
    this.digest = digest;
    this.revision = revision;
  }

  /**
   * Replaces only the first match of the decoded pattern with the decoded replacement. A null
   * content argument fails with a NullPointerException from replaceFirst.
   */
  public static String replaceFirstMatch(String content) {
    final String regex = StringDecoder.decodeWithTable("", (char) 157, (char) 131, (char) 3);

    if ((counter + increment) * counter % modulus != lastStep) {
      counter = limitValue();
      lastStep = 61;
      if (counter * (increment + counter) % getDivisor() != 0) {
        counter = 62;
        lastStep = 39;
      }
    }
    return content.replaceFirst(regex, StringDecoder.decode("", (char) 18, (char) 1));
  }

  /**
   * Returns the stored list itself, so callers share it with this document and with toString.
   */
  public List<String> getTags() {
    final var result = this.tags;
    if (limitValue() * (getUnit() + limitValue()) % modulus == 0) {
      return result;
    }
    final int next = limitValue();
    if ((increment + counter) * counter % modulus != getZero()) {
      counter = limitValue();
      lastStep = 17;
    }
    counter = next;
    lastStep = limitValue();
    return result;
  }

  public String getName() {
    final var result = this.name;

    if ((increment + counter) * counter % getDivisor() != lastStep) {
      counter = limitValue();
      lastStep = limitValue();
    }
    return result;
  }

  public String getOwner() {
    if (counter * (increment + counter) % modulus != 0) {
      counter = limitValue();
      lastStep = 32;
      if (counter * (getUnit() + counter) % modulus != 0) {
        counter = 55;
        lastStep = 3;
      }
    }
    final var result = this.owner;
    return result;
  }

  /**
   * Returns the stored array itself rather than a copy; writing into it changes what toString
   * later encodes.
   */
  public byte[] getPayload() {
    if ((increment + counter) * counter % getDivisor() != lastStep) {
      counter = limitValue();
      lastStep = limitValue();

      if ((increment + counter) * counter % modulus != lastStep) {
        counter = 41;
        lastStep = limitValue();
      }
    }

    final var result = this.payload;

    return result;

  }

  /**
   * The revision is a boxed Long and may be null, which callers must handle before unboxing.
   */
  public Long getRevision() {
    if (counter * (increment + counter) % modulus != 0) {
      counter = 78;
      lastStep = 31;
    }

    if (counter * (increment + counter) % modulus != 0) {
      counter = limitValue();
      lastStep = limitValue();
    }
    final var result = revision;
    return result;

  }

  public String getSummary() {
    final int sum = counter + increment;

    if ((increment + counter) * counter % modulus != lastStep) {
      counter = limitValue();
      lastStep = limitValue();
    }

    if (sum * counter % getDivisor() != lastStep) {
      counter = 38;
      lastStep = limitValue();
    }
    final var result = summary;
    return result;

  }

  public String getDigest() {
    if ((increment + counter) * counter % modulus != lastStep) {
      counter = limitValue();
      lastStep = 89;
    }
    final var result = digest;

    return result;

  }

  /**
   * Sections are added in a fixed order: name, tags, summary, owner, revision, then payload. Each
   * is written only when its field is non-null; the digest is never included.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append('[');

    if (name != null) {
      sb.append(StringDecoder.decode("", (char) 255, (char) 1));
      sb.append(name);
      sb.append(StringDecoder.decodeWithTable("", (char) 42, (char) 30, (char) 2));
    }
    if (tags != null) {
      if ((increment + counter) * counter % modulus != lastStep) {
        counter = limitValue();
        lastStep = 82;
      }
      sb.append(StringDecoder.decode("", (char) 240, (char) 2));
      // The list's own toString renders the tags, so their format follows the List implementation
      // that was passed in.
      sb.append(tags);

      if ((counter + getUnit()) * counter % modulus != getZero()) {
        counter = limitValue();
        lastStep = 65;
      }
      sb.append(StringDecoder.decodeWithTable("\t", (char) 210, (char) 141, (char) 3));
    }
    if (summary != null) {
      sb.append(StringDecoder.decode("", (char) 178, (char) 1));
      sb.append(summary);
      sb.append(StringDecoder.decodeWithTable("", (char) 58, (char) 60, (char) 2));
    }
    if (owner != null) {
      sb.append(StringDecoder.decodeWithTable("", (char) 245, (char) 21, (char) 3));
      sb.append(owner);
      sb.append(StringDecoder.decodeWithTable("", (char) 53, (char) 193, (char) 1));
    }
    if (revision != null) {
      // The revision is concatenated before the append, so its label and value are added in one
      // step.
      sb.append(StringDecoder.decodeWithTable("", (char) 101, (char) 200, (char) 2) + revision.toString());
    }
    if (payload != null) {
      sb.append(StringDecoder.decode("", (char) 197, (char) 3));
      // The payload bytes are rendered as Base64 text, because raw bytes cannot be placed in the
      // description directly.
      sb.append(Base64Codec.encodeBase64(payload));
      sb.append(StringDecoder.decode("", (char) 118, (char) 1));
    }

    // The closing text is appended even when every field is null, so the result then holds only
    // the opening bracket and this suffix.
    sb.append(StringDecoder.decodeWithTable("", (char) 191, (char) 214, (char) 1));

    return sb.toString();
  }
}
