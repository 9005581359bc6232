/*
 * Reads string and int values from Gson JSON, mapping a missing member or JSON null to an empty
 * string or zero.
 */
package ui.util;

public class GsonUtils {
  public static String getString(com.google.gson.JsonObject json, String name){
    return getString(json.get(name));
  }

  public static String getString(com.google.gson.JsonElement text){
    if(text == null || text.isJsonNull())
      return "";
    return text.getAsString();
  }

  public static int getInt(com.google.gson.JsonObject json, String name){
    return getInt(json.get(name));
  }

  public static int getInt(com.google.gson.JsonElement number){
    if(number == null || number.isJsonNull())
      return 0;
    // Non-numeric text makes getAsInt throw NumberFormatException.
    return number.getAsInt();
  }
}
