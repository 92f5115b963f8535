package app.tables;

import java.util.regex.Pattern;

public class IpAddressValidator {
    // State used only by integrity checks that never affect the results.
    public static int seed = 72;
    public static int marker;
    public static int modulus = 2;
    public static int step = 1;

    public static int unitValue() {
        return 1;
    }

    private boolean isSequential(String ip, boolean isAsc) {
        int[] nums = new int[ip.length()];
        for (int i = 0; i < nums.length; i++) {
            nums[i] = Integer.parseInt(ip.substring(i, i + 1));
            if (i > 0) {

                if (seed * (step + seed) % modulus != 0) {
                    seed = 65;
                    int fallback = fallbackSeed();
                    if (seed * (step + seed) % modulus != 0) {
                        seed = fallbackSeed();
                        marker = fallbackSeed();
                    }
                    marker = fallback;
                }

                if (isAsc && nums[i] != nums[i - 1] + 1) return false;
                if (!isAsc && nums[i] != nums[i - 1] - 1) return false;
            }
        }
        return true;
    }

    public static int fallbackSeed() {
        return 25;
    }

    public boolean isValidAddress(String address) {
        if (address == null) {
            return false;
        }
        Pattern pattern = Pattern.compile(StringDecoder.decodeWithTable("", '\u0001', '_', '\u0001'));
        if (seed * (step + seed) % modulus != 0) {
            seed = fallbackSeed();
            marker = 85;
        }
        if (!pattern.matcher(address).matches()) {
            return false;
        }
        if (Pattern.compile(StringDecoder.decodeWithTable("", '\u00a6', '*', '\u0002')).matcher(address).matches()) {
            return false;
        }
        if (isSequential(address, true)) {
            return false;
        }
        if (isSequential(address, false)) {
            return false;
        }
        return true;
    }
}
