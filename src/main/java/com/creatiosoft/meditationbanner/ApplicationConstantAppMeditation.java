package com.creatiosoft.meditationbanner;

/**
 * Addresses of the ad-settings server. The base address comes from the system property
 * adsettings.url and defaults to this machine's loopback, where stubs/AdSettingsServer.java
 * listens.
 */
public class ApplicationConstantAppMeditation {

	static final String BASE_URL = System.getProperty("adsettings.url", "http://127.0.0.1:8765/");

	public static final String appIdUrl = BASE_URL + "appid";
	public static final String appTypeUrl = BASE_URL + "apptype";
	public static final String forResponse = BASE_URL + "response";
}
