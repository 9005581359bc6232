/*
 * Routes a result to an ApiCallback using a protocol version, an inclusive from/to range, a tag,
 * an extra value and a packet size; tryDispatch also returns a boolean.
 */
package network;

/**
 * 请求结果分发器
 */
public interface ResultDispatcher {
    boolean tryDispatch(String result, int protoVer, ApiCallback callback, int fromInclusive, int toInclusive, int tag, Object extra, int packetSize);
    void dispatch(int protoVer, ApiCallback callback, int fromInclusive, int toInclusive, int tag, Object extra, int packetSize);
}
