/*
 * Sends one API request per instance on a worker thread and hands the response text to a
 * ResultDispatcher. The constructor records the message in a static queue shared by all instances.
 * CheckMsg looks in that queue so a caller can skip a request identical to one still pending, and
 * run removes the message when it finishes. run builds the endpoint URL from the message type and
 * picks a JSON POST, a multipart file upload or a plain GET by the message's result code. It
 * retries a failed attempt once, then dispatches the body or a failure; each HTTP helper returns
 * the body as a string, or null on failure.
 */
package network;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import common.CommonUtils;
import manage.AppNetworkManager;

public class Network implements Serializable, Runnable {
	private static final long serialVersionUID = 1L;

	/**
	 * Messages constructed and not yet finished, shared by every instance. The constructor or
	 * CheckMsg creates it on first use with capacity 5, and each message is removed in run's
	 * finally block.
	 */
	private static Vector<JsonNetBody> MsgQueue;
	
	/**
	 * Guards the single pass through run; it is cleared for an inactive message or after the first
	 * pass, so run never makes a second pass.
	 */
	private boolean Running = true;
	private ResultDispatcher NotifyCallback = null;
	private JsonNetBody Msg = null;

	/**
	 * Queues the message at construction, so CheckMsg sees it as pending from now until run's
	 * finally block removes it.
	 */
	public Network(ResultDispatcher dispatcher, JsonNetBody msg) {
		if (null == MsgQueue)
			MsgQueue = new Vector<JsonNetBody>(5);
		MsgQueue.add(msg);
		NotifyCallback = dispatcher;
		Msg = msg;
		Running = true;
		
		CommonUtils.log('n', "new network~~~");
	}
	
	public static Vector<JsonNetBody> GetMsgQueue(){
		return MsgQueue;
	}
	
	/**
	 * Returns false when a queued message has the same type, the same priority and the same JSON
	 * text, so the caller can drop the duplicate; the scan runs from newest to oldest. A msg with
	 * null JSON compares against null, which String.equals never matches.
	 */
	public static boolean CheckMsg(JsonNetBody msg){
		if (null == MsgQueue)
			MsgQueue = new Vector<JsonNetBody>(5);

		if (MsgQueue.size() > 0) {
			JsonNetBody e;
			for (int i = MsgQueue.size() - 1; i >= 0; --i) {
				e = MsgQueue.get(i);
				if (e.getType() == msg.getType() && e.getPriority() == msg.getPriority()){
					if (e.getJson().toString().equals(msg.getJson() == null ? null : msg.getJson().toString())){
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	public static void disableConnectionReuseIfNecessary() {
		// Turn off HTTP keep-alive below API level 8.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}
	
	/**
	 * Posts the JSON as a UTF-8 application/json body and returns the decoded response text, or
	 * null on a non-200 status or any exception, which is logged rather than thrown.
	 */
	private String JasonPostConnect(String strApiAddress, JSONObject json){
		String retString = null;
		
		HttpPost httpRequest = null;
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = null;
		InputStream is = null;
		GZIPInputStream gzis = null;
		
		try {
			httpRequest = new HttpPost(strApiAddress);
            StringEntity se = new StringEntity(json.toString(), "UTF-8");
    		se.setContentType("application/json");
    		se.setContentEncoding("UTF-8");
            httpRequest.setEntity(se);
            // Asking for gzip lets the server compress; the Content-Encoding header checked below
            // decides whether the body is unwrapped.
            httpRequest.addHeader("Accept-Encoding", "gzip");

			String proxyHost = android.net.Proxy.getDefaultHost();
			int proxyPort = android.net.Proxy.getDefaultPort();
			
			// Goes direct when CommonUtils.isNetworkConnected reports true or no system proxy is
			// set (null host or port -1); otherwise routes through the system proxy with the same
			// 15-second timeouts and a custom user agent.
			if (CommonUtils.isNetworkConnected(AppNetworkManager.appContext) || proxyHost==null || proxyPort==-1){
				BasicHttpParams params = new BasicHttpParams();
		    	HttpConnectionParams.setConnectionTimeout(params, 15000);
		    	HttpConnectionParams.setSoTimeout(params, 15000);
		    	// setSocketBufferSize takes bytes, so this is a 15000-byte buffer, not a third
		    	// timeout.
		    	HttpConnectionParams.setSocketBufferSize(params, 15000);
		    	httpClient = new DefaultHttpClient(params);
				CommonUtils.log('n', "直连~~~hots:" + proxyHost + "port:" + proxyPort);
			} else {
				httpClient = new DefaultHttpClient();  
				HttpHost httphost=new HttpHost(proxyHost,proxyPort);  
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,httphost);  
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,15000);  
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,15000); 
				CommonUtils.log('n', "代理连接~~~host："+proxyHost+"port:" + proxyPort);
				httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "XgNine");
			}

			httpResponse = httpClient.execute(httpRequest);
			// Only a 200 response yields a body; any other status is logged and the method returns
			// null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				is = httpResponse.getEntity().getContent();
				
				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");	
			    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {  
			    	gzis = new GZIPInputStream(new BufferedInputStream(is));
			    	retString = Stream2String(gzis);
			    } else {
			    	retString = Stream2String(is);
			    }
			}
			else{
				CommonUtils.log('n', "Connect Fail!!!ret:" + httpResponse.getStatusLine().getStatusCode());
			}
		} catch (IOException e) {
			CommonUtils.log('i', "network IOException" + e.getMessage());
		} catch (Exception e) {
			CommonUtils.log('i', "network Exception" + e.getMessage());
		} finally {
			if (null != httpRequest){
				// abort releases the connection even when the entity was not fully read, before
				// the connection manager is shut down below.
				httpRequest.abort();
				httpRequest = null;
			}
			if (null != httpResponse){
				httpResponse = null;
			}
			try {
				if (null != is){
					is.close();
					is = null;
				}
				if (null != gzis){
					gzis.close();
					gzis = null;
				}
			} catch (IOException e) {
			}
			if (null != httpClient){
				// Each call builds its own client, so shutting down its connection manager here
				// closes the sockets it opened.
				httpClient.getConnectionManager().shutdown();
				httpClient = null;
			}
		}
		
		return retString;
	}	
	
	/**
	 * Issues a GET with the same proxy choice and gzip handling as JasonPostConnect, but only
	 * IOException is caught here, so any other exception reaches run, which reports a failure.
	 */
	private String StringGetConnect(String strApiAddress){
		String retString = null;
		
		HttpGet httpRequest = null;
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = null;
		InputStream tis = null;
		InputStream is = null;
		
		try {
			httpRequest = new HttpGet(strApiAddress);
			httpRequest.addHeader("Accept-Encoding", "gzip");

			String proxyHost = android.net.Proxy.getDefaultHost();
			int proxyPort = android.net.Proxy.getDefaultPort();
			
			if (CommonUtils.isNetworkConnected(AppNetworkManager.appContext) || proxyHost==null || proxyPort==-1){
				BasicHttpParams params = new BasicHttpParams();
		    	HttpConnectionParams.setConnectionTimeout(params, 15000);
		    	HttpConnectionParams.setSoTimeout(params, 15000);
		    	HttpConnectionParams.setSocketBufferSize(params, 15000);
		    	httpClient = new DefaultHttpClient(params);
				CommonUtils.log('n', "直连~~~hots:" + proxyHost + "port:" + proxyPort);
			} else {
				httpClient = new DefaultHttpClient();  
				HttpHost httphost=new HttpHost(proxyHost,proxyPort);  
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,httphost);  
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,15000);  
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,15000); 
				CommonUtils.log('n', "代理连接~~~host："+proxyHost+"port:" + proxyPort);
				httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "XgNine");
			}

			httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				tis = httpResponse.getEntity().getContent();
				
				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");	
			    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {  
			    	is = new GZIPInputStream(new BufferedInputStream(tis));
			    } else {
			    	is = tis;
			    }

			    retString = Stream2String(is);
			}
			else{
				CommonUtils.log('n', "Connect Fail!!!ret:" + httpResponse.getStatusLine().getStatusCode());
			}
			// abort is reached only when nothing throws before it.
			httpRequest.abort();
			httpRequest = null;
		} catch (IOException e) {
			CommonUtils.log('i', "network IOException" + e.getMessage());
		} finally {
			if (null != httpResponse){
				httpResponse = null;
			}
			try {
				if (null != tis){
					tis.close();
					tis = null;
				}
				if (null != is){
					is.close();
					is = null;
				}
			} catch (IOException e) {
			}
			if (null != httpClient){
				httpClient.getConnectionManager().shutdown();
				httpClient = null;
			}
		}
		
		return retString;
	}	
	
	/**
	 * Reads the stream to its end in 8 KB chunks and decodes the whole buffer as UTF-8 at once, so
	 * a multibyte character split across chunks still decodes. It leaves closing the stream to the
	 * caller and returns null if reading fails.
	 */
	private String Stream2String(InputStream is){
		String result = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	    byte[] buffer = new byte[8192];
    	    int len;
    	    while((len = is.read(buffer)) != -1){
    	        baos.write(buffer, 0, len);
    	    }
    	    baos.flush();
    	    result = baos.toString("UTF-8");  
    	    baos.close(); 
    	    baos = null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	
	//http联接 上传图片
    private String HttpPostFromConnect(String uploadUrl, String filepath){
        HttpURLConnection con = null;
        InputStream is = null;
        FileInputStream fis = null;
        DataOutputStream dos  = null;
        String result = null;
        
        // Each part starts with two dashes plus this boundary, and the body ends with the boundary
        // followed by two more dashes; the same boundary goes into the Content-Type header.
        String BOUNDARY = "****************fD4fH3gL0hK7aI6";
        String PREFIX = "--", LINE_END = "\r\n"; 
    	String CONTENT_TYPE = "multipart/form-data"; 
        try {
        	URL uploadurl = new URL(uploadUrl);
            con = (HttpURLConnection) uploadurl.openConnection();
            con.setDoInput(true);  
            con.setDoOutput(true);  
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");  
            con.setRequestProperty("Charset", "UTF-8");  
            con.setRequestProperty("Content-Type",CONTENT_TYPE + ";boundary=" + BOUNDARY);  

            dos = new DataOutputStream(con.getOutputStream());
            dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
            // The part is named image and its filename is the text after the last slash, e.g.
            // /sdcard/a/pic.jpg gives pic.jpg. With no slash, lastIndexOf gives -1, so the whole
            // path is used.
            dos.writeBytes("Content-Disposition: form-data; " + "name=\"image\"; filename=\"" + filepath.substring(filepath.lastIndexOf("/") + 1) + "\"" + LINE_END);
            // The blank line ends the part headers; the raw file bytes follow with no Content-Type
            // line of their own.
            dos.writeBytes(LINE_END);
            fis = new FileInputStream(filepath);
    	    byte[] buffer = new byte[8192];
    	    int len;
    	    while((len = fis.read(buffer)) != -1){
    	    	dos.write(buffer, 0, len);
    	    }
            fis.close();
            dos.writeBytes(LINE_END);  
            dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
            dos.flush();

            is = con.getInputStream();    
            InputStreamReader isReader = new InputStreamReader(is,"utf-8");
            BufferedReader bufReader = new BufferedReader(isReader);
            String line = null;
            // Only the first line of the response is kept, so a multi-line reply is cut to that
            // line; any exception leaves result null.
            line = bufReader.readLine();
            result = line;
            dos.close();
            is.close();
            con.disconnect();
        } catch (Exception e) {
        } finally {
            try {
                if (null != fis) fis.close();
                if (null != dos) dos.close();
                if (null != is) is.close();
            } catch (IOException e) {
            }
            if (null != con) con.disconnect();
        }

        return result;
    }

	@Override
	public void run() {

		// Works on a local copy because the finally block sets Msg to null.
		JsonNetBody msg = Msg;
		
		// An inactive message is dropped from the queue, and with Running false the loop never
		// runs, so no callback fires.
		if ( !msg.active) {
			Running = false;
			if (null != MsgQueue) MsgQueue.remove(msg);
		}

		boolean retry = false;
		int reLinkNum = 0;
		while (Running) {
			try {
				if (null != Msg) {
					while (true) {
						String URL;
						int idx = msg.getType();
		            	StringBuilder sURL =  new StringBuilder(150);
						// The endpoint path comes from ApiUrls.paths indexed by message type,
						// followed by the shared query string when ApiUrls.getQuery returns one.
						sURL.append("http://app.example/9k9by/index.php?/");
						sURL.append(ApiUrls.paths[idx]);
						String query = ApiUrls.getQuery();
						if (!CommonUtils.isEmpty(query))  sURL.append(query);
						URL = sURL.toString();
						
						String json;
						// The result code picks the transport: 0 posts JSON to the built URL, 1
						// uploads the file at getFilePath, and 2 fetches msg.getUrl, ignoring the
						// built URL. Any other value gives null, which is handled as a failed
						// attempt.
						if (msg.getResult() == 0){
							json = JasonPostConnect(URL, msg.getJson());
						} else if (1 == msg.getResult()){
							json = HttpPostFromConnect(URL, msg.getFilePath());
						} else if (2 == msg.getResult()){
							json = StringGetConnect(msg.getUrl());
						} else {
							json = null;
						}

						if (null != json) {
							CommonUtils.log('i', "转码后内容长:" + json.length()
									/ 1000.f + "k");
						}
						
						// The first null response sets reLinkNum to 1 and arms a retry after a 100
						// ms pause; a second null makes it 2, so no further retry is armed.
						if (json == null && ++reLinkNum <= 1 && msg.active) {
							retry = true;
							CommonUtils.networkType = CommonUtils.getNetworkType(AppNetworkManager.appContext);
							// Without a network, report the failure instead of retrying
							if (CommonUtils.networkType == 0){
								retry = false;
							} else {
								Thread.sleep(100);
							}
						}

						// Trace: attempt one fails, reLinkNum is 1 and retry is true, so the loop
						// repeats; attempt two fails, reLinkNum is 2, this test fails and the
						// failure is dispatched. No retry happens during
						// AppNetworkManager.firstRun, when no network type is found, or for an
						// inactive message.
						if (retry && reLinkNum <= 1 && null == json && !AppNetworkManager.firstRun) {
							continue;
						}

						// The counters reset before dispatch; a callback fires only if the message
						// is still active and carries a callback.
						retry = false;
						reLinkNum = 0;
						if (NotifyCallback != null && msg.active) {
							if (msg.getCallback() != null) {
								if (null != json) {
									// tryDispatch passes the body along with the message's type,
									// callback and settings; dispatch below reports the same
									// message without a body to signal failure.
									NotifyCallback.tryDispatch(json, msg.getType(), msg.getCallback(), msg.getPriority(),
											msg.getRetryDelay(), msg.getProgress(), msg.getTag(), msg.getAttempts());
									json = null;
								} else {
									CommonUtils.log('n', "二次重连失败!!!");
									
									NotifyCallback.dispatch(msg.getType(), 
											msg.getCallback(), msg.getPriority(), msg.getRetryDelay(), msg.getProgress(), msg.getTag(),
											msg.getAttempts());
								}
							}
						}
						break;
					}
				}
			} catch (Exception e) {
				CommonUtils.log('i', "network Exception" + e.getMessage());
				// This also catches an interrupted Thread.sleep. Unlike the normal path, an
				// exception during AppNetworkManager.firstRun reports nothing.
				if (NotifyCallback != null && !AppNetworkManager.firstRun && msg.active) {
					if (msg.getCallback() != null) {
						NotifyCallback.dispatch(msg.getType(), 
							msg.getCallback(), msg.getPriority(), msg.getRetryDelay(), msg.getProgress(), msg.getTag(),
							msg.getAttempts());
					}
				}
				break;
			} finally {
				// The continue above stays inside the try, so this cleanup runs once, after the
				// final attempt. The message leaves the shared queue, so CheckMsg no longer treats
				// it as pending, and it is then cleared.
				Running = false;
				if (null != MsgQueue && MsgQueue.contains(msg)) {
					MsgQueue.remove(msg);
				}
				msg.clear();
				Msg = null;
			}
			break;
		}
	}
}
