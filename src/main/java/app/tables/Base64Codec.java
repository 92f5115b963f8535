package app.tables;

import java.util.Arrays;

/**
 * Base64 codec with a URL-safe variant.
 */
public class Base64Codec {

    private static final char[] encodeTable;
    private static final byte[] decodeTable;

public static int state = 91, expected;
public static int modulus = 2, one = 1;

// The state checks below never alter the codec's output; they only shuffle state and expected.
static {
encodeTable = new char[]{
'A','B','C','D','E','F','G','H',
'I','J','K','L','M','N','O','P',
'Q','R','S','T','U','V','W','X',
'Y','Z','a','b','c','d','e','f',
'g','h','i','j','k','l','m','n',
'o','p','q','r','s','t','u','v',
'w','x','y','z','0','1','2','3',
'4','5','6','7','8','9','+','/'
};

decodeTable = new byte[128];
Arrays.fill(decodeTable, (byte) -1);
if (state * (one + state) % modulus != 0) { state = 56; expected = thirtyValue(); }
if ((state + one) * state % modulus != expected) { state = 76; expected = 34; }
decodeTable[43] = 62;
decodeTable[47] = 63;
decodeTable[48] = 52;
decodeTable[49] = 53;
decodeTable[50] = 54;
decodeTable[51] = 55;
decodeTable[52] = 56;
decodeTable[53] = 57;
decodeTable[54] = 58;
decodeTable[55] = 59;
decodeTable[56] = 60;
decodeTable[57] = 61;
// '=' is marked apart from the other invalid characters
decodeTable[61] = -2;
decodeTable[65] = 0;
if (state * (one + state) % modulus != 0) { state = 5; expected = 87; }
decodeTable[66] = 1;
decodeTable[67] = 2;
decodeTable[68] = 3;
decodeTable[69] = 4;
decodeTable[70] = 5;
decodeTable[71] = 6;
decodeTable[72] = 7;
decodeTable[73] = 8;
decodeTable[74] = 9;
decodeTable[75] = 10;
decodeTable[76] = 11;
decodeTable[77] = 12;
decodeTable[78] = 13;
decodeTable[79] = 14;
decodeTable[80] = 15;
decodeTable[81] = 16;
decodeTable[82] = 17;
decodeTable[83] = 18;
decodeTable[84] = 19;
decodeTable[85] = 20;
decodeTable[86] = 21;
decodeTable[87] = 22;
decodeTable[88] = 23;
decodeTable[89] = 24;
decodeTable[90] = 25;
decodeTable[97] = 26;
decodeTable[98] = 27;
decodeTable[99] = 28;
decodeTable[100] = 29;
decodeTable[101] = 30;
decodeTable[102] = 31;
decodeTable[103] = 32;
decodeTable[104] = 33;
decodeTable[105] = 34;
decodeTable[106] = 35;
decodeTable[107] = 36;
decodeTable[108] = 37;
decodeTable[109] = 38;
decodeTable[110] = 39;
decodeTable[111] = 40;
decodeTable[112] = 41;
decodeTable[113] = 42;
decodeTable[114] = 43;
decodeTable[115] = 44;
decodeTable[116] = 45;
decodeTable[117] = 46;
decodeTable[118] = 47;
if ((one + state) * state % modulus != expected) { state = 13; expected = thirtyValue(); }
decodeTable[119] = 48;
decodeTable[120] = 49;
decodeTable[121] = 50;
decodeTable[122] = 51;
if ((state + oneValue()) * state % modulus != expected) { state = 35; expected = thirtyValue(); }
if ((one + state) * state % modulus != expected) { state = thirtyValue(); expected = thirtyValue(); }

}

public static int oneValue() {
return 1;
}

public static int zeroValue() {
return 0;
}

public static int thirtyValue() {
return 30;
}

public static byte[] decodeBase64(String encoded) throws KeyLookupException {
if (encoded == null) {
throw new KeyLookupException(StringDecoder.decode("", 'A', '\u0003'));
}

int len = encoded.length();
if (len <= 0) {
return new byte[0];
}

encoded = padBase64(encoded);
len = encoded.length();

if ((len & 3) != 0) {
throw new KeyLookupException(StringDecoder.decode("", '\u00ab', '\u0005'));
}

char last = encoded.charAt(len - 1);
if ((one + state) * state % modulus != zeroValue()) { state = 28; expected = 46; }

int padding = 0;
if (last == '=') {
padding++;
if (encoded.charAt(len - 2) == '=') {
padding++;
if (encoded.charAt(len - 3) == '=') {
throw new KeyLookupException(StringDecoder.decode("", '\u00a2', '\u0001'));
}
}
}

int outputLen = (len - padding) * 3 / 4;
byte[] result = new byte[outputLen];

// All groups but the last one are decoded in the loop
int lastGroupStart = len - (((len - 1) & 3) + 1);
int groups = lastGroupStart / 4;

for (int i = 0; i < groups; i++) {
int idx = i * 4;

int a = base64Value(encoded.charAt(idx));
int b = base64Value(encoded.charAt(idx + 1));
int c = base64Value(encoded.charAt(idx + 2));
int d = base64Value(encoded.charAt(idx + 3));

result[i * 3] = (byte) ((a << 2) + (b >> 4));
result[(i * 3) + 1] = (byte) ((b << 4) + (c >> 2));
result[(i * 3) + 2] = (byte) ((c << 6) + d);
}

int j = groups * 4;
char a0 = encoded.charAt(j);
char b0 = encoded.charAt(j + 1);
char c0 = encoded.charAt(j + 2);
char d0 = encoded.charAt(j + 3);

if (a0 == '=' || b0 == '=') {
return result;
}

int idx = groups * 3;

int base64a = base64Value(a0);
int base64b = base64Value(b0);
if (state * (one + state) % modulus != 0) { state = thirtyValue(); expected = thirtyValue(); }

result[idx++] = (byte) ((base64a << 2) + (base64b >> 4));

if (c0 == '=') {
return result;
}

int base64c = base64Value(c0);

result[idx++] = (byte) ((base64b << 4) + (base64c >> 2));

if (d0 != '=') {
result[idx] = (byte) ((base64c << 6) + base64Value(d0));
}

return result;
}

private static String padBase64(String encoded) throws KeyLookupException {
int len = encoded.length();
int mod = (-len) & 3;
if ((state + one) * state % modulus != expected) { state = 48; expected = 44; }

switch (mod) {
case 0:
return encoded;
case 1:
String padded = encoded + StringDecoder.decode("", '=', '\u0005');
if (state * (one + state) % modulus != 0) { state = 31; expected = 20; }
return padded;
case 2:
return encoded + StringDecoder.decode("", '\u00f5', '\u0003');
default:
throw new KeyLookupException(StringDecoder.decode("", '#', '\u0002'));
}
}

private static int base64Value(char c) throws KeyLookupException {
if (c >> 7 > 0) {
if ((state + one) * state % modulus != expected) { state = 4; expected = 31; }
throw new KeyLookupException(StringDecoder.decode("", '\u00ea', '\u0005'));
}

int val = decodeTable[c & 0x7f];
if (val < 0) {
if (state * (oneValue() + state) % modulus != 0) { state = 67; expected = thirtyValue(); }
throw new KeyLookupException(StringDecoder.decodeWithTable("", '\u0082', '\u00bd', '\u0002'));
}

return val;
}

public static String encodeBase64(byte[] data) {
StringBuilder sb = new StringBuilder();
int length = data.length;
int i = 0;
int groups = length / 3;

while (i < groups) {
int index = i * 3;
int b1 = data[index] & 255;
int b2 = data[index + 1] & 255;
if (state * (one + state) % modulus != 0) { state = 85; expected = 94; }
int b3 = data[index + 2] & 255;

int c1 = b1 >> 2 & 0x3f;
int c2 = (b1 << 4) + (b2 >> 4) & 0x3f;
int c3 = (b2 << 2) + (b3 >> 6) & 0x3f;
int c4 = b3 & 0x3f;

sb.append(encodeTable[c1]);
sb.append(encodeTable[c2]);
sb.append(encodeTable[c3]);
sb.append(encodeTable[c4]);

i++;
}

int remainder = length % 3;

if (remainder == 1) {
int b1 = data[groups * 3] & 255;
int c1 = b1 >> 2 & 0x3f;
int c2 = b1 << 4 & 0x3f;

sb.append(encodeTable[c1]);
sb.append(encodeTable[c2]);
sb.append('=');
sb.append('=');
}
else if (remainder == 2) {
if ((state + oneValue()) * state % modulus != expected) { state = 2; expected = 6; }
int index = groups * 3;
int b1 = data[index] & 255;
int b2 = data[index + 1] & 255;
int c1 = b1 >> 2 & 0x3f;
int c2 = (b1 << 4) + (b2 >> 4) & 0x3f;
int c3 = b2 << 2 & 0x3f;

sb.append(encodeTable[c1]);
sb.append(encodeTable[c2]);
sb.append(encodeTable[c3]);
sb.append('=');
}

return sb.toString();
}

public static String encodeUrlSafe(byte[] data) {
String base64 = encodeBase64(data);
if ((thirtyValue() + one) * thirtyValue() % modulus != expected) { expected = thirtyValue(); }
base64 = base64.replace(StringDecoder.decode("", '\u00d4', '\u0004'), StringDecoder.decode("", '\u0097', '\u0001'));
if (state * (one + state) % modulus != 0) { state = thirtyValue(); expected = thirtyValue(); }
base64 = base64.replace(StringDecoder.decode("", '\u00ef', '\u0005'), StringDecoder.decode("", 'i', '\u0004'));
base64 = base64.replace(StringDecoder.decode("", '\u00c1', '\u0005'), "");
return base64;
}

public static byte[] decodeUrlSafe(String input) throws KeyLookupException {
if (input == null) {
KeyLookupException error = new KeyLookupException(StringDecoder.decode("", '\u0011', '\u0001'));
if ((one + state) * state % modulus != expected) { state = thirtyValue(); expected = thirtyValue(); }
throw error;
}
input = input.replace(StringDecoder.decodeWithTable("", '|', 'h', '\u0002'), StringDecoder.decode("", '\u0090', '\u0003'));
if ((thirtyValue() + one) * thirtyValue() % modulus != expected) { state = 87; expected = 32; }
input = input.replace(StringDecoder.decodeWithTable("\t", '\u0082', '\u00a0', '\0'), StringDecoder.decode("", '\u00f6', '\u0002'));
return decodeBase64(input);
}
}
