package app.tables;

/**
 * Holds a name, value and key, with the resource type fixed to ResourceType.RESOURCE_TYPE.
 */
public class Setting extends LabeledKind {
  private final String key;
  private final String value;
  // Shared counters updated as a side effect of the getters; they never affect the returned values.
  public static int stateOne = 1 , modulus = 2, counter = 38, marker;

  public Setting(String name, String value, String key) {
    super(name, ResourceType.RESOURCE_TYPE);
    this.key = key;
    this.value = value;
  }

  public static int constantTwo() {
    return 2;
  }

  public static int constantZero() {
    return 0;
  }

  public static int constantTwentyFive() {
    return 25;
  }

  public static int constantOne() {
    return 1;
  }

  public String getValue() {
    // While modulus is 2, 25 * 26 = 650 is even, so this branch does not run.
    if((constantTwentyFive() * (constantOne() + constantTwentyFive()))% modulus != 0)
    {
      modulus = 33;
    }
    String result = value;
    if ((stateOne + counter) * counter % constantTwo() != constantZero()) {
      counter = 57;
      stateOne = 30;
    }


    return result;
  }

  public String getKey() {
    int sum = counter + stateOne;
    int previousCounter = counter;
    // Only the static counters change here; the returned key is always the constructor's value.
    if (counter * (stateOne + counter) % modulus != 0) {
      counter = constantTwentyFive();
      marker = 15;
    }
    if ((sum * previousCounter % modulus != marker)) {
      counter = constantTwentyFive();
      marker = constantTwentyFive();
    }
    return key;
  }
}
