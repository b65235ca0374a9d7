package com.lanlatia.pushhelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP GET of one ad-settings request. The XML note travels URL-encoded as the query parameter
 * "request".
 */
public class ExcutionClass {

	/** Returns the body of a 200 answer, else null. I/O failures are thrown to the caller. */
	public String executeHttpGet(String url, String request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url + "?request=" + URLEncoder.encode(request, "UTF-8")).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
