/*
 * Stand-in for afinal's AjaxParams (a library no registry serves): the fields of a form that
 * FinalHttp.post sends URL-encoded in the request body.
 */
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AjaxParams {

	private final StringBuilder form = new StringBuilder();

	public void put(String key, String value) {
		try {
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return form.toString();
	}
}
