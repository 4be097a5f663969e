/*
 * Serializable bean of profile fields with plain getters and setters, and a list of Specialityinfo
 * entries. All fields are strings except operatorid, which is an int.
 */
package com.dorremex.driver.entiy;

import java.io.Serializable;
import java.util.List;

//用户个人信息
public class User implements Serializable {

	private String loginmobile;
	private String addedtime;
	/**
	 * An int field, so it defaults to 0 when never set, while the String fields default to null.
	 */
	private int operatorid;
	private String nickname;
	private String gender;
	/**
	 * Age and birth are stored as strings and are not checked against each other.
	 */
	private String age;
	private String birth;
	private String resident;
	private String profession;
	private String headinfo;
	/**
	 * Null until setSpecialityinfo is called.
	 */
	private List<Specialityinfo> specialityinfo;
	private String remark;
	private String totalpoint;
	private String signature;
	/**
	 * Counter-like values are strings, so callers must parse them before doing arithmetic.
	 */
	private String hycount;
	private String qgcount;
	private String playtimes;
	private String zzcount;
	private String xqcount;
	private String headurl;
	private String zzurl;
	private String userflag;
	/**
	 * A money amount held as a string; no number format is enforced.
	 */
	private String totalmoney;
	/**
	 * A flag held as a string, not a boolean, so callers compare its text.
	 */
	private String isplaymate;
	
	
	public void setLoginmobile(String loginmobile) {
		this.loginmobile = loginmobile;
	}
	public String getLoginmobile() {
		return this.loginmobile;
	}
	public void setAddedtime(String addedtime) {
		this.addedtime = addedtime;
	}
	public String getAddedtime() {
		return this.addedtime;
	}
	/**
	 * Takes a primitive int, so it cannot store null.
	 */
	public void setOperatorid(int operatorid) {
		this.operatorid = operatorid;
	}
	public int getOperatorid() {
		return this.operatorid;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getNickname() {
		return this.nickname;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGender() {
		return this.gender;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getAge() {
		return this.age;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public String getBirth() {
		return this.birth;
	}
	public void setResident(String resident) {
		this.resident = resident;
	}
	public String getResident() {
		return this.resident;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getProfession() {
		return this.profession;
	}
	public void setHeadinfo(String headinfo) {
		this.headinfo = headinfo;
	}
	public String getHeadinfo() {
		return this.headinfo;
	}
	/**
	 * Stores the caller's list reference as given; later changes to that list are visible here.
	 */
	public void setSpecialityinfo(List<Specialityinfo> specialityinfo) {
		this.specialityinfo = specialityinfo;
	}
	/**
	 * Returns the stored list, not a copy.
	 */
	public List<Specialityinfo> getSpecialityinfo() {
		return this.specialityinfo;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return this.remark;
	}
	public void setTotalpoint(String totalpoint) {
		this.totalpoint = totalpoint;
	}
	public String getTotalpoint() {
		return this.totalpoint;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getSignature() {
		return this.signature;
	}
	public void setHycount(String hycount) {
		this.hycount = hycount;
	}
	public String getHycount() {
		return this.hycount;
	}
	public void setQgcount(String qgcount) {
		this.qgcount = qgcount;
	}
	public String getQgcount() {
		return this.qgcount;
	}
	public void setPlaytimes(String playtimes) {
		this.playtimes = playtimes;
	}
	public String getPlaytimes() {
		return this.playtimes;
	}
	public void setZzcount(String zzcount) {
		this.zzcount = zzcount;
	}
	public String getZzcount() {
		return this.zzcount;
	}
	public void setXqcount(String xqcount) {
		this.xqcount = xqcount;
	}
	public String getXqcount() {
		return this.xqcount;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public String getHeadurl() {
		return this.headurl;
	}
	public void setZzurl(String zzurl) {
		this.zzurl = zzurl;
	}
	public String getZzurl() {
		return this.zzurl;
	}
	public void setUserflag(String userflag) {
		this.userflag = userflag;
	}
	public String getUserflag() {
		return this.userflag;
	}
	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}
	public String getTotalmoney() {
		return this.totalmoney;
	}
	public void setIsplaymate(String isplaymate) {
		this.isplaymate = isplaymate;
	}
	public String getIsplaymate() {
		return this.isplaymate;
	}
	
	/**
	 * A non-static inner class, so creating one needs an enclosing User (user.new
	 * Specialityinfo()), and serializing it also writes that User.
	 */
	public class Specialityinfo implements Serializable {
		/**
		 * Two generic string slots whose meaning is not defined in this class.
		 */
		private String param1;
		private String param2;
		
		public void setParam1(String param1) {
			this.param1 = param1;
		}
		public String getParam1() {
			return this.param1;
		}
		public void setParam2(String param2) {
			this.param2 = param2;
		}
		public String getParam2() {
			return this.param2;
		}
	}
}
