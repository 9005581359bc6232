/*
 * Sends queued NetTask requests to the analytics server on a background thread. addTask appends to
 * a static queue and starts a thread that executes run(). run() takes tasks from the head, posts
 * each body through postJson to Endpoints.baseUrl plus the task's api path, retries one failed
 * post, and hands the reply to notifyCallback. The thread ends when the queue empties, and a later
 * addTask starts another.
 */
package com.cynorio.analy.network;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

import com.cynorio.analy.util.Logger;

public class UploadWorker implements Runnable {
	private static int requestCount;// 每次请求自增，超过100后不再发送请求
	private boolean running = false;
	private static Vector<NetTask> queue;
	private static Thread worker;
	private Context context = null;

	/**
	 * queue, worker and requestCount are static, so a new instance drops tasks queued by an
	 * earlier one and restarts the count at 0.
	 */
	public UploadWorker(Context context) {
		if (queue == null) {
			queue = new Vector<NetTask>(5);
		} else {
			queue.clear();
		}
		this.context = context;
		running = false;
		requestCount = 0;
		Logger.log('n', "new network~~~");
	}

	/** Queues the task and starts the worker thread when none is running. */
	public synchronized void addTask(NetTask task) {
		queue.add(task);
		if (!running || worker == null) {
			running = true;
			worker = new Thread(this);
			worker.start();
		}
	}

	@Override
	public void run() {
		String ret = null;
		int i = 0;
		// Ends when the queue is empty, when another thread has replaced this one as worker, or
		// once the request limit is passed. A task leaves the queue only after it finishes.
		while (running && worker == Thread.currentThread() && queue != null
				&& queue.size() > 0 && underRequestLimit()) {
			NetTask task = queue.get(0);
			try {
				if (task != null) {
					if (task.retryable) {
						// At most two posts per task. The first sets i to 1 and, on null, sleeps
						// 300 ms and loops unless there is no network; the second sets i to 2, and
						// the i > 1 check breaks. Each break resets i to 0 for the next task.
						do {
							long begin = System.currentTimeMillis();
							requestCount++;
							ret = postJson(Endpoints.baseUrl
									+ Endpoints.apiPaths[task.getApiIndex()],
									task.getParams());
							long usetime = System.currentTimeMillis() - begin;
							Logger.log('i', Endpoints.apiPaths[task.getApiIndex()]
									+ "联网耗时:" + (usetime));
							i++;
							if (ret == null && i <= 1 && task.retryable) {
								// 无网络时不再重试
								if (Logger.getNetworkType(context) == Logger.NETWORK_NONE) {
									i = 0;
									break;
								}
								Thread.sleep(300L);
							}

							if (i > 1 || ret != null || !task.retryable) {
								i = 0;
								break;
							}
						} while (true);
					}
				}
			} catch (Exception e) {
				if (Logger.debug) {
					e.printStackTrace();
				}
				Logger.log('i', "network Exception" + e.getMessage());
			} finally {
				// The callback runs even when both posts failed, receiving an item with no
				// payload. It is skipped for tasks made non-retryable or after running was
				// cleared.
				if (task.getCallback() != null && running && task.retryable) {
					if (ret == null) {
						Logger.log('n', "二次重连失败!!!");
					}
					notifyCallback(ret, task.getApiIndex(),
							task.getCallback());
					ret = null;
				}
				if (queue != null && queue.contains(task)) {
					queue.remove(task);
				}
				task.reset();
				// Holds the same lock as addTask, so a task added concurrently is either seen in
				// the queue here or arrives after running is cleared and starts a fresh thread.
				synchronized (this) {
					if (queue == null || queue.size() == 0) {
						running = false;
						if (worker == Thread.currentThread()) {
							worker.interrupt();
							worker = null;
						}
					}
				}
			}
		}

	}

	/**
	 * Reads the whole stream in 8 KB chunks and decodes it as UTF-8; returns null if reading
	 * throws.
	 */
	private String readStream(InputStream is) {
		String response = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] data = new byte[8192];
		int count = -1;
		try {
			while ((count = is.read(data)) != -1) {
				baos.write(data, 0, count);
			}
			baos.flush();
			response = baos.toString("UTF-8");
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (java.lang.Throwable e) {

		}

		return response;
	}

	/**
	 * Returns the reply body only for a 200 status. Any failure returns null, which run() treats
	 * as a failed attempt.
	 */
	private String postJson(String url, JSONObject req) {
		HttpPost post = null;
		DefaultHttpClient client = null;
		InputStream input = null;
		InputStream _input = null;
		String response = null;
		try {
			post = new HttpPost(url);
			StringEntity se = new StringEntity(req.toString(), HTTP.UTF_8);
			se.setContentType("application/json");
			se.setContentEncoding(HTTP.UTF_8);
			post.setEntity(se);
			post.addHeader("Accept-Encoding", "gzip");
			String host = android.net.Proxy.getDefaultHost();
			int port = android.net.Proxy.getDefaultPort();
			// Connects directly on Wi-Fi or when no system proxy is set (null host or port -1);
			// otherwise it goes through that proxy. Both paths use 15-second connect and read
			// timeouts.
			if (Logger.isWifi(context) || host == null || port == -1) {
				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
				HttpConnectionParams.setSoTimeout(httpParams, 15000);
				HttpConnectionParams.setSocketBufferSize(httpParams, 15000);
				client = new DefaultHttpClient(httpParams);
				Logger.log('n', "直连~~~" + "hots:" + host + "port:" + port);
			} else {
				client = new DefaultHttpClient();
				// 代理
				HttpHost proxy = new HttpHost(host, port);
				client.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);
				client.getParams().setParameter("http.connection.timeout",
						15000);
				client.getParams().setParameter("http.socket.timeout", 15000);
				Logger.log('n', "代理连接~~~" + "host：" + host + "port:" + port);
				client.getParams().setParameter("http.useragent", "XgNine");
			}

			HttpResponse ret = client.execute(post);
			if (ret.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Logger.log('n',
						"Connect Fail!!!ret:"
								+ ret.getStatusLine().getStatusCode());
			} else {
				input = ret.getEntity().getContent();
				Header contentEncoding = ret.getFirstHeader("Content-Encoding");
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					_input = new GZIPInputStream(new BufferedInputStream(input));
					response = readStream(_input);
				} else {
					response = readStream(input);
				}
			}
			post.abort();
		} catch (IOException e) {
			if (Logger.debug) {
				e.printStackTrace();
			}
			Logger.log('i', "network IOException" + e.getMessage());
		} catch (Throwable e) {
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (_input != null) {
					_input.close();
				}
			} catch (IOException e) {
				if (Logger.debug) {
					e.printStackTrace();
				}
			}
			client.getConnectionManager().shutdown();
		}

		return response;
	}

	/**
	 * Only api index 1, the userStatistics path, is parsed; callbacks for any other index are
	 * never called.
	 */
	private void notifyCallback(String response, int apiIndex,
			ResultCallback callback) {
		if (apiIndex == 1) {
			callback.onResult(JsonBuilder.parseUserResponse(response));
		}

	}

	/**
	 * Checked before each task, so with up to two posts per task the count can reach 102 before
	 * the loop stops.
	 */
	private boolean underRequestLimit() {
		return requestCount <= 100;
	}
}
