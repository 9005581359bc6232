package common;

public class TextFormatter {

    public static String format(String text) {
        return CommonUtils2.decodeUrl(text);
    }
}
