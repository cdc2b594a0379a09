/*
 * Holds two integer codes and several device model and build display strings as named static
 * constants, with no logic of their own.
 */
package com.android.mobileSec.DevCtrl;

public class DevConst {

	public static final int HUAWEI_CODE = 0;
	public static final int TCL_CODE = 1;

	public static final String HUAWEI_VERSION01 = "HUAWEI NXT-AL10";
	public static final String HUAWEI_VERSION02 = "NXT-AL10";
	
	public static final String HUAWEI_VERSION0G9 = "VNS-AL00";
	public static final String HUAWEI_VERSION0G92 = "HUAWEI VNS-TL00";

	public static final String TCL_VERSION = "I806T";
	
	/**
	 * The three display strings share one prefix and differ only in their last three characters.
	 */
	public static final String HUAWEI_DISPLAY_B016 = "NXT-AL10C694B016";
	
	public static final String HUAWEI_DISPLAY_B015 = "NXT-AL10C694B015";
	
	public static final String HUAWEI_DISPLAY_B012 = "NXT-AL10C694B012";
}
