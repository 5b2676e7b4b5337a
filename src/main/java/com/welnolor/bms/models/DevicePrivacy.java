/*
 * Gathers device, OS, network, screen and app-version details into public string fields when
 * constructed, using the application context held by Platform. The constructor runs
 * collectDeviceInfo, which reads system services and Build constants, takes the MAC from the wlan0
 * interface and derives udid as an MD5 of IMEI, Android ID and serial. IMEI and IMSI are filled
 * only later, through fetchImei's asynchronous permission request, so they are null in a freshly
 * built object and in the text its udid hashes. The class implements the IProguardFree marker.
 */
package com.welnolor.bms.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MD5Util;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DevicePrivacy implements IProguardFree {
	public String appVersion;
	public String osName;
	public String osVersion;
	public String osLang;
	public String mac;
	public String connectionType;
	public String screenResolution;
	public String simOperator;
	public String networkOperator;
	public String brand;
	public String manufacturer;
	public String model;
	public String imei;
	public String imsi;
	public String androidId;
	public String deviceSerial;
	public String country;
	public String udid;   //imei+androidId+deviceSerial等生成唯一编号

	public DevicePrivacy()
	{
		// Platform's context must already be set, because collectDeviceInfo calls getSystemService
		// on it straight away.
		collectDeviceInfo(Platform.getInstance().getContext());
	}

	/**
	 * Returns the wlan0 hardware address as colon-separated uppercase hex, or null when there is
	 * no wlan0 interface, it reports no address, or enumeration throws.
	 */
	private static String readWlanMacAddress() {

		try {

			List<NetworkInterface> interfaces = Collections.list(
				NetworkInterface.getNetworkInterfaces());

			for(NetworkInterface intf : interfaces)
			{
				// The name match ignores case and every other interface is skipped, so the first
				// wlan0 found decides the result.
				if (!"wlan0".equalsIgnoreCase(intf.getName())) {
					continue;
				}
				byte[] macAddr = intf.getHardwareAddress();

				if (macAddr == null) {
					return null;
				}

				StringBuilder buf = new StringBuilder();
				for (byte aMacAddr : macAddr) {
					// %02X of a negative byte adds 256, so -1 prints FF; six bytes give 17
					// characters such as 0A:1B:2C:3D:4E:5F once the trailing colon is removed
					// below.
					buf.append(String.format("%02X:", aMacAddr));
				}
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				LogUtils.logDefault("mac===mac"+buf.toString());
				return buf.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}


	/** 收集手机属性 */
	@SuppressLint("MissingPermission")
	@SuppressWarnings("deprecation")
	private void collectDeviceInfo(Context context)
	{
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifiMgr = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metric);

		// Kept so that fetchImei's grant callback can look up the TelephonyManager later.
		this.context = context;
		this.osName = "Android";
		this.osVersion = Build.VERSION.RELEASE;
		this.osLang = Locale.getDefault().getLanguage();
		// 不使用WifiInfo来获取mac地址了
		this.mac = readWlanMacAddress();

		// With no active network the literal NO_NETWORK is stored instead of a type name.
		this.connectionType = (networkInfo == null ? "NO_NETWORK" : networkInfo.getTypeName());
		// Height first, then width, then density: a 1920 by 1080 screen at 480 dpi gives
		// 1920x1080x480.
		this.screenResolution = wm.getDefaultDisplay().getHeight() + "x" + wm.getDefaultDisplay().getWidth() + "x" + metric.densityDpi;

		this.simOperator = tm.getSimOperatorName();
		this.networkOperator = tm.getNetworkOperatorName();
		this.brand = Build.BRAND;
		this.manufacturer = Build.MANUFACTURER;
		this.model = Build.MODEL;
		Log.i("DevicePrivacy", "Get android id");
		this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		this.deviceSerial = android.os.Build.SERIAL;
		this.country = tm.getSimCountryIso();

		// Must run after androidId is assigned, since computeUdid reads it; imei has not been set
		// at this point.
		this.udid = computeUdid();

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Joins name and code with an underscore, so 1.2.0 and 12 give 1.2.0_12; if the
			// package lookup fails, appVersion stays null.
			this.appVersion = info.versionName + "_" + info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
			LogUtils.logError("", e.toString());
		}
	}

	/**
	 * Concatenates imei, androidId and Build.SERIAL and hashes the text with MD5Util.md5; a null
	 * field enters the string as the word null, which is what imei contributes when called from
	 * the constructor.
	 */
	protected String computeUdid() {
		String toDigest = imei + androidId + Build.SERIAL;
		String result = MD5Util.md5(toDigest);
		return result;
	}

	/**
	 * Filled lazily by fetchImei's grant callback; collectDeviceInfo uses its own local
	 * TelephonyManager instead.
	 */
	private TelephonyManager telephonyManager;

	private Context context;

	/**
	 * Stays null until the permission request answers: it becomes the IMEI on grant and the empty
	 * string on denial.
	 */
	public String imeiResult;
	/**
	 * Asks for READ_PHONE_STATE. On grant it stores IMEI and IMSI, copies the IMEI into imeiResult
	 * and saves it as DEVICE_ID, so a grant that comes after the method returned still becomes the
	 * device id; on denial imeiResult becomes "". The return value is the imei field as it stands
	 * when the method returns.
	 */
	public String fetchImei()
	{
		LogUtils.logDefault("mac===mac" + mac);
		Acp.getInstance(WelnoLorApplication.getInstance()).request(new AcpOptions.Builder()
				.setPermissions("android.permission.READ_PHONE_STATE").build(), new AcpListener() {
			@SuppressLint({"HardwareIds", "MissingPermission"})
			@Override
			public void onGranted() {
				if(telephonyManager==null)
					telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				imei = telephonyManager.getDeviceId();
				imsi = telephonyManager.getSubscriberId();
				LogUtils.logDefault("imei===imei" + imei);
				imeiResult=imei;
				SharedPreferencesUtil.putString("DEVICE_ID", imei);
			}

			@Override
			public void onDenied(List<String> listDenied) {
				LogUtils.logError("","获取权限失败");
				imeiResult="";
			}
		});
		LogUtils.logDefault("imei===imei" + imei);
		return imei;
	}


	@Override
	public String toString() {
		// Lists every collected field, including imei, imsi and udid; the network operator appears
		// under the label network_operator.
		return "DevicePrivacy [appVersion=" + appVersion + ", osName="
				+ osName + ", osVersion=" + osVersion + ", osLang=" + osLang
				+ ", mac=" + mac + ", connectionType=" + connectionType
				+ ", screenResolution=" + screenResolution + ", simOperator="
				+ simOperator + ", network_operator=" + networkOperator
				+ ", brand=" + brand + ", manufacturer=" + manufacturer
				+ ", model=" + model + ", imei=" + imei + ", imsi=" + imsi
				+ ", androidId=" + androidId + ", deviceSerial=" + deviceSerial
				+ ", country=" + country + ", udid=" + udid + "]";
	}


}
