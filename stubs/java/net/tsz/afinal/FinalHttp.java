/*
 * Stand-in for afinal's FinalHttp (a library no registry serves): a real HTTP GET, or POST of
 * a form, on a background thread whose answer is handed to the callback on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	public void get(String url, AjaxCallBack<String> callBack) {
		request(url, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		request(url, params.toString(), callBack);
	}

	private void request(final String url, final String form, final AjaxCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				int code = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					if (form != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(form.getBytes("UTF-8"));
						out.close();
					}
					code = conn.getResponseCode();
					if (code >= 400) {
						throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
					}
					final long count = conn.getContentLength();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1;) {
						body.write(buf, 0, n);
						final long current = body.size();
						// Progress is posted after every read of up to 8192 bytes, whereas afinal
						// calls onLoading only when the callback has progress turned on, and then
						// at most once per its set rate.
						main.post(new Runnable() {
							public void run() {
								callBack.onLoading(count, current);
							}
						});
					}
					in.close();
					final String text = body.toString("UTF-8");
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess(text);
						}
					});
				} catch (final IOException e) {
					final int errorNo = code;
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(e, errorNo, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
