/*
 * Stand-in for afinal's FinalBitmap (a library no registry serves): loads an image in the
 * background, keeps the downloaded file in the app's cache directory and shows it.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class FinalBitmap {

	// the url that each view shows last, so that a late answer does not cover a newer one
	private static final Map<View, String> shown = new WeakHashMap<View, String>();
	private final Context context;

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext();
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(final View view, final String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		shown.put(view, url);
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				main.post(new Runnable() {
					public void run() {
						if (bitmap == null || !url.equals(shown.get(view))) {
							return;
						}
						if (view instanceof ImageView) {
							((ImageView) view).setImageBitmap(bitmap);
						} else {
							view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
						}
					}
				});
			}
		}).start();
	}

	private Bitmap load(String url) {
		File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
		try {
			if (!file.exists()) {
				File part = File.createTempFile("img_", ".part", context.getCacheDir());
				InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(part);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
				part.renameTo(file);
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
