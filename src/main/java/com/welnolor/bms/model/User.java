/*
 * Holds the signed-in account's profile, contact details, access token and flags, added to
 * whatever PackResponse provides as its superclass. UserCenter passes an instance to
 * MyController.basicData.setActiveUser and copies its id, contact fields, token and mod into
 * SharedPreferencesUtil. The fields are private and reached only through plain getters and
 * setters, and the department data reuses nested beans of UserInfoBean.
 */
package com.welnolor.bms.model;

import com.welnolor.bms.net.response.PackResponse;

public class User extends PackResponse {


	private String id;
	private String name;
	private String sex;
	/**
	 * UserCenter stores email under the "email" key and falls back to mobile and then to
	 * telephone, according to TextUtil.a on the earlier value.
	 */
	private String email;
	private String mobile;
	private String telephone;
	/**
	 * Written to the "access_token" preference at login and reset there on logout.
	 */
	private String access_token;
	/**
	 * Saved with putInt under the "mod" key, the only numeric value UserCenter writes.
	 */
	private int mod;
	private String entry_date;
	private String birth_date;
	/**
	 * channel_id and open_id are typed as Object, so a caller must check the runtime type before
	 * using either one.
	 */
	private Object channel_id;
	private Object open_id;
	private String user_status;
	private UserInfoBean.ModelBean.DepartmentBean department;
	private CurrentfascalyearBean currentfascalyear;
	private String created_at;
	private UserInfoBean.ModelBean.DepartmentPositionBean departmentPosition;
	/**
	 * The position setter and getter sit among the field declarations but work like every other
	 * accessor here.
	 */
	public void setDepartmentPosition(UserInfoBean.ModelBean.DepartmentPositionBean departmentPosition) {
		this.departmentPosition = departmentPosition;
	}
	private String updated_at;
	public UserInfoBean.ModelBean.DepartmentPositionBean getDepartmentPosition() {
		return departmentPosition;
	}
/**
 * Defaults to false when never set.
 */
private	boolean super_user;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public int getMod() {
		return mod;
	}

	public void setMod(int mod) {
		this.mod = mod;
	}

	public String getEntry_date() {
		return entry_date;
	}

	public void setEntry_date(String entry_date) {
		this.entry_date = entry_date;
	}

	public String getBirth_date() {
		return birth_date;
	}

	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}

	public Object getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(Object channel_id) {
		this.channel_id = channel_id;
	}

	public Object getOpen_id() {
		return open_id;
	}

	public void setOpen_id(Object open_id) {
		this.open_id = open_id;
	}

	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public UserInfoBean.ModelBean.DepartmentBean getDepartment() {
		return department;
	}

	public void setDepartment(UserInfoBean.ModelBean.DepartmentBean department) {
		this.department = department;
	}

	public CurrentfascalyearBean getCurrentfascalyear() {
		return currentfascalyear;
	}

	public void setCurrentfascalyear(CurrentfascalyearBean currentfascalyear) {
		this.currentfascalyear = currentfascalyear;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	public boolean isSuper_user() {
		return super_user;
	}

	public void setSuper_user(boolean super_user) {
		this.super_user = super_user;
	}

	/**
	 * Holds from and to as Strings, with no parsing and no check that they form a valid range.
	 */
	public static class CurrentfascalyearBean {

		private String from;
		private String to;

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public String getTo() {
			return to;
		}

		public void setTo(String to) {
			this.to = to;
		}
	}
}
