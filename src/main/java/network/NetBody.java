/*
 * Holds one request for ProtocolRunable: a type, the target URL, the form body and the callback to
 * notify.
 */
package network;

public class NetBody {

    private int type;
    private String data;
    private String url;
    private PinTuanCallback callback = null;
    
    /**
     * When false, ProtocolRunable skips the request or the callback.
     */
    public boolean active;
    
    public String getUrl() {
    	return url;
    }
    
    public String getData() {
    	return data;
    }
    
    public int getType() {
    	return type;
    }
    
    public PinTuanCallback getCallback(){
    	return callback;
    }

    public NetBody(int type, String url, String data, PinTuanCallback callback) {
        this.type = type;
        this.url = url;
        this.data = data;
        this.callback = callback;
        
        active = true;
    }
}
