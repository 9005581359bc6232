package common;

public class CommonUtils {
}
