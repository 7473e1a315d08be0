/*
 * Holds sixteen reward-ad counters, times and flags for table "ad_reward_cache", each field
 * mirrored under its own snake_case key. loadMulti fills every field from the table handler. Each
 * setter updates its field and then writes that one key at once, and saveMulti writes all fields
 * back. Getters only return the fields, so they show whatever the last load or set on this object
 * left. Counts and times are Strings, so any arithmetic or date parsing happens in callers; this
 * class never checks their format.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class AdRewardConfImp implements IMultiData, AdRewardConf {

	/**
	 * The String fields start as "" and the setters turn null into "", so through the setters they
	 * never hold null; they are public, so direct assignment can still put null in them, and that
	 * is why loadMulti checks for null before using them.
	 */
	public String readScreenRewardFirstRealAdCount = "";
	public String floatDialogFreeFinishCount = "";
	public String readScreenRewardExposedCount = "";
	/**
	 * The two boolean fields start false and go through the same load, set and save cycle, with no
	 * null handling.
	 */
	public boolean readScreenTextRewardFirstShowFlag = false;
	public String floatFreeDialogExposedCount = "";
	public String floatFreeDialogLastExposedTime = "";
	public boolean readScreenRewardReachFirstCount = false;
	public String readScreenRewardRealExposedCount = "";
	public String bannerRewardFinishCount = "";
	public String readScreenRewardRealExposedAdCount = "";
	public String readScreenRewardLastAdCount = "";
	public String readScreenRewardFirstAdCount = "";
	public String readScreenTextRewardLastExposedTime = "";
	public String readScreenRewardFinishCount = "";
	public String bannerRewardLastExposedTime = "";
	public String bannerRewardExposedCount = "";

	/**
	 * Overwrites all sixteen fields from table "ad_reward_cache"; each call passes the field's
	 * present value as its third argument, so on a fresh object that value is "" or false. The
	 * lines are independent of each other, so their order does not matter.
	 */
	@Override
	public void loadMulti(boolean def){
		MultiDataManager instance = MultiDataManager.INSTANCE;
		// The null check matters only when a field was set to null directly; in that case it hands
		// "" to the handler instead of null.
		readScreenRewardFirstRealAdCount = instance.getHandler().get("ad_reward_cache" ,"read_screen_reward_first_real_ad_count" , readScreenRewardFirstRealAdCount == null ? "" : readScreenRewardFirstRealAdCount);
		floatDialogFreeFinishCount = instance.getHandler().get("ad_reward_cache" ,"float_dialog_free_finish_count" , floatDialogFreeFinishCount == null ? "" : floatDialogFreeFinishCount);
		readScreenRewardExposedCount = instance.getHandler().get("ad_reward_cache" ,"read_screen_reward_exposed_count" , readScreenRewardExposedCount == null ? "" : readScreenRewardExposedCount);
		// Boolean keys pass the field straight through, since a primitive cannot be null.
		readScreenTextRewardFirstShowFlag = instance.getHandler().get("ad_reward_cache" ,"read_screen_text_reward_first_show_flag" , readScreenTextRewardFirstShowFlag);
		floatFreeDialogExposedCount = instance.getHandler().get("ad_reward_cache" ,"float_free_dialog_exposed_count" , floatFreeDialogExposedCount == null ? "" : floatFreeDialogExposedCount);
		floatFreeDialogLastExposedTime = instance.getHandler().get("ad_reward_cache" ,"float_free_dialog_last_exposed_time" , floatFreeDialogLastExposedTime == null ? "" : floatFreeDialogLastExposedTime);
		readScreenRewardReachFirstCount = instance.getHandler().get("ad_reward_cache" ,"read_screen_reward_reach_first_count" , readScreenRewardReachFirstCount);
		readScreenRewardRealExposedCount = instance.getHandler().get("ad_reward_cache" ,"read_screen_reward_real_exposed_count" , readScreenRewardRealExposedCount == null ? "" : readScreenRewardRealExposedCount);
		bannerRewardFinishCount = instance.getHandler().get("ad_reward_cache" ,"banner_reward_finish_count" , bannerRewardFinishCount == null ? "" : bannerRewardFinishCount);
		readScreenRewardRealExposedAdCount = instance.getHandler().get("ad_reward_cache" ,"read_screen_reward_real_exposed_ad_count" , readScreenRewardRealExposedAdCount == null ? "" : readScreenRewardRealExposedAdCount);
		readScreenRewardLastAdCount = instance.getHandler().get("ad_reward_cache" ,"read_screen_reward_last_ad_count" , readScreenRewardLastAdCount == null ? "" : readScreenRewardLastAdCount);
		readScreenRewardFirstAdCount = instance.getHandler().get("ad_reward_cache" ,"read_screen_reward_first_ad_count" , readScreenRewardFirstAdCount == null ? "" : readScreenRewardFirstAdCount);
		readScreenTextRewardLastExposedTime = instance.getHandler().get("ad_reward_cache" ,"read_screen_text_reward_last_exposed_time" , readScreenTextRewardLastExposedTime == null ? "" : readScreenTextRewardLastExposedTime);
		readScreenRewardFinishCount = instance.getHandler().get("ad_reward_cache" ,"read_screen_reward_finish_count" , readScreenRewardFinishCount == null ? "" : readScreenRewardFinishCount);
		bannerRewardLastExposedTime = instance.getHandler().get("ad_reward_cache" ,"banner_reward_last_exposed_time" , bannerRewardLastExposedTime == null ? "" : bannerRewardLastExposedTime);
		bannerRewardExposedCount = instance.getHandler().get("ad_reward_cache" ,"banner_reward_exposed_count" , bannerRewardExposedCount == null ? "" : bannerRewardExposedCount);
	}

	/**
	 * Returns true, like every table class here except MigrationFlagsImp, which returns false.
	 */
	@Override
	public boolean isLazy() {
		return true;
	}

	/**
	 * Reads only the field, never the table, so a value written to the table by other code after
	 * loadMulti stays unseen until the next load.
	 */
	@Override
	public String getReadScreenRewardFirstRealAdCount(){
		return this.readScreenRewardFirstRealAdCount;
	}

	/**
	 * All String setters follow this pattern: null becomes "", the field is updated, then the
	 * single key is put. For example, passing null stores "" both in the field and under
	 * "read_screen_reward_first_real_ad_count".
	 */
	@Override
	public void setReadScreenRewardFirstRealAdCount(String v) {
		if (v == null)
			v = "";
		this.readScreenRewardFirstRealAdCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_reward_first_real_ad_count", v);
	}

	@Override
	public String getFloatDialogFreeFinishCount(){
		return this.floatDialogFreeFinishCount;
	}

	/**
	 * Key "float_dialog_free_finish_count" uses a different word order from
	 * "float_free_dialog_exposed_count" and "float_free_dialog_last_exposed_time" below; they are
	 * separate keys, and respelling one would make it read a key that holds no stored value.
	 */
	@Override
	public void setFloatDialogFreeFinishCount(String v) {
		if (v == null)
			v = "";
		this.floatDialogFreeFinishCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "float_dialog_free_finish_count", v);
	}

	@Override
	public String getReadScreenRewardExposedCount(){
		return this.readScreenRewardExposedCount;
	}

	@Override
	public void setReadScreenRewardExposedCount(String v) {
		if (v == null)
			v = "";
		this.readScreenRewardExposedCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_reward_exposed_count", v);
	}

	@Override
	public boolean isReadScreenTextRewardFirstShowFlag(){
		return this.readScreenTextRewardFirstShowFlag;
	}

	/**
	 * Boolean setters write v exactly as given; there is no normalization step.
	 */
	@Override
	public void setReadScreenTextRewardFirstShowFlag(boolean v) {
		this.readScreenTextRewardFirstShowFlag = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_text_reward_first_show_flag", v);
	}

	@Override
	public String getFloatFreeDialogExposedCount(){
		return this.floatFreeDialogExposedCount;
	}

	@Override
	public void setFloatFreeDialogExposedCount(String v) {
		if (v == null)
			v = "";
		this.floatFreeDialogExposedCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "float_free_dialog_exposed_count", v);
	}

	@Override
	public String getFloatFreeDialogLastExposedTime(){
		return this.floatFreeDialogLastExposedTime;
	}

	/**
	 * The time is stored as whatever String the caller passes; its format is never checked.
	 */
	@Override
	public void setFloatFreeDialogLastExposedTime(String v) {
		if (v == null)
			v = "";
		this.floatFreeDialogLastExposedTime = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "float_free_dialog_last_exposed_time", v);
	}

	@Override
	public boolean isReadScreenRewardReachFirstCount(){
		return this.readScreenRewardReachFirstCount;
	}

	@Override
	public void setReadScreenRewardReachFirstCount(boolean v) {
		this.readScreenRewardReachFirstCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_reward_reach_first_count", v);
	}

	@Override
	public String getReadScreenRewardRealExposedCount(){
		return this.readScreenRewardRealExposedCount;
	}

	/**
	 * "read_screen_reward_real_exposed_count" and "read_screen_reward_real_exposed_ad_count", set
	 * below, differ only by "_ad"; each field maps to exactly one of them.
	 */
	@Override
	public void setReadScreenRewardRealExposedCount(String v) {
		if (v == null)
			v = "";
		this.readScreenRewardRealExposedCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_reward_real_exposed_count", v);
	}

	@Override
	public String getBannerRewardFinishCount(){
		return this.bannerRewardFinishCount;
	}

	@Override
	public void setBannerRewardFinishCount(String v) {
		if (v == null)
			v = "";
		this.bannerRewardFinishCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "banner_reward_finish_count", v);
	}

	@Override
	public String getReadScreenRewardRealExposedAdCount(){
		return this.readScreenRewardRealExposedAdCount;
	}

	@Override
	public void setReadScreenRewardRealExposedAdCount(String v) {
		if (v == null)
			v = "";
		this.readScreenRewardRealExposedAdCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_reward_real_exposed_ad_count", v);
	}

	@Override
	public String getReadScreenRewardLastAdCount(){
		return this.readScreenRewardLastAdCount;
	}

	/**
	 * Three related keys end in "last_ad_count", "first_ad_count" and "first_real_ad_count";
	 * mixing them up in any one of load, setter or save would split a value across two keys.
	 */
	@Override
	public void setReadScreenRewardLastAdCount(String v) {
		if (v == null)
			v = "";
		this.readScreenRewardLastAdCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_reward_last_ad_count", v);
	}

	@Override
	public String getReadScreenRewardFirstAdCount(){
		return this.readScreenRewardFirstAdCount;
	}

	@Override
	public void setReadScreenRewardFirstAdCount(String v) {
		if (v == null)
			v = "";
		this.readScreenRewardFirstAdCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_reward_first_ad_count", v);
	}

	@Override
	public String getReadScreenTextRewardLastExposedTime(){
		return this.readScreenTextRewardLastExposedTime;
	}

	/**
	 * The text-reward time uses the prefix "read_screen_text_reward", which it shares with the
	 * first-show flag, not "read_screen_reward".
	 */
	@Override
	public void setReadScreenTextRewardLastExposedTime(String v) {
		if (v == null)
			v = "";
		this.readScreenTextRewardLastExposedTime = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_text_reward_last_exposed_time", v);
	}

	@Override
	public String getReadScreenRewardFinishCount(){
		return this.readScreenRewardFinishCount;
	}

	@Override
	public void setReadScreenRewardFinishCount(String v) {
		if (v == null)
			v = "";
		this.readScreenRewardFinishCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "read_screen_reward_finish_count", v);
	}

	@Override
	public String getBannerRewardLastExposedTime(){
		return this.bannerRewardLastExposedTime;
	}

	@Override
	public void setBannerRewardLastExposedTime(String v) {
		if (v == null)
			v = "";
		this.bannerRewardLastExposedTime = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "banner_reward_last_exposed_time", v);
	}

	@Override
	public String getBannerRewardExposedCount(){
		return this.bannerRewardExposedCount;
	}

	/**
	 * Each key string appears three times, in loadMulti, in its setter and in saveMulti; renaming
	 * it in only one place makes that path read or write a different key.
	 */
	@Override
	public void setBannerRewardExposedCount(String v) {
		if (v == null)
			v = "";
		this.bannerRewardExposedCount = v;
		MultiDataManager.INSTANCE.getHandler().put("ad_reward_cache", "banner_reward_exposed_count", v);
	}

	/**
	 * Writes every field as it stands, repeating what the setters already put; fields assigned
	 * directly rather than through setters reach the table only through this call.
	 */
	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		instance.getHandler().put("ad_reward_cache", "read_screen_reward_first_real_ad_count", this.readScreenRewardFirstRealAdCount);
		instance.getHandler().put("ad_reward_cache", "float_dialog_free_finish_count", this.floatDialogFreeFinishCount);
		instance.getHandler().put("ad_reward_cache", "read_screen_reward_exposed_count", this.readScreenRewardExposedCount);
		instance.getHandler().put("ad_reward_cache", "read_screen_text_reward_first_show_flag", this.readScreenTextRewardFirstShowFlag);
		instance.getHandler().put("ad_reward_cache", "float_free_dialog_exposed_count", this.floatFreeDialogExposedCount);
		instance.getHandler().put("ad_reward_cache", "float_free_dialog_last_exposed_time", this.floatFreeDialogLastExposedTime);
		instance.getHandler().put("ad_reward_cache", "read_screen_reward_reach_first_count", this.readScreenRewardReachFirstCount);
		instance.getHandler().put("ad_reward_cache", "read_screen_reward_real_exposed_count", this.readScreenRewardRealExposedCount);
		instance.getHandler().put("ad_reward_cache", "banner_reward_finish_count", this.bannerRewardFinishCount);
		instance.getHandler().put("ad_reward_cache", "read_screen_reward_real_exposed_ad_count", this.readScreenRewardRealExposedAdCount);
		instance.getHandler().put("ad_reward_cache", "read_screen_reward_last_ad_count", this.readScreenRewardLastAdCount);
		instance.getHandler().put("ad_reward_cache", "read_screen_reward_first_ad_count", this.readScreenRewardFirstAdCount);
		instance.getHandler().put("ad_reward_cache", "read_screen_text_reward_last_exposed_time", this.readScreenTextRewardLastExposedTime);
		instance.getHandler().put("ad_reward_cache", "read_screen_reward_finish_count", this.readScreenRewardFinishCount);
		instance.getHandler().put("ad_reward_cache", "banner_reward_last_exposed_time", this.bannerRewardLastExposedTime);
		instance.getHandler().put("ad_reward_cache", "banner_reward_exposed_count", this.bannerRewardExposedCount);
	}

	/**
	 * This is the same literal as the first argument of every get and put above; changing one
	 * without the others points them at different tables.
	 */
	@Override
	public String tableName() {
		return "ad_reward_cache";
	}

	/**
	 * Produces JSON for this object through MultiGson.GSON, so it reflects the in-memory fields,
	 * not the table.
	 */
	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
