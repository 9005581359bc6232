package ui.util;

public class GsonUtils {
  public static String getString(com.google.gson.m json, String name){
    return getString(json.b(name));
  }

  public static String getString(com.google.gson.k text){
    if(text == null || text.j())
      return "";
    return text.b();
  }

  public static int getInt(com.google.gson.m json, String name){
    return getInt(json.b(name));
  }

  public static int getInt(com.google.gson.k number){
    if(number == null || number.j())
      return 0;
    return number.e();
  }
}
