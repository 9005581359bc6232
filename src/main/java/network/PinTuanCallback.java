/*
 * Receives the raw response string for each PinTuan request kind, or Resp_NetError on failure.
 */
package network;

public interface PinTuanCallback {
    void Resp_GetPinTuanList(String respose);

    void Resp_GetPinTuanDetail(String respose);

    void Resp_GetTuanPopInfo(String respose);

    void Resp_GroupLoginDone(String respose);

    void Resp_NetError();
}
