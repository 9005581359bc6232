package common;

public class CommonUtils2 {
}
