package common;

import java.nio.charset.Charset;

public class Utf8Constants {
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
