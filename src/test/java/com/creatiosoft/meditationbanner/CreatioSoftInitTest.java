/*
 * Runs CreatioSoftInit.callForId end to end against an in-process HTTP server at the
 * adsettings.url address. The server records each decoded request note and its title, and answers
 * from a per-test map keyed by title. The helper waits for the worker thread and stops the server.
 * The tests then read the preference file that the fetch wrote.
 */
package com.creatiosoft.meditationbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreatioSoftInitTest {
	/**
	 * The server's handler thread adds to these lists while the test thread reads them, so they
	 * are synchronized. Titles keeps request order for the order check.
	 */
	private final List<String> titles = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> notes = Collections.synchronizedList(new ArrayList<String>());

	/** Runs callForId against a server at the configured address that answers each note's title from answers. */
	private SharedPreferences callForIdAgainst(final Map<String, String> answers) throws Exception {
		// Here adsettings.url must be set for the test run, because URI.create throws on null.
		URI base = URI.create(System.getProperty("adsettings.url"));
		HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
		server.createContext("/", exchange -> {
			// Assumes the whole query is request=<encoded note>, which is how ExcutionClass builds
			// it.
			String note = URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring("request=".length()), "UTF-8");
			// 7 is the length of "<title>". For example, a note holding <title>respCounter</title>
			// yields respCounter.
			String title = note.substring(note.indexOf("<title>") + 7, note.indexOf("</title>"));
			notes.add(note);
			titles.add(title);
			// A title with no entry in answers, such as respCounter, gets the body "done".
			byte[] body = answers.getOrDefault(title, "done").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			CreatioSoftInit init = new CreatioSoftInit(RuntimeEnvironment.getApplication(), null, "start");
			init.callForId();
			// Waits at most 20 seconds. If the worker is still running after that, the checks
			// below may see settings only partly written.
			init.worker.join(20000);
		} finally {
			server.stop(0);
		}
		return RuntimeEnvironment.getApplication().getSharedPreferences("meditationbanner_master", 0);
	}

	@Test
	public void callForIdStoresTheFetchedAdSettingsAndReportsTheAd() throws Exception {
		SharedPreferences stored = callForIdAgainst(Map.of(
				"totalnetworkID", "[{\"addNetwork\":\"vungle_appid\",\"addNetworkValue\":\"v-1\"},"
						+ "{\"addNetwork\":\"admob_appid\",\"addNetworkValue\":\"a-2\"}]",
				"totalCountryNetworkID", "[{\"addNetwork\":\"chartboost\",\"status\":\"1\"}]"));
		assertEquals("v-1", stored.getString("vungleId", null));
		assertEquals("a-2", stored.getString("adMobId", null));
		// The test expects appIdExit to be true once the answer listed network ids.
		assertTrue(stored.getBoolean("appIdExit", false));
		assertEquals("chartboost", stored.getString("adType", null));
		assertEquals("1", stored.getString("adsEnable", null));
		// The two fetches and then the report must arrive in this order.
		assertEquals(Arrays.asList("totalnetworkID", "totalCountryNetworkID", "respCounter"), titles);
		// The second note must carry the position "start" given to the constructor, followed
		// directly by the app's package name.
		assertTrue(notes.get(1).contains("<addposition>start</addposition><packageName>com.telronor.jesus</packageName>"));
	}

	@Test
	public void anAnswerThatIsNotJsonFallsBackToAdmobEnabled() throws Exception {
		// Both answers are HTML rather than JSON. The test expects the stored type to fall back to
		// "admob" with ads enabled, and appIdExit to be false.
		SharedPreferences stored = callForIdAgainst(Map.of("totalnetworkID", "<html>", "totalCountryNetworkID", "<html>"));
		assertEquals("admob", stored.getString("adType", null));
		assertEquals("1", stored.getString("adsEnable", null));
		assertFalse(stored.getBoolean("appIdExit", true));
	}
}
