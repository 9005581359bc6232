/*
 * Holds app-wide setup and networking in one lazily created singleton. init runs a one-time setup
 * that loads package info, settings, push data and a device id into static fields and builds the
 * shared API query, then starts a background check and notifies the application. Requests go
 * through submitMessage or submitProtocol onto one small shared thread pool, and responses come
 * back through offer or tryDispatch, which choose a parser and callback by protocol number. The
 * instance also keeps two lenient Gson parsers and caches several small values backed by
 * ConfigPrefs. Methods reading appContext need init to have run first.
 */
package manage;

import app.AppDatabase;
import app.AppSettings;
import app.PushStore;
import app.SettingsStore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;

import common.CommonUtils;
import common.ConfigPrefs;
import common.FileCache;

import com.cynorio.analy.util.AnalyticsHelper;
import com.cynorio.analy.network.Endpoints;

import f.RecordInfo;
import f.TypedHolder;

import util.log.Logger;

import share.ApiInitializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javaBean.ConfigInfo;

import network.ApiCallback;
import network.ApiParser;
import network.ApiUrls;
import network.JsonNetBody;
import network.NetBody;
import network.Network;
import network.PinTuanCallback;
import network.ProtocolRunable;
import network.RequestHandler;
import network.ResultDispatcher;

import ui.util.DeviceIdHelper;
import ui.util.UserSession;

public class AppNetworkManager implements ResultDispatcher, RequestHandler {
	public static Context appContext;
	public static AppSettings appConfig;
	public static int screenWidth;
	public static int screenHeight;
	public static RecordInfo reportInfo;
	/**
	 * Set before any setup work, so initApp does its setup at most once per process even if init
	 * is called again.
	 */
	public static boolean initialized;
	public static boolean firstRun;

	public static boolean pendingInit;
	public static boolean retryEnabled = true;
	/**
	 * Shared by submitMessage and submitProtocol and built on first use by whichever runs first.
	 */
	private static ThreadPoolExecutor threadPool;
	private static AppNetworkManager instance;
	private Gson gsonReader;
	private Gson gsonWriter;
	private Thread cacheCheckThread = null;
	private String sessionToken;
	private ConfigInfo configInfo;
	private String geoInfoText = "";
	private String oaid = "";
	/**
	 * Stays -1 until setCacheStatus stores a value.
	 */
	private int cacheStatus = -1;
	private boolean eventLogEnabled = false;
	private ArrayList<String> pendingItems = new ArrayList<String>();
	private String webViewUa;
	private DeviceIdHelper uiCallback;
	private boolean debugEnabled = false;

	/**
	 * Each call builds both Gson objects again on the one shared instance, so the fields are
	 * replaced while older references keep working.
	 */
	public static AppNetworkManager getInstance() {
		if (instance == null) {
			instance = new AppNetworkManager();
		}
		instance.gsonReader = new GsonBuilder()
				.setDateFormat(DateFormat.LONG)
				.registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {
					@Override
					public Integer deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context) throws JsonParseException {
						if (json == null) {
							return 0;
						}
						// Example: 12 gives 12; "-5x" makes getAsInt throw NumberFormatException,
						// the regex finds "5" (the sign is lost) and 5 is returned; "abc" has no
						// digits and gives 0. Any other failure also gives 0 rather than an
						// exception.
						try {
							try {
								return json.getAsInt();
							} catch (NumberFormatException e) {
								// not a plain int, take the first digits of the text
								String text = json.getAsString();
								if (!TextUtils.isEmpty(text)) {
									Pattern p = Pattern
											.compile("(\\d+)");
									Matcher m = p.matcher(text);
									if (m.find()) {
										return Integer.parseInt(m.group(1));
									}
								}
							}
						} catch (Throwable ignored) {
						}
						return 0;
					}
				})
				.registerTypeAdapter(Double.class, new JsonDeserializer<Double>() {
					@Override
					public Double deserialize(JsonElement json,
							Type typeOfT, JsonDeserializationContext context)
							throws JsonParseException {
						if (json == null) {
							return 0.0;
						}
						// A value getAsDouble cannot read, such as "n/a", gives 0.0 rather than an
						// exception.
						try {
							try {
								return json.getAsDouble();
							} catch (Exception e) {
								TextUtils.isEmpty(json.getAsString());
							}
						} catch (Throwable e) {
						}
						return 0.0;
					}
				})
				.registerTypeAdapter(String.class, new JsonDeserializer<String>() {
					@Override
					public String deserialize(JsonElement json,
							Type typeOfT, JsonDeserializationContext context)
							throws JsonParseException {
						// Null gives an empty string rather than null. When the first read throws
						// for an element of type JsonObject, its toString text is used.
						String s = "";
						if (json != null) {
							try {
								try {
									s = json.getAsString();
								} catch (Exception e) {
									if (json instanceof JsonObject) {
										s = json.toString();
									}
								}
							} catch (Throwable ignored) {
							}
						}
						return s;
					}
				}).create();
		// Same three lenient adapters as gsonReader, plus LOWER_CASE_WITH_UNDERSCORES naming, so a
		// Java field userName maps to the JSON key user_name.
		instance.gsonWriter = new GsonBuilder()
				.setDateFormat(DateFormat.LONG)
				.registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {
					@Override
					public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
							throws JsonParseException {
						if (json == null) {
							return 0;
						}
						try {
							try {
								return json.getAsInt();
							} catch (NumberFormatException e) {
								// not a plain int, take the first digits of the text
								String text = json.getAsString();
								if (!TextUtils.isEmpty(text)) {
									Pattern p = Pattern
											.compile("(\\d+)");
									Matcher m = p.matcher(text);
									if (m.find()) {
										return Integer.parseInt(m.group(1));
									}
								}
							}
						} catch (Throwable ignored) {
						}
						return 0;
					}
				})
				.registerTypeAdapter(Double.class, new JsonDeserializer<Double>() {
					@Override
					public Double deserialize(JsonElement json,
							Type typeOfT, JsonDeserializationContext context)
							throws JsonParseException {
						if (json == null) {
							return 0.0;
						}
						try {
							try {
								return json.getAsDouble();
							} catch (Exception e) {
								TextUtils.isEmpty(json.getAsString());
							}
						} catch (Throwable e) {
						}
						return 0.0;
					}
				})
				.registerTypeAdapter(String.class, new JsonDeserializer<String>() {
					@Override
					public String deserialize(JsonElement json,
							Type typeOfT, JsonDeserializationContext context)
							throws JsonParseException {
						String s = "";
						if (json != null) {
							try {
								try {
									s = json.getAsString();
								} catch (Exception e) {
									if (json instanceof JsonObject) {
										s = json.toString();
									}
								}
							} catch (Throwable ignored) {
							}
						}
						return s;
					}
				}).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
		return instance;
	}

	public static void init(Context context) {
		getInstance().initApp(context);
	}

	public static void startInit(Context context) {
		pendingInit = true;
		init(context);
	}

	public static void sendMessage(JsonNetBody m) {
		getInstance().submitMessage(m);
	}

	public static void sendProtocol(NetBody protocol,
			RequestHandler task) {
		getInstance().submitProtocol(protocol, task);
	}

	/**
	 * Fills settings.uid from AnalyticsHelper when empty and saves only a non-empty result, so an
	 * empty one is tried again on the next call. Returns null until initBase has set appContext
	 * and appConfig.
	 */
	public static String getDeviceId() {
		String deviceId = null;
		if (appConfig != null && appContext != null) {
			Context context = appContext;
			AppSettings settings = appConfig;
			if (CommonUtils
					.isEmpty(settings.uid)) {
				settings.uid = AnalyticsHelper
						.getUid(context);
				if (!CommonUtils.isEmpty(settings.uid)) {
					SettingsStore.save(context);
				}
			}
			deviceId = settings.uid;
		}
		return deviceId;
	}

	/**
	 * Reads or writes depending on page. A null page returns the cached text under listId, cityId
	 * and "list_" + parentId (parentId 7 uses "list_7"). A non-null page is stored under that key
	 * and returned unchanged.
	 */
	public static String cacheListPage(String page, int listId, int cityId, int parentId) {
		String outPage = page;
		FileCache cache = new FileCache();
		if (outPage == null) {
			outPage = cache.readCache(listId, cityId, "list_" + parentId);
		} else {
			cache.writeCache(listId, cityId, "list_" + parentId,
					outPage);
		}
		return outPage;
	}

	/**
	 * Order matters: loadPackageInfo fills CommonUtils.versionCode before ApiUrls.buildQuery uses
	 * it, and appContext and appConfig must be set before updateReportInfo and getDeviceId, which
	 * do nothing while either is null.
	 */
	private void initBase(Context context) {
		CommonUtils.log('i', "initBase");
		Endpoints.baseUrl = "https://app.example/9k9by/index.php?/";
		appContext = context;
		CommonUtils.channel = CommonUtils.getMetaData(context,
				"UMENG_CHANNEL");
		loadPackageInfo(context);
		appConfig = SettingsStore.load(context);
		PushStore.load(context);
		updateReportInfo();
		getDeviceId();
		CommonUtils.appCode = "jx9k9";
		ApiUrls.buildQuery(
				CommonUtils.versionCode, screenWidth,
				CommonUtils.channel, CommonUtils.appCode);
	}

	/**
	 * Runs once, guarded by initialized, and needs context to be the NineApplication instance,
	 * since the final step casts it to call onAppInit.
	 */
	private void initApp(Context context) {
		if (!initialized) {
			initialized = true;
			firstRun = false;
			initBase(context);
			ApiInitializer.load(context);
			startCacheCheck();
			AppSettings settings = appConfig;
			// On a first run all seven refresh timestamps are set to the current time minus 660000
			// ms.
			if (settings.isFirstRun) {
				settings.nRefreshTime =
						settings.ntRefreshTime =
								settings.tnRefreshTime =
										settings.jpRefreshTime =
												settings.changxiaoRefreshTime =
														settings.systemRefreshTime =
																settings.feedbackRefreshTime =
																		System.currentTimeMillis()
																				- 660000L;
				CommonUtils.xmlVersion = 0;
			} else {
				if (settings.xmlVersion > 0) {
					CommonUtils.xmlVersion = settings.xmlVersion;
				} else {
					CommonUtils.xmlVersion = 1;
				}
			}
			// Example: first run, stored xmlVersion 0, versionCode 42: 42 > 0, so 42 is stored,
			// cfgVersion reset to 0 and all three stores saved. On the next start with the same
			// build 42 > 42 is false and nothing is saved.
			if (CommonUtils.versionCode > settings.xmlVersion) {
				// app was updated: store the new version and save again
				settings.xmlVersion = CommonUtils.versionCode;
				settings.cfgVersion = 0;
				SettingsStore.save(context);
				ApiInitializer.save(context);
				PushStore.save(context);
			}

			((NineApplication) context).onAppInit();
		}
	}

	/**
	 * On NameNotFoundException the CommonUtils version fields keep their earlier values.
	 */
	private void loadPackageInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(
					context.getPackageName(), 0);
			CommonUtils.versionCode = pi.versionCode;
			CommonUtils.packageName = pi.packageName;
			CommonUtils.versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses one RecordInfo and overwrites its fields on each call. Screen size comes from the
	 * static fields as they are at call time, 0 if never set.
	 */
	public void updateReportInfo() {
		if (appConfig != null && appContext != null) {
			if (reportInfo == null) {
				reportInfo = new RecordInfo();
			}
			reportInfo.packageName = CommonUtils.packageName;
			reportInfo.screenWidth = screenWidth;
			reportInfo.screenHeight = screenHeight;
			reportInfo.systemInfo = CommonUtils.getSystemInfo();
			reportInfo.deviceInfo = CommonUtils.getDeviceInfo(appContext);
			reportInfo.modelName = CommonUtils.getModelName();
		}
	}

	/**
	 * dbVersion is updated on every call, but the thread starts at most once per instance.
	 */
	private void startCacheCheck() {
		AppDatabase.dbVersion = CommonUtils.versionCode;
		if (cacheCheckThread != null) {
			return;
		}
		// Runs off the calling thread: broadcasts the cache-size check action, then on a first run
		// does the first setup unless CommonUtils reports it done.
		cacheCheckThread = new Thread() {
			@Override
			public void run() {
				if (appConfig == null || appContext == null) {
					return;
				}
				AppSettings config = appConfig;
				Context context = appContext;
				if (context != null) {
					Intent intent = new Intent();
					intent.setAction("com.xg.nine.xgservice.check_cache_size");
					context.sendBroadcast(intent);
					if (config != null && config.isFirstRun) {
						if (!CommonUtils
								.isFirstSetupDone(context)) {
							CommonUtils
									.doFirstSetup(context);
						}
					}
				}
			}
		};
		cacheCheckThread.start();
	}

	private void submitMessage(JsonNetBody m) {
		if (threadPool == null) {
			Network
					.disableConnectionReuseIfNecessary();
			// Sizing: 3 core threads, up to 4, a queue of 3. With 3 running and 3 queued a seventh
			// task starts a fourth thread, and an eighth makes the oldest queued task be dropped.
			// Threads above the core count end after 2 s idle.
			threadPool = new ThreadPoolExecutor(3, 4, 2,
					TimeUnit.SECONDS,
					new ArrayBlockingQueue<Runnable>(3),
					new ThreadPoolExecutor.DiscardOldestPolicy());
		}
		// Bodies that Network.CheckMsg rejects are dropped without any callback.
		if (Network.CheckMsg(m)) {
			Network task = new Network(this, m);
			threadPool.execute(task);
		}
	}

	private void submitProtocol(NetBody protocol,
			RequestHandler task) {
		// A request runs only with a non-empty URL, non-empty data and a callback; otherwise
		// nothing is queued and no error is reported.
		if (protocol != null
				&& !CommonUtils.isEmpty(protocol
				.getUrl())
				&& !CommonUtils.isEmpty(protocol
				.getData())
				&& protocol.getCallback() != null) {
			if (threadPool == null) {
				Network
						.disableConnectionReuseIfNecessary();
				threadPool = new ThreadPoolExecutor(3, 4, 2,
						TimeUnit.SECONDS,
						new ArrayBlockingQueue<Runnable>(3),
						new ThreadPoolExecutor.DiscardOldestPolicy());
			}
			if (ProtocolRunable.CheckCommonMsg(protocol)) {
				threadPool.execute(new ProtocolRunable(protocol, task));
			}
		}
	}

	/**
	 * Returns true only for a non-null url, including protocol numbers outside 28 to 31 where no
	 * callback runs.
	 */
	@Override
	public boolean offer(int protoVer, String url, PinTuanCallback callback) {
		switch (protoVer) {
		case 28:
			callback.Resp_GetPinTuanList(url);
			break;
		case 29:
			callback.Resp_GetPinTuanDetail(url);
			break;
		case 30:
			callback.Resp_GroupLoginDone(url);
			break;
		case 31:
			callback.Resp_GetTuanPopInfo(url);
			break;
		}
		return (url != null);
	}

	@Override
	public void process(int protoVer, String result, PinTuanCallback callback) {
		// Passes null as the url, so offer returns false here and Resp_NetError runs after the
		// matching PinTuan callback.
		if (!offer(protoVer, null, callback)) {
			callback.Resp_NetError();
		}
	}

	@Override
	public void dispatch(int protoVer, ApiCallback callback, int fromInclusive,
			int toInclusive, int tag, Object extra, int packetSize) {
		// Passes a null result, so tryDispatch returns true only when a case replaces result,
		// which cases 13 and 16 do when the list has code 100 and cacheListPage finds a cached
		// page.
		if (!tryDispatch(null, protoVer, callback, fromInclusive, toInclusive,
				tag, extra, packetSize)) {
			callback.Resp_NetError();
		}
	}

	/**
	 * Parses result with the ApiParser method for protoVer and passes it to the matching callback;
	 * unlisted numbers do nothing. The return value checks result after any cache swap.
	 */
	@Override
	public boolean tryDispatch(String result, int protoVer,
			ApiCallback callback, int fromInclusive, int toInclusive, int tag,
			Object extra, int packetSize) {
		switch (protoVer) {
		case 1:
			callback.checkUpdate(ApiParser.parseCheckVer(result));
			break;
		case 3:
		case 18:
			// parsed only, no callback
			ApiParser.parseNavigatGoods(result, 0L);
			break;
		case 5:
			callback.loadList(ApiParser.parseStatus(result));
			break;
		case 6:
			callback.loadAdList(ApiParser.parseStatus(result));
			break;
		case 8:
			callback.loadList(ApiParser.parseActiveList(result));
			break;
		case 9:
			callback.loadAdList(ApiParser.parseMenuConfig(result));
			break;
		case 10:
			callback.loadMessageDetail(ApiParser.parseMsqCoupon(result), fromInclusive);
			break;
		case 11:
			callback.loadAdListWithArg(ApiParser.parseStatus(result), extra);
			break;
		case 12:
			callback.loadPushDetail(ApiParser.parsePushDetail(result));
			break;
		case 13: {
			TypedHolder list = ApiParser.parseBrandList(result, 0L);
			callback.loadBrand(list, fromInclusive, toInclusive);
			// cache successful list pages
			if (list != null && list.code == 100) {
				result = cacheListPage(result, fromInclusive,
						toInclusive, tag);
			}
			break;
		}
		case 14:
			callback.loadCategoryGoods(ApiParser.parseGoodsList(result, 0L), fromInclusive);
			break;
		case 15:
			callback.loadGoodsPage(ApiParser.parseHomeGoods(result, 0L), fromInclusive);
			break;
		case 16: {
			TypedHolder list = ApiParser.parseTodayGoods(result, 0L);
			callback.loadGoodsByBrand(list, fromInclusive, toInclusive);
			// Same success rule and cache key as case 13.
			if (list != null && list.code == 100) {
				result = cacheListPage(result, fromInclusive,
						toInclusive, tag);
			}
			break;
		}
		case 17:
			callback.loadAppInfo(ApiParser.parseAppList(result));
			break;
		case 19:
			callback.loadMessages(ApiParser.parseMessageCenter(result));
			break;
		case 20:
			callback.loadAdAlert(ApiParser.parseAdAlert(result));
			break;
		case 21:
			callback.loadList(ApiParser.parseStatus(result));
			break;
		case 22:
			callback.loadFeedbackLabels(ApiParser.parseFeedbackLabels(result));
			break;
		}
		return (result != null);
	}

	public Gson getGsonReader() {
		return gsonReader;
	}

	/**
	 * Returns gsonWriter, the instance using underscore field names.
	 */
	public Gson getJsonParser() {
		return gsonWriter;
	}

	/**
	 * Reloaded from preferences whenever empty, so after storing "" each call reads ConfigPrefs
	 * again.
	 */
	public String getGeoInfoText() {
		if (TextUtils.isEmpty(geoInfoText)) {
			geoInfoText = ConfigPrefs.getString(
					appContext, "GEO_INFO_TEXT", "");
		}
		return geoInfoText;
	}

	public void setGeoInfoText(String text) {
		this.geoInfoText = text;
		ConfigPrefs.setString(appContext,
				"GEO_INFO_TEXT", text);
	}

	/**
	 * Loads from preferences once; text that does not start with "{" leaves configInfo null, so
	 * the next call tries again.
	 */
	public ConfigInfo getConfigInfo() {
		if (configInfo == null) {
			String text = ConfigPrefs.getString(appContext,
					"APP-CONFIG-INFO-JSON", null);
			if (!TextUtils.isEmpty(text) && text.startsWith("{")) {
				configInfo = getGsonReader().fromJson(text,
						ConfigInfo.class);
			}
		}
		return configInfo;
	}

	/**
	 * Null is ignored. The JSON is written with gsonReader, so fields keep their Java names, and
	 * event logging is on only when getLog() is exactly 1.
	 */
	public void setConfigInfo(ConfigInfo info) {
		if (info == null) {
			return;
		}
		this.configInfo = info;
		String text = getGsonReader().toJson(info);
		ConfigPrefs.setString(appContext,
				"APP-CONFIG-INFO-JSON", text);
		setEventLogEnabled(info.getLog() == 1);
		Logger.log("event log:%d", info.getLog());
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String token) {
		this.sessionToken = token;
	}

	/**
	 * Tries configInfo, then the user center invite number, then the stored pref. It reads the
	 * field directly, so getConfigInfo or setConfigInfo must have filled it first.
	 */
	public String getInviteNumber() {
		String text = configInfo.getInviteNumber();
		if (TextUtils.isEmpty(text)) {
			text = UserSession.getInstance()
					.getUserCenterInfo()
					.getResult()
					.getInvite_number();
		}
		if (TextUtils.isEmpty(text)) {
			text = ConfigPrefs.getString(appContext,
					"xg_invite_number", "");
		}
		return text;
	}

	public String getInviteNumber2() {
		return ConfigPrefs.getString(
				appContext, "xg_invite_number2", "");
	}

	public boolean isEventLogEnabled() {
		return eventLogEnabled;
	}

	public void setEventLogEnabled(boolean val) {
		eventLogEnabled = val;
	}

	/**
	 * Below Android 10 (API Q) this always returns "", whatever is stored.
	 */
	public String getOaid() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			return "";
		}
		if (TextUtils.isEmpty(oaid)) {
			oaid = ConfigPrefs.getString(
					appContext, "APP_OAID", "");
		}
		return oaid;
	}

	/**
	 * An empty or null value clears only the in-memory copy, so the next getOaid reloads the
	 * previously stored one.
	 */
	public void setOaid(String val) {
		oaid = val;
		if (!TextUtils.isEmpty(val)) {
			ConfigPrefs.setString(appContext,
					"APP_OAID", val);
		}
	}

	public int getCacheStatus() {
		return cacheStatus;
	}

	public void setCacheStatus(int status) {
		cacheStatus = status;
	}

	public void addPendingItem(String item) {
		pendingItems.add(item);
	}

	public void clearPendingItems() {
		pendingItems.clear();
	}

	public boolean hasPendingItems() {
		return (pendingItems.size() > 0);
	}

	/**
	 * Returns the live list, so changes by the caller affect hasPendingItems.
	 */
	public ArrayList<String> getPendingItems() {
		return pendingItems;
	}

	public String getWebViewUa() {
		if (TextUtils.isEmpty(webViewUa)) {
			webViewUa = ConfigPrefs.getString(appContext,
					"WEBVIEW-UA-STRING", "");
		}
		return webViewUa;
	}

	public void setWebViewUa(String def) {
		if (TextUtils.isEmpty(def)) {
			def = System.getProperty("http.agent");
		}
		// escape characters outside printable ASCII as \\uXXXX
		StringBuffer buffer = new StringBuffer();
		for (int i = 0, n = def.length(); i < n; ++i) {
			char ch = def.charAt(i);
			if (ch > 31 && ch < 127) {
				buffer.append(ch);
			} else {
				buffer.append(String.format("\\u%04x", (int) ch));
			}
		}
		Logger.log("webview ua2:%s", def);
		webViewUa = buffer.toString();
		ConfigPrefs.setString(appContext,
				"WEBVIEW-UA-STRING", webViewUa);
	}

	public DeviceIdHelper getUiCallback() {
		return uiCallback;
	}

	public void setUiCallback(DeviceIdHelper callback) {
		uiCallback = callback;
	}

	public boolean isDebugEnabled() {
		return debugEnabled;
	}

	public void setDebugEnabled(boolean val) {
		debugEnabled = val;
	}

}
