/*
 * Sends a form-encoded POST and returns the response body as a string, or null on any failure.
 * postData builds the request, picks a direct or proxied DefaultHttpClient, runs it, wraps a gzip
 * or deflate body in a decompressing stream and hands it to readStream, which gathers the bytes
 * and decodes them as UTF-8. Each call creates and shuts down its own client, so calls share no
 * connection state.
 */
package network;

import android.net.Proxy;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import login.LoginInterface;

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

public class HttpPostClient implements LoginInterface
{	
    /**
     * Reads the stream to its end in 8192-byte chunks into memory and decodes the whole buffer
     * once as UTF-8, so a multi-byte character split across two reads still decodes correctly. An
     * IOException or any other Throwable yields null. It does not close the stream; postData does
     * that in its finally block.
     */
    public String readStream(InputStream inputStream) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len = -1;
        String result = null;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bo.write(buffer, 0, len);
            }
            bo.flush();
            result = bo.toString("UTF-8");
            bo.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
		}
        return result;
    }

    /**
     * Returns null when the status is not 200 or when building, sending or reading throws. A null
     * body also ends as null, because body.toString() then throws inside the try.
     */
    public String postData(String postUrl,String body){
        HttpPost post;
        String postResult = null;
        InputStream inputStream = null;
        DefaultHttpClient client = null;
        try {
            CommonUtils.log('i',"XG--->HttpGet,postData,postUrl="+postUrl+",postData="+body);
            post = new HttpPost(postUrl);
            
            StringEntity se = new StringEntity(body.toString(), "UTF-8");
            // The body is sent exactly as given, so the caller must already have URL-encoded the
            // form fields; the entity only labels them.
            se.setContentType("application/x-www-form-urlencoded");
            se.setContentEncoding("UTF-8");
            System.out.println("XG--->HttpGet,se="+se.toString());
            post.setEntity(se);
                        
            post.addHeader("Accept-Encoding", "gzip,deflate");

            String proxyHost=Proxy.getDefaultHost();
            int port=Proxy.getDefaultPort();
            
            // A direct connection is used on Wi-Fi or when no system proxy is set (a null host or
            // port -1); otherwise the request goes through the default proxy. Both paths use 15000
            // ms connect and read timeouts.
            if(CommonUtils.isWifi(AppNetworkManager.appContext) || proxyHost==null || port==-1){
                HttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, 15*1000);// 连接超时
                HttpConnectionParams.setSoTimeout(httpParameters, 15*1000);// 请求超时
                HttpConnectionParams.setSocketBufferSize(httpParameters, 15*1000);

                //设置HttpParams的超时属性
                client = new DefaultHttpClient(httpParameters);
                CommonUtils.log('n',"直连~~~hots:"+proxyHost+"port:"+port);
            }else{
                client = new DefaultHttpClient();
                HttpHost host = new HttpHost(proxyHost,port);

                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, host);
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15*1000);
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15*1000);

                CommonUtils.log('n',"代理连接~~~host："+proxyHost+"port:"+port);
                client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "XgNine");
            }

                
            
            HttpResponse res = client.execute(post);
            int retcode = res.getStatusLine().getStatusCode();
            // Only status 200 is read; any other code, including other 2xx codes, leaves the
            // result null.
            if (retcode == HttpStatus.SC_OK) {
                inputStream = res.getEntity().getContent();
                
                Header header = res.getFirstHeader("Content-Encoding");
                
                // A gzip or deflate Content-Encoding is unpacked. Anything else is read as plain text.
                if (header != null && header.getValue().equalsIgnoreCase("gzip")){
                    inputStream = new GZIPInputStream(new BufferedInputStream(inputStream));
                    postResult = readStream(inputStream);
                }else if (header != null && header.getValue().equalsIgnoreCase("deflate")){
                    inputStream = new InflaterInputStream(new BufferedInputStream(inputStream));
                    postResult = readStream(inputStream);
                }else{
                    postResult = readStream(inputStream);
                }
                
            } else {
                CommonUtils.log('n',"Connect Fail!!!ret:"+retcode);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This also closes a decompressing wrapper, because inputStream was reassigned to it,
            // and closing a GZIPInputStream or InflaterInputStream closes the stream it wraps.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (client != null) {
                // Shutting down this call's connection manager releases its sockets; the client
                // cannot be used again afterwards.
                client.getConnectionManager().shutdown();
            }
        }
	
	CommonUtils.log('i',"XG--->HttpGet,postResult= "+ postResult);
        return postResult;
    }
}
