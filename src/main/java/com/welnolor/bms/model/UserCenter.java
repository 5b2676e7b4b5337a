/*
 * Keeps the active user in MyController.basicData and mirrors the login state in
 * SharedPreferencesUtil: notifyUserInfo sets the user and saves its details, and notifyLogout
 * clears the user and resets the stored keys.
 */
package com.welnolor.bms.model;

import com.welnolor.bms.models.MyController;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class UserCenter  {

	public UserCenter() {
	}


	/**
	 * 注销接口
	 */
	public void notifyLogout() {
		// Logout acts only when a user is active, so a second call does nothing; it resets avatar,
		// userId, access_token and isLogin, and leaves the email and mod keys as they were saved
		// at login.
		if (MyController.basicData.getActiveUser() != null) {
			MyController.basicData.setActiveUser(null);
			SharedPreferencesUtil.putString("avatar", "");
			SharedPreferencesUtil.putString("userId", "");
			SharedPreferencesUtil.putString("access_token", "");
			// Login state is kept as the strings "true" and "false", not as a boolean preference.
			SharedPreferencesUtil.putString("isLogin", "false");
		}

	}


	public void notifySharedPreferencesSaveUserInfo(User userInfo) {
		SharedPreferencesUtil.putString("userId", userInfo.getId());
		// Email falls back to mobile, then to telephone
		String email = userInfo.getEmail();
		if (TextUtil.a(email)) {
			email = userInfo.getMobile();
		}
		// This check runs on the value left after the mobile step, so telephone is used only when
		// TextUtil.a also returns true for the mobile value.
		if (TextUtil.a(email)) {
			email = userInfo.getTelephone();
		}
		SharedPreferencesUtil.putString("email", email);
		SharedPreferencesUtil.putString("access_token", userInfo.getAccess_token());
		SharedPreferencesUtil.putString("isLogin", "true");
		SharedPreferencesUtil.putInt("mod", userInfo.getMod());
	}


	/**
	 * 设置用户信息接口
	 * @param info
	 */
	public void notifyUserInfo(User info) {
		// Locks on the class object, so calls from any UserCenter instance cannot interleave
		// setting the active user with saving its details.
		synchronized (UserCenter.class) {
			// A null info throws NullPointerException here, before the active user or any
			// preference changes.
			LogUtils.logError("","设置用户信息"+info.getId());
			User userInfo = info;
			MyController.basicData.setActiveUser(userInfo);
			notifySharedPreferencesSaveUserInfo(userInfo);
		}
	}

}
