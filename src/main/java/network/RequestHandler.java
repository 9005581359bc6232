/*
 * Takes an action number and URL and reports to a PinTuanCallback; offer also returns a boolean.
 */
package network;

/**
 * 请求处理器
 */
public interface RequestHandler {
    void process(int actionType, String url, PinTuanCallback callback);
    boolean offer(int actionType, String url, PinTuanCallback callback);
}
