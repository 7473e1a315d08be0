/*
 * Stores display counters and dates for table "AppWidget": a per-day count and a total count for
 * both "benefit" and "history", a date String for each, and a widget-award flag. loadMulti fills
 * all seven fields, and each setter updates its field and puts its key at once. saveMulti writes
 * all seven, and the getters only return fields. Nothing here resets a day count when its date
 * changes; callers that compare dates must do that themselves.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class UserVipConfigImp implements IMultiData, UserVipConfig {

	public int benefitShowDayCount = 0;
	public int benefitShowTotalCount = 0;
	public int historyShowDayCount = 0;
	/**
	 * Dates are plain Strings, "" until set; their format is whatever callers pass, and the
	 * setters turn null into "".
	 */
	public String benefitShowDate = "";
	/**
	 * The field is getWidgetAward but its key is "isGetWidgetAward", the one key here that differs
	 * from its field name; load, setter and save all use the key form.
	 */
	public boolean getWidgetAward = false;
	public String historyShowDate = "";
	public int historyShowTotalCount = 0;

	@Override
	public void loadMulti(boolean def){
		// Each get passes the field's present value as its third argument; the String fields are
		// checked first, so null is never passed.
		MultiDataManager instance = MultiDataManager.INSTANCE;
		benefitShowDayCount = instance.getHandler().get("AppWidget" ,"benefitShowDayCount" , benefitShowDayCount);
		benefitShowTotalCount = instance.getHandler().get("AppWidget" ,"benefitShowTotalCount" , benefitShowTotalCount);
		historyShowDayCount = instance.getHandler().get("AppWidget" ,"historyShowDayCount" , historyShowDayCount);
		benefitShowDate = instance.getHandler().get("AppWidget" ,"benefitShowDate" , benefitShowDate == null ? "" : benefitShowDate);
		getWidgetAward = instance.getHandler().get("AppWidget" ,"isGetWidgetAward" , getWidgetAward);
		historyShowDate = instance.getHandler().get("AppWidget" ,"historyShowDate" , historyShowDate == null ? "" : historyShowDate);
		historyShowTotalCount = instance.getHandler().get("AppWidget" ,"historyShowTotalCount" , historyShowTotalCount);
	}

	@Override
	public boolean isLazy() {
		return true;
	}

	@Override
	public int getBenefitShowDayCount(){
		return this.benefitShowDayCount;
	}

	/**
	 * Int setters take any value, negative ones included, and write it at once; an increment is
	 * the caller's own read, add and set, with no locking in this class.
	 */
	@Override
	public void setBenefitShowDayCount(int v) {
		this.benefitShowDayCount = v;
		MultiDataManager.INSTANCE.getHandler().put("AppWidget", "benefitShowDayCount", v);
	}

	@Override
	public int getBenefitShowTotalCount(){
		return this.benefitShowTotalCount;
	}

	@Override
	public void setBenefitShowTotalCount(int v) {
		this.benefitShowTotalCount = v;
		MultiDataManager.INSTANCE.getHandler().put("AppWidget", "benefitShowTotalCount", v);
	}

	@Override
	public int getHistoryShowDayCount(){
		return this.historyShowDayCount;
	}

	@Override
	public void setHistoryShowDayCount(int v) {
		this.historyShowDayCount = v;
		MultiDataManager.INSTANCE.getHandler().put("AppWidget", "historyShowDayCount", v);
	}

	@Override
	public String getBenefitShowDate(){
		return this.benefitShowDate;
	}

	/**
	 * For example, setBenefitShowDate(null) leaves "" in the field and under key
	 * "benefitShowDate".
	 */
	@Override
	public void setBenefitShowDate(String v) {
		if (v == null)
			v = "";
		this.benefitShowDate = v;
		MultiDataManager.INSTANCE.getHandler().put("AppWidget", "benefitShowDate", v);
	}

	@Override
	public boolean isGetWidgetAward(){
		return this.getWidgetAward;
	}

	@Override
	public void setGetWidgetAward(boolean v) {
		this.getWidgetAward = v;
		MultiDataManager.INSTANCE.getHandler().put("AppWidget", "isGetWidgetAward", v);
	}

	@Override
	public String getHistoryShowDate(){
		return this.historyShowDate;
	}

	@Override
	public void setHistoryShowDate(String v) {
		if (v == null)
			v = "";
		this.historyShowDate = v;
		MultiDataManager.INSTANCE.getHandler().put("AppWidget", "historyShowDate", v);
	}

	@Override
	public int getHistoryShowTotalCount(){
		return this.historyShowTotalCount;
	}

	@Override
	public void setHistoryShowTotalCount(int v) {
		this.historyShowTotalCount = v;
		MultiDataManager.INSTANCE.getHandler().put("AppWidget", "historyShowTotalCount", v);
	}

	/**
	 * Repeats the writes of all seven setters; fields assigned directly reach the table only
	 * through this call.
	 */
	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		instance.getHandler().put("AppWidget", "benefitShowDayCount", this.benefitShowDayCount);
		instance.getHandler().put("AppWidget", "benefitShowTotalCount", this.benefitShowTotalCount);
		instance.getHandler().put("AppWidget", "historyShowDayCount", this.historyShowDayCount);
		instance.getHandler().put("AppWidget", "benefitShowDate", this.benefitShowDate);
		instance.getHandler().put("AppWidget", "isGetWidgetAward", this.getWidgetAward);
		instance.getHandler().put("AppWidget", "historyShowDate", this.historyShowDate);
		instance.getHandler().put("AppWidget", "historyShowTotalCount", this.historyShowTotalCount);
	}

	/**
	 * The table literal here must match every get and put above.
	 */
	@Override
	public String tableName() {
		return "AppWidget";
	}

	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
