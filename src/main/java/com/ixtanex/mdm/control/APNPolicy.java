/*
 * Stores APN settings in the manager as JSON strings and reads them back as ApnParamsBean objects.
 * Each stored entry carries an ajid key. Inserts mint a new ajid from the clock, while updates and
 * deletes first ask the manager for the ajids that match an APN name and then act on each one.
 * Public operations take the inherited mLock, so calls on one instance run one at a time. The
 * resolveApnParamsBean helpers and getJsonStr take no lock themselves.
 */
package com.ixtanex.mdm.control;

import android.text.TextUtils;
import android.util.Log;

import com.ixtanex.security.SecuritySettingsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class APNPolicy extends BasePolicy {
	private static final String TAG = "APNPolicy";

	APNPolicy(SecuritySettingsManager manager) {
		super(manager);
	}

	/**
	 * Entries whose JSON cannot be parsed are skipped after the stack trace is printed, so the
	 * list can be shorter than the manager's. Missing string keys read as "" and missing int keys
	 * as 0.
	 */
	public List<ApnParamsBean> getApnList() {
		synchronized (mLock) {
			List<ApnParamsBean> apnList = new ArrayList<ApnParamsBean>();

			List<String> jsonList = mManager.findAllApnConfig();
			for (int i = 0; i < jsonList.size(); i++) {
				try {
					String jsonStr = jsonList.get(i);
					JSONObject json = new JSONObject(jsonStr);
					ApnParamsBean apb = new ApnParamsBean();
					apb.setName(json.optString("name"));
					apb.setApn(json.optString("apn"));
					apb.setAuthType(json.optInt("authtype"));
					apb.setBearer(json.optInt("bearer"));
					apb.setCurrent(json.optInt("current"));
					apb.setMcc(json.optString("mcc"));
					apb.setMmsc(json.optString("mmsc"));
					apb.setMmsPort(json.optString("mmsport"));
					apb.setMmsProxy(json.optString("mmsproxy"));
					apb.setMnc(json.optString("mnc"));
					apb.setMvNoData(json.optString("mvno_match_data"));
					apb.setMvNoType(json.optString("mvno_type"));
					apb.setNumberic(json.optString("numeric"));
					apb.setPassword(json.optString("password"));
					apb.setPort(json.optString("port"));
					apb.setProtocol(json.optString("protocol"));
					apb.setProxy(json.optString("proxy"));
					apb.setRoamingProtocol(json.optString("roaming_protocol"));
					apb.setServer(json.optString("server"));
					apb.setType(json.optString("type"));
					apb.setUser(json.optString("user"));
					apnList.add(apb);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return apnList;
		}
	}

	/**
	 * True as soon as any ajid found for the name is non-empty; an empty list, or one holding only
	 * empty strings, gives false.
	 */
	public boolean isApnExist(String apnName) {
		synchronized (mLock) {
			List<String> ajidList = mManager.findAjidsfromName(apnName);
			for (int i = 0; i < ajidList.size(); i++) {
				if (!TextUtils.isEmpty(ajidList.get(i))) {
					return true;
				}
			}
			return false;
		}
	}

	public boolean insertApn(ApnParamsBean apn) {
		synchronized (mLock) {
			String jsonStr = resolveApnParamsBean(apn);
			if (TextUtils.isEmpty(jsonStr)) {
				return false;
			}
			int row = mManager.addOverallVpdnToDb(jsonStr);
			debug(TAG, "APNPolicy-insert row = " + row);
			// Success is judged by the manager's returned row count; zero or less means nothing
			// was added.
			return row > 0;
		}
	}

	public boolean updateApn(String apnname, ApnParamsBean apn) {
		synchronized (mLock) {
			boolean ret = false;
			List<String> jsonList = resolveApnParamsBean(apnname, apn);
			// null covers both cases where nothing is written: no ajid for the name, or an empty
			// ajid among them.
			if (jsonList == null) {
				debug(TAG, "updateAPn-jsonList = null");
				return false;
			}
			// Each matching ajid gets the same field values under its own ajid, so two matches
			// give two JSON strings and two update calls. The return value reflects only the last
			// update.
			for (int i = 0; i < jsonList.size(); i++) {
				if (TextUtils.isEmpty(jsonList.get(i))) {
					return false;
				}
				ret = mManager.updateOverallVpdnFromDb(jsonList.get(i));
			}
			return ret;
		}
	}

	public boolean deleteApn(String apnname) {
		synchronized (mLock) {
			boolean delRet = false;
			List<String> ajidList = mManager.findAjidsfromName(apnname);
			if (ajidList.size() == 0) {
				debug(TAG, "deleteApn-ajidList.size = 0 ");
				return false;
			}
			// Deletes run in list order. If an empty ajid appears after some deletes, those
			// earlier deletes stay done while the method returns false.
			for (int i = 0; i < ajidList.size(); i++) {
				if (TextUtils.isEmpty(ajidList.get(i))) {
					Log.e(TAG, "can not found the specified apnname, can not delete APN");
					return false;
				}
				delRet = mManager.deleteOverallVpdnFromDb(ajidList.get(i));
			}
			return delRet;
		}
	}

	public boolean activieApn(String apnname) {
		synchronized (mLock) {
			return mManager.activeApn(apnname);
		}
	}

	public boolean deactiveApn(String apnname) {
		synchronized (mLock) {
			return mManager.deactiveApn(apnname);
		}
	}

	/**
	 * Returns null instead of throwing when the name is null or empty; otherwise the JSON carries
	 * a freshly generated ajid.
	 */
	public String resolveApnParamsBean(ApnParamsBean apn) {
		String ajid = generateAjid();
		if (TextUtils.isEmpty(apn.getName())) {
			Log.e(TAG, "apnname is '' or NULL, please check argument.");
			return null;
		}
		return getJsonStr(ajid, apn);
	}

	public List<String> resolveApnParamsBean(String apnname, ApnParamsBean apn) {

		List<String> ajidList = mManager.findAjidsfromName(apnname);
		if (ajidList.size() == 0) {
			debug(TAG, "resolveApnParamsBean update-ajidList.size = 0 ");
			return null;
		}
		List<String> jsonList = new ArrayList<String>();
		for (int i = 0; i < ajidList.size(); i++) {
			if (TextUtils.isEmpty(ajidList.get(i))) {
				Log.e(TAG, "can not found the specified apnname,you must insert first!");
				return null;
			}
			jsonList.add(getJsonStr(ajidList.get(i), apn));
		}
		return jsonList;
	}

	/**
	 * If a put throws, the exception is printed and the string holds only the keys added before
	 * it. The keys match the ones getApnList reads back.
	 */
	public String getJsonStr(String ajid, ApnParamsBean apn) {
		JSONObject json = new JSONObject();
		try {
			json.put("ajid", ajid);
			json.put("name", apn.getName());
			json.put("apn", apn.getApn());
			json.put("proxy", apn.getProxy());
			json.put("port", apn.getPort());
			json.put("mmsproxy", apn.getMmsProxy());
			json.put("mmsport", apn.getMmsPort());
			json.put("user", apn.getUser());
			json.put("server", apn.getServer());
			json.put("password", apn.getPassword());
			json.put("authtype", apn.getAuthType());
			json.put("mmsc", apn.getMmsc());
			json.put("protocol", apn.getProtocol());
			json.put("roaming_protocol", apn.getRoamingProtocol());
			json.put("type", apn.getType());
			json.put("mcc", apn.getMcc());
			json.put("mnc", apn.getMnc());
			json.put("numeric", apn.getNumberic());
			json.put("current", apn.getCurrent());
			json.put("bearer", apn.getBearer());
			json.put("mvno_type", apn.getMvNoType());
			json.put("mvno_match_data", apn.getMvNoData());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * The current time in milliseconds as a decimal string, e.g. a clock reading of 12345 ms gives
	 * "12345".
	 */
	public String generateAjid() {
		return Long.toString(new Date().getTime());
	}
}
