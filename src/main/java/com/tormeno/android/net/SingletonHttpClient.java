/*
 * Provides one process-wide Apache HttpClient, created lazily on the first getClient call and
 * reused afterwards. Each getClient call reloads the proxy settings and sets or removes the
 * default proxy on the shared parameters, so a change applies to every user from the next call.
 * Creation fixes HTTP/1.1, UTF-8 content, 30 s connect and 40 s read timeouts, and a user agent
 * from UserPrefs with a fixed fallback.
 */
package com.tormeno.android.net;

import android.text.TextUtils;

import com.tormeno.android.SecurityApp;
import com.tormeno.android.session.UserPrefs;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * SingletonHttpClient实现单实例的HttpClient
 */
public class SingletonHttpClient extends DefaultHttpClient {
	private static SingletonHttpClient instance;

	private SingletonHttpClient() {
	}

	private SingletonHttpClient(ClientConnectionManager conman, HttpParams params) {
		super(conman, params);
	}

	/**
	 * Synchronized so that concurrent first calls create only one client. If loading the proxy
	 * fails, the error is printed and the client keeps its previous proxy setting.
	 */
	public synchronized static HttpClient getClient() {
		if (instance == null) {
			createClient();
		}
		try{
			ProxyConfig proxy = ProxyConfig.load(SecurityApp.getAppContext());
			if(proxy!=null&&proxy.isEnabled()){
				HttpHost httpHost = new HttpHost(proxy.host, proxy.port);
				instance.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
			}else{
				instance.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return instance;
	}

	private static void createClient() {
		HttpParams http_params = new BasicHttpParams();
		
		HttpProtocolParams.setVersion(http_params,
				HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(http_params,
				HTTP.UTF_8);
		HttpConnectionParams
				.setConnectionTimeout(http_params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(http_params, 40 * 1000);
		// A null or empty stored user agent falls back to the fixed string.
		if (!TextUtils.isEmpty(UserPrefs.getUserAgent())) {
			HttpProtocolParams.setUserAgent(http_params, UserPrefs.getUserAgent());
		} else {
			HttpProtocolParams.setUserAgent(http_params, "ezhe_userAgent");
		}
		ConnManagerParams.setMaxConnectionsPerRoute(http_params,
				new ConnPerRouteBean(100));
		ConnManagerParams.setMaxTotalConnections(http_params, 100);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		// The thread-safe manager lets the shared instance serve several threads, with up to 100
		// pooled connections; http on 80 and https on 443 are the only schemes registered.
		ClientConnectionManager conman = new ThreadSafeClientConnManager(
				http_params, schemeRegistry);
		instance = new SingletonHttpClient(conman, http_params);
	}


}
