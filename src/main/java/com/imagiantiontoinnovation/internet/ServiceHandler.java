package com.imagiantiontoinnovation.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NameValuePair;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** The phone's connection state, and calls to the apps host. */
public class ServiceHandler {
	public static final int GET = 1;
	public static final int POST = 2;
	private Context context;

	public ServiceHandler(Context context) {
		this.context = context;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Sends params as a form, posted (POST) or in the query (GET), and returns the answer's body,
	 * or a text holding "!Error!" when the host can't be reached or answers with an error.
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair p : params) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getName(), "UTF-8"))
						.append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			if (method == GET && form.length() > 0) {
				url = url + (url.contains("?") ? "&" : "?") + form;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (method == POST) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() >= 400) {
				return "!Error! " + conn.getResponseCode();
			}
			InputStream in = conn.getInputStream();
			String body = new String(in.readAllBytes(), "UTF-8");
			in.close();
			return body;
		} catch (Exception e) {
			return "!Error! " + e;
		}
	}
}
