/*
 * Sends one form POST as a Runnable and reports the response to a RequestHandler. The constructor
 * records the NetBody in a static Vector shared by all instances. CheckCommonMsg consults that
 * queue to reject a request whose type, URL and body match one already there, and run removes the
 * body again when it finishes. run appends CommonUtils.getExtraParams() to the URL, posts through
 * postData, may retry once after a failure, and passes empty results to process and the rest to
 * offer.
 */
package network;

import android.net.Proxy;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import common.CommonUtils;
import manage.AppNetworkManager;

public class ProtocolRunable implements Serializable,Runnable{
	private boolean Running;
	private RequestHandler commonCallback = null;
	private NetBody netBody = null;
	private static Vector<NetBody> MsgCommonQueue;
	public static Vector<NetBody> getCommonMsgQueue() {
		return MsgCommonQueue;
	}
	
	/**
	 * Returns true when no queued body has the same URL, data and type. Call it before the
	 * constructor: the constructor adds msg to the queue, and this check would then find msg
	 * itself and return false.
	 */
	public static boolean CheckCommonMsg(NetBody msg) {
		if (MsgCommonQueue == null) {
			MsgCommonQueue = new Vector<NetBody>(5);
		}
		
		if(MsgCommonQueue.size()>0){
			for (int i=MsgCommonQueue.size()-1;i>=0;i--) {
				NetBody queued = MsgCommonQueue.get(i);
				if (queued.getUrl().equals(msg.getUrl())
					&& queued.getData().equals(msg.getData())
					&& queued.getType() == msg.getType()
					) {
					CommonUtils.log('i',"XG--->ProtocolRunable.CheckCommonMsg.instance is exist");
					return false;
				}
			}
		}
		return true;
	}
	
    /**
     * Adding msg here is what lets CheckCommonMsg see the request as in flight. run removes it in
     * its finally block, or earlier when the body is inactive or its URL or data is empty.
     */
    public ProtocolRunable(NetBody msg, RequestHandler callback) {
        Running = true;
		netBody = msg;
        commonCallback = callback;
        if (MsgCommonQueue == null) {
			MsgCommonQueue = new Vector<NetBody>(5);
		}
		MsgCommonQueue.add(msg);
    }

    /**
     * Decodes the collected bytes as UTF-8 only after the last read. Returns null if reading
     * throws, and leaves closing the stream to the caller.
     */
    private String Stream2String(InputStream inputStream)
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[8192];
        int len = -1;
        String postResult = null;
        try {
            while ( (len = inputStream.read(buffer)) != -1 ){
                outputStream.write(buffer, 0, len );
            }
            outputStream.flush();
            postResult = outputStream.toString("UTF-8");
            outputStream.close();
        } catch ( IOException e ) {
            e.printStackTrace();
        } catch (Throwable e) {
		}

        return postResult;
    }

    //HttpClient
    public String postData(String postUrl,String body){
        HttpPost post;
        String postResult = null;
        InputStream inputStream = null;
        DefaultHttpClient client = null;
        try {
            CommonUtils.log('i',"XG--->HttpGet,postData,postUrl="+postUrl+",postData="+body);
            post = new HttpPost(postUrl);

            StringEntity se = new StringEntity(body.toString(), "UTF-8");
            se.setContentType("application/x-www-form-urlencoded");
            se.setContentEncoding("UTF-8");
            System.out.println("XG--->HttpGet,se="+se.toString());
            post.setEntity(se);
            post.addHeader("Accept-Encoding", "gzip,deflate");

            String proxyHost = null;
            int port = -1;
            proxyHost = Proxy.getDefaultHost();
            port = Proxy.getDefaultPort();

            // Setup matches HttpPostClient.postData: a direct connection on Wi-Fi or with no
            // system proxy, otherwise the default proxy with a custom User-Agent, and 15000 ms
            // timeouts either way.
            if(CommonUtils.isWifi(AppNetworkManager.appContext) || proxyHost == null || port == -1)
            {
                HttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, 15 * 1000);// 连接超时
                HttpConnectionParams.setSoTimeout(httpParameters, 15 * 1000);// 请求超时
                HttpConnectionParams.setSocketBufferSize(httpParameters, 15 * 1000);

                //设置HttpParams的超时属性
                client = new DefaultHttpClient(httpParameters);
                CommonUtils.log('n',"直连~~~hots:" + proxyHost + "port:" + port);
            }
            else
            {
                client = new DefaultHttpClient();
                HttpHost host = new HttpHost(proxyHost, port);

                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, host);
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15 * 1000);
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15 * 1000);

                CommonUtils.log('n',"代理连接~~~host：" + proxyHost + "port:" + port);
                client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "XgNine");
            }


            HttpResponse res = client.execute(post);
            int retcode = res.getStatusLine().getStatusCode();
            // A status other than 200, or any exception, leaves postResult null, which run treats
            // as a failed attempt.
            if (retcode == HttpStatus.SC_OK) {
                inputStream = res.getEntity().getContent();


                Header header = res.getFirstHeader("Content-Encoding");

                // gzip or deflate is unpacked, matched without regard to case. Any other encoding
                // is read as plain text.
                if (header != null && header.getValue().equalsIgnoreCase("gzip")){
                    postResult = Stream2String(new GZIPInputStream(new BufferedInputStream(inputStream)));
                }else if (header != null && header.getValue().equalsIgnoreCase("deflate")){
                    postResult = Stream2String(new InflaterInputStream(new BufferedInputStream(inputStream)));
                }else
                {
                    postResult = Stream2String(inputStream);
                }
            } else {
                CommonUtils.log('n',"Connect Fail!!!ret:"+retcode);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }

        CommonUtils.log('i',"XG--->HttpGet,postResult= "+ postResult);
        return postResult;
    }

    @Override
    public void run() {
        CommonUtils.log('i',"XG--->ProtocolRunable,start Run");
        // An inactive body is dropped from the queue and Running is cleared, so the loop below
        // never runs and no callback is made.
        if (!netBody.active) {
            MsgCommonQueue.remove(netBody);
	  		Running = false;
	  	}
        String postResponse = null;
        String postUrl = null;
        String postData = null;
        int commonNetLoop = 0;
        // The outer loop makes at most one pass, because the finally block below clears Running
        // and netBody once the request ends.
        while (Running) {
            if (netBody == null) {
                break;
            }
            postUrl = netBody.getUrl();
            postData = netBody.getData();
			// An empty URL or body is removed from the queue with no request and no callback.
			if(CommonUtils.isEmpty(postUrl) || CommonUtils.isEmpty(postData)){
				MsgCommonQueue.remove(netBody);
				break;
			}
            StringBuffer baseUrl = new StringBuffer(postUrl.length()+100);
            baseUrl.append(postUrl);
            String extraParams = CommonUtils.getExtraParams();
            // The extra parameters are appended as they are, so they must already be formatted to
            // follow the URL.
            if (!CommonUtils.isEmpty(extraParams)) {
                baseUrl.append(extraParams);
            }
            postUrl = baseUrl.toString();
            try {
               // Allows up to two attempts. After a null first response, commonNetLoop becomes 1
               // and the network type is refreshed. If that type is not 0, the thread sleeps 100
               // ms and retries, provided firstRun is false and the body is still active. A second
               // null response makes commonNetLoop 2, which skips the retry and goes on to the
               // callback.
               while (true) {
					postResponse = postData(postUrl, postData);
					if(postResponse!=null){
						CommonUtils.log('i',"转码后内容长:"+postResponse.length()/1000.0f+"k");
					}
					commonNetLoop++;
					if(postResponse == null && commonNetLoop <= 1){
						CommonUtils.networkType = CommonUtils.checkNetworkType(AppNetworkManager.appContext) ;
						if(CommonUtils.networkType != 0){
							Thread.sleep(100);
							// one retry while the network is available
							if (!AppNetworkManager.firstRun && netBody.active) {
								continue;
							}
						}
					}
					commonNetLoop = 0;
					// The callback runs only when a handler, the body's own callback and the
					// active flag are all present. A null or empty response goes to process and a
					// non-empty one to offer, each with the body's type and callback.
					if (commonCallback != null && netBody.getCallback() != null && netBody.active) {
						if(CommonUtils.isEmpty(postResponse)){
							commonCallback.process(netBody.getType(),postResponse,netBody.getCallback());
						}else {
							commonCallback.offer(netBody.getType(),postResponse,netBody.getCallback());
						}
					}
					break;
				}
			} catch (Exception e) {
				// An exception here, such as an interrupted sleep or a failure inside offer, goes
				// to process with whatever response was gathered so far.
				if (commonCallback != null && netBody.getCallback() != null && netBody.active) {
					commonCallback.process(netBody.getType(),postResponse,netBody.getCallback());
				}
				// The continue still passes through finally, which clears Running, so the outer
				// loop ends here too.
				continue;
            }finally{
                Running = false;
      	  		// Removing the body lets CheckCommonMsg accept an identical request again.
      	  		if (MsgCommonQueue != null && MsgCommonQueue.contains(netBody)) {
      	  			MsgCommonQueue.remove(netBody);
				}         
                netBody = null;
                CommonUtils.log('i',"XG--->ProtocolRunable,run finally" );
            }
            commonNetLoop = 0;
        }
    }

}
