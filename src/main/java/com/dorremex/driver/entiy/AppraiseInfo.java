/*
 * Serializable bean for one appraisal record, held almost entirely as strings, plus two lists of
 * nested entries. Orderinfo and Zhuipinginfo are non-static inner classes, so each entry is tied
 * to an enclosing AppraiseInfo. All accessors are plain field reads and writes with no checks or
 * conversion.
 */
package com.dorremex.driver.entiy;

import java.io.Serializable;
import java.util.List;

public class AppraiseInfo implements Serializable  {
	
	/**
	 * Kept as a string; no date format is parsed or enforced here.
	 */
	private String addedtime;
	private String appraiseheadurl;
	private String appraiseid;
	private String appraiseserviceid;
	private String appraisestatus;
	private String appraisetype;
	private String gender;
	/**
	 * Stays null until setOrderinfo is called.
	 */
	private List<Orderinfo> orderinfo;
	private String proposeheadurl;
	private String proposeremark;
	/**
	 * Stays null until setZhuipinginfo is called.
	 */
	private List<Zhuipinginfo> zhuipinginfo;
	private String appraisecontent;
	private String appraiseremark;
	/**
	 * The score is a string, so callers must parse it themselves before doing arithmetic.
	 */
	private String appraisescore;
	
	
	public void setAddedtime(String addedtime) {
		this.addedtime = addedtime;
	}
	public String getAddedtime() {
		return this.addedtime;
	}
	public void setAppraisecontent(String appraisecontent) {
		this.appraisecontent = appraisecontent;
	}
	public String getAppraisecontent() {
		return this.appraisecontent;
	}
	public void setAppraiseheadurl(String appraiseheadurl) {
		this.appraiseheadurl = appraiseheadurl;
	}
	public String getAppraiseheadurl() {
		return this.appraiseheadurl;
	}
	public void setAppraiseid(String appraiseid) {
		this.appraiseid = appraiseid;
	}
	public String getAppraiseid() {
		return this.appraiseid;
	}
	public void setAppraiseremark(String appraiseremark) {
		this.appraiseremark = appraiseremark;
	}
	public String getAppraiseremark() {
		return this.appraiseremark;
	}
	public void setAppraisescore(String appraisescore) {
		this.appraisescore = appraisescore;
	}
	public String getAppraisescore() {
		return this.appraisescore;
	}
	public void setAppraiseserviceid(String appraiseserviceid) {
		this.appraiseserviceid = appraiseserviceid;
	}
	public String getAppraiseserviceid() {
		return this.appraiseserviceid;
	}
	public void setAppraisestatus(String appraisestatus) {
		this.appraisestatus = appraisestatus;
	}
	public String getAppraisestatus() {
		return this.appraisestatus;
	}
	public void setAppraisetype(String appraisetype) {
		this.appraisetype = appraisetype;
	}
	public String getAppraisetype() {
		return this.appraisetype;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGender() {
		return this.gender;
	}
	/**
	 * Stores the given list reference itself, so later changes to the caller's list show up here.
	 */
	public void setOrderinfo(List<Orderinfo> orderinfo) {
		this.orderinfo = orderinfo;
	}
	/**
	 * Returns the stored list, not a copy; changing it changes this object.
	 */
	public List<Orderinfo> getOrderinfo() {
		return this.orderinfo;
	}
	public void setProposeheadurl(String proposeheadurl) {
		this.proposeheadurl = proposeheadurl;
	}
	public String getProposeheadurl() {
		return this.proposeheadurl;
	}
	public void setProposeremark(String proposeremark) {
		this.proposeremark = proposeremark;
	}
	public String getProposeremark() {
		return this.proposeremark;
	}
	/**
	 * Stores the list reference as given, the same as setOrderinfo.
	 */
	public void setZhuipinginfo(List<Zhuipinginfo> zhuipinginfo) {
		this.zhuipinginfo = zhuipinginfo;
	}
	public List<Zhuipinginfo> getZhuipinginfo() {
		return this.zhuipinginfo;
	}
	/**
	 * A non-static inner class, so instances need an outer object (outer.new Orderinfo()), and
	 * serializing one also serializes its enclosing AppraiseInfo.
	 */
	public class Orderinfo implements Serializable {
		/**
		 * Five generic string slots whose meaning is not defined in this class.
		 */
		private String param1;
		private String param2;
		private String param3;
		private String param4;
		private String param5;
		
		public void setParam5(String param5) {
			this.param5 = param5;
		}
		public String getParam5() {
			return this.param5;
		}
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
		public void setParam4(String param4) {
			this.param4 = param4;
		}
		public String getParam4() {
			return this.param4;
		}
		public void setParam3(String param3) {
			this.param3 = param3;
		}
		public String getParam3() {
			return this.param3;
		}
		
	}
	/**
	 * Also a non-static inner class with the same outer-instance rule as Orderinfo, and it holds
	 * two generic string slots.
	 */
	public class Zhuipinginfo implements Serializable {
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
