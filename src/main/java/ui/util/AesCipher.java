/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using a fixed key and
 * IV built from string literals. encrypt returns the ciphertext as Base64 bytes, and decrypt
 * expects those same Base64 bytes, so the output of one feeds the other.
 */
package ui.util;

import android.util.Base64;

import java.security.InvalidParameterException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
  public static byte[] decrypt(byte[] encrypted) throws Exception {
    // Null or empty input is rejected with InvalidParameterException before any cipher work.
    if (encrypted == null || encrypted.length == 0)
      throw new InvalidParameterException();
    // The literals become bytes through the platform default charset. AES needs the key to come
    // out at 16, 24 or 32 bytes and the IV at 16.
    byte[] keyBytes = "AES_KEY_16_BYTES".getBytes();
    byte[] ivBytes = "AES_IV__16_BYTES".getBytes();
    byte[] encData = Base64.decode(encrypted, Base64.DEFAULT);
    IvParameterSpec iv = new IvParameterSpec(ivBytes);
    SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
    // A wrong key, a wrong IV or damaged input makes doFinal throw, usually from the padding
    // check.
    return cipher.doFinal(encData);
  }


  public static byte[] encrypt(byte[] content) throws Exception {
    if (content == null || content.length == 0)
      throw new InvalidParameterException();
    byte[] keyBytes = "AES_KEY_16_BYTES".getBytes();
    byte[] ivBytes = "AES_IV__16_BYTES".getBytes();
    IvParameterSpec zeroIv = new IvParameterSpec(ivBytes);
    SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
    byte[] encryptedData = cipher.doFinal(content);
    return Base64.encode(encryptedData, Base64.DEFAULT);
  }
}
