/*
 * Serializable user profile with public fields and matching getters and setters, several named
 * differently from their field: getUserSex reads sex, getUserAddress reads addressDetail,
 * getHasPasswordFlag reads hasPassword, and getUserOnLineState reads isOnLine.
 */
package javaBean;

import java.io.Serializable;

public class UserBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable across compatible field changes;
	 * changing it makes earlier copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	public String nikeName = null,phoneNumber = null,userPassword = null;
	public String sex = null,age = null;
	public String accept_name = null;
	public String accept_mobile = null;
	public String sessionId = null;
	
	/**
	 * isOnLine is public and also reachable through setUserOnLine and getUserOnLineState; both
	 * routes change the same field.
	 */
	public boolean isOnLine = false;
	/**
	 * Kept as an int rather than a boolean; it starts at 0.
	 */
	public int hasPassword = 0;
	
	public String telphone = null;
	public String addressDetail = null;
	public int addressId = 0;
	
	public String getAcceptName() {
		return accept_name;
	}

	public void setAcceptName(String name) {
		this.accept_name = name;
	}
	
	public String getAcceptMobile() {
		return accept_mobile;
	}

	public void setAcceptMobile(String mobile) {
		this.accept_mobile = mobile;
	}
	
	public int getAddressId() {
		return this.addressId;
	}
	
	public void setAddressId(int addrid) {
		this.addressId = addrid;	
	}
	
	public String getTelphone() {
		return this.telphone;
	}
	
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	
	public String getNikeName() {
		return this.nikeName;
	}
	
	public void setNikeName(String nikename) {
		this.nikeName = nikename;
	}
	
	public String getPhoneNumber() {
		return this.phoneNumber;
	}
	
	public void setPhoneNumber(String phonenumber) {
		this.phoneNumber = phonenumber;
	}
	
	public String getUserPassword() {
		return this.userPassword;
	}
	
	public void setUserPassword(String password) {
		this.userPassword = password;
	}
	
	public int getHasPasswordFlag() {
		return this.hasPassword;
	}
	
	public void setHasPasswordFlag(int hasPassword) {
		this.hasPassword = hasPassword;
	}
	
	public String getUserSex() {
		return this.sex;
	}
	
	public void setUserSex(String sex) {
		this.sex = sex;
	}
	
	public String getUserAge() {
		return this.age;
	}
	
	public void setUserAge(String age) {
		this.age = age;
	}
	
	public String getUserAddress() {
		return this.addressDetail;
	}
	
	public void setUserAddress(String address) {
		this.addressDetail = address;
	}
	
	public void setUserOnLine(boolean isOnline) {
		this.isOnLine = isOnline;
	}
	
	public boolean getUserOnLineState() {
		return this.isOnLine;
	}
	
	public String getSessionId() {
		return this.sessionId;
	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	/**
	 * Clears only nikeName, phoneNumber, userPassword, sex and isOnLine; age, both accept fields,
	 * sessionId, telphone, addressDetail, addressId and hasPassword keep their values, so an
	 * object reused after free() still carries them.
	 */
	public void free() {
		nikeName = null;
		phoneNumber = null;
		userPassword = null;
		sex = null;
		isOnLine = false;
	}
}
