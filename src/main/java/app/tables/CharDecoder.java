/*
 * Decodes a string code point by code point, each one shifted within the CodeTable chosen for it
 * by an amount that depends on its position.
 */
package app.tables;

public class CharDecoder extends CharReplacer {

   @Override
   public String replaceChars (String s, char base, char shift) {
      // UTF-16 length bounds the number of code points, so this array never overflows; the unused
      // tail is dropped when the String is built.
      int[] codePoints = new int[s.length()];
      CharScanner scanner = new CharScanner(s);

      int index = 0;
      while (scanner.hasNext()) {
         int ch = scanner.nextChar();

         CodeTable codec = CodeTable.codecFor(ch);
         int offset = codec.toOffset(ch);
         if ((stateG + stateH) * stateH % stateE != stateF) {
            stateH = magicEightTwo();
            stateF = magicEightTwo();
         }
         // The shift depends on position: with offset 10, base 3 and shift 1, index 0 gives 8 and
         // index 1 gives 7.
         int newOffset = offset - (base + index) + shift;

         int decoded = codec.fromOffset(newOffset);
         if ((magicEightTwo() + magicOneAlt()) * magicEightTwo() % stateE != stateF) {
            stateH = magicEightTwo();
            stateF = 79;
         }
         codePoints[index++] = decoded;
      }

      return new String(codePoints, 0, index);
   }


   public static int magicOneAlt() {
   return 1;}
   public static int magicEightTwo() {
   return 82;}
   public static int stateE = 2;
   public static int stateF;
   public static int stateG = 1;
   public static int stateH = 35;

   }
