/*
 * Holds one queued JSON request and exposes it through getters: its type, payload, callback,
 * priority, retry limits, an optional tag and an active flag.
 */
package network;

import org.json.JSONObject;

public class JsonNetBody {

    private int type;
    private JSONObject json;
    /** Request mode: 0 JSON POST (the default), 1 file upload of filePath, 2 GET of url. */
    private int result;
    private String filePath;
    private String url;
    private ApiCallback callback;
    private int priority;
    private int retryDelay;
    private int attempts;
    private long timestamp;
    private int maxRetries;
    private Object tag;
    private int progress = 0;
    /**
     * Public so other code can change it directly; both constructors start it at true.
     */
    public boolean active;


    public int getAttempts() {return attempts;}

    public int getType() {
        return type;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getResult() {
        return result;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Drops the payload and the file path. Type, url, mode, callback and the retry settings stay.
     */
    public void clear(){
        json = null;
        filePath = null;
    }
    
    public ApiCallback getCallback(){
    	return callback;
    }
    
    public int getMaxRetries(){
    	return maxRetries;
    }
    
    public int getPriority(){
    	return priority; 
    }
    
    public int getRetryDelay(){
    	return retryDelay;
    }
    
    public int getProgress(){
    	return progress;
    }
    
    public Object getTag(){
    	return tag;
    }

    /**
     * Leaves url, filePath and attempts unset, so result keeps its default of 0 and getUrl and
     * getFilePath return null.
     */
    public JsonNetBody(int type, JSONObject json, ApiCallback callback,int priority,int maxRetries,int retryDelay, Object tag) {
        this.type = type;
        this.json = json;
        this.callback = callback;
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.tag = tag;
        this.priority = priority;
        
        active = true;
    }

    /**
     * Builds a request with no retries, no retry delay, priority 0 and a null tag; result stays 0,
     * as with the other constructor.
     */
    public JsonNetBody(int type, JSONObject json, ApiCallback callback) {
        this.type = type;
        this.json = json;
        this.callback = callback;
        maxRetries = 0;
        retryDelay = 0;
        timestamp = 0;
        priority = 0;
        
        active = true;
    }
}
