package g.a;

public class Logger {

    public static void log(String format, Object... args) {
        util.log.Logger.log(format, args);
    }
}
