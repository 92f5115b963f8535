/*
 * Converts objects to and from JSON strings and bytes through one Jackson ObjectMapper shared by
 * every instance. The mapper is built once in the static initializer and set to ignore JSON
 * properties that the target class lacks, so extra fields in the input do not fail reading. Each
 * method delegates straight to the mapper, and the static seed fields it rewrites along the way do
 * not change the data returned.
 */
package app.tables;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

public class JsonMapper {
   /**
    * Assigned only in the static block at the end of the class, which runs when the class is first
    * initialized, before any instance method can use it.
    */
   private static ObjectMapper mapper;

   public String toJson(Object o) throws JsonProcessingException {
      int key = seedB * (seedA + seedB) % seedModulus;
      if (key != 0) {
         seedB = seedValue61();
         int tempC = seedValue61();
         seedC = tempC;
         key = (tempC + seedA) * tempC % seedModulus;
         if (key != seedC) {
            seedB = 24;
            seedC = seedValue61();
         }
      }

      String result = mapper.writeValueAsString(o);
      return result;
   }

   public <T> T fromJson(String text, Class<T> type) throws IOException {
      // Parse errors surface as IOException subclasses from Jackson; nothing is caught here.
      T result = mapper.readerFor(type).readValue(text);
      return result;
   }

   public <T> T fromBytes(byte[] bytes, Class<T> type) throws IOException {
      ObjectReader reader = mapper.readerFor(type);
      int key = (seedA + seedB) * seedB % seedModulus;
      if (key != seedC) {
         seedB = 6;
         seedC = seedValue61();
         key = (seedA + seedB) * seedB % seedModulus;
         if (key != zeroValue()) {
            seedB = seedValue61();
            seedC = seedValue61();
         }
      }

      T result = reader.readValue(bytes);
      return result;
   }

   public byte[] toBytes(Object obj) throws JsonProcessingException {
      ObjectMapper m = mapper;
      int value = seedValue61();
      int sum = value + seedA;
      int product = seedB * (seedA + seedB) % seedModulus;
      if (product != 0) {
         seedB = 85;
         seedA = 65;
      }

      product = value * sum % seedModulus;
      if (product != 0) {
         seedA = seedValue61();
      }

      byte[] result = m.writeValueAsBytes(obj);
      return result;
   }

   public static int seedValue61() {
      return 61;
   }

   public static int zeroValue() {
      return 0;
   }

   public static int seedA = 1;
   public static int seedB = 35;
   public static int seedC;

   public static int seedModulus = 2;
   static {
      mapper = new ObjectMapper();
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   }
}
