package service;

/**
 * Values XgService shares with the ones that start it.
 */
public class ServiceConstants {

    /**
     * The intent_code extra of the local push alarm: XgService then shows the local push.
     */
    public static final int INTENT_CODE = 1001;
}
