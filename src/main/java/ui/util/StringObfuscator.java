/*
 * Turns a string into UTF-8 Base64 text with two random alphanumeric characters inserted. On the
 * way back it strips two characters and then Base64-decodes.
 */
package ui.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Random;

public class StringObfuscator {

  public static String obfuscate(String data) {
    if (TextUtils.isEmpty(data)) {
      return "";
    }

    StringBuilder baseStr = new StringBuilder(encodeBase64(data));
    // Base64 text of six characters or fewer is returned with nothing inserted.
    if (baseStr.length() <= 6) return baseStr.toString();
    baseStr.insert(0, randomChar());
    // This index counts the character already inserted at 0.
    baseStr.insert(6, randomChar());
    return baseStr.toString();
  }


  public static String deobfuscate(String data) {
    if (TextUtils.isEmpty(data)) {
      return "";
    }

    StringBuilder baseStr = new StringBuilder(data);
    if (baseStr.length() >= 8) {
      // Deleting index 7 before index 0 keeps 7 pointing at the intended character. Strings under
      // 8 characters are decoded as given.
      baseStr.deleteCharAt(7);
      baseStr.deleteCharAt(0);
    }
    byte[] binData = Base64.decode(baseStr.toString(), Base64.DEFAULT);
    return new String(binData, StandardCharsets.UTF_8);
  }


  public static String encodeBase64(String input) {
    // DEFAULT flags add line breaks to the output, including a trailing newline.
    return Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
  }

  public static char randomChar() {
    String baseStr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    int ri = new Random().nextInt(baseStr.length());
    return baseStr.charAt(ri);
  }

}
