/*
 * Carries one APN's settings as a plain mutable bean: each of the 21 fields is a get/set pair with
 * no check or conversion. Unset strings stay null and the three int fields stay 0, and setters
 * store what they are given, null included.
 */
package com.ixtanex.mdm.control;

/**
 * The settings of one APN, as APNPolicy writes them to and reads them from the APN configs.
 */
public class ApnParamsBean {
	/**
	 * APNPolicy's lookups go by this value: MdmControlTest finds, updates, activates and deletes
	 * APNs by the name alone, and an empty name makes insertApn refuse the whole bean.
	 */
	private String name;
	private String apn;
	private String proxy;
	/**
	 * Kept as text, like mmsPort, so a non-numeric port passes through unparsed.
	 */
	private String port;
	private String mmsProxy;
	private String mmsPort;
	private String user;
	private String server;
	private String password;
	/**
	 * Held as an int, unlike the text connection settings; nothing here limits its range.
	 */
	private int authType;
	private String mmsc;
	private String protocol;
	private String roamingProtocol;
	private String type;
	private String mcc;
	private String mnc;
	/**
	 * Set independently of mcc and mnc; nothing here derives it from them or checks that they
	 * agree.
	 */
	private String numberic;
	/**
	 * current and bearer are plain ints with the same zero default; the bean gives them no meaning
	 * beyond what APNPolicy stores.
	 */
	private int current;
	private int bearer;
	private String mvNoType;
	private String mvNoData;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getProxy() {
		return proxy;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getMmsProxy() {
		return mmsProxy;
	}

	public void setMmsProxy(String mmsProxy) {
		this.mmsProxy = mmsProxy;
	}

	public String getMmsPort() {
		return mmsPort;
	}

	public void setMmsPort(String mmsPort) {
		this.mmsPort = mmsPort;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public String getMmsc() {
		return mmsc;
	}

	public void setMmsc(String mmsc) {
		this.mmsc = mmsc;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getRoamingProtocol() {
		return roamingProtocol;
	}

	public void setRoamingProtocol(String roamingProtocol) {
		this.roamingProtocol = roamingProtocol;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public String getNumberic() {
		return numberic;
	}

	public void setNumberic(String numberic) {
		this.numberic = numberic;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getBearer() {
		return bearer;
	}

	public void setBearer(int bearer) {
		this.bearer = bearer;
	}

	public String getMvNoType() {
		return mvNoType;
	}

	public void setMvNoType(String mvNoType) {
		this.mvNoType = mvNoType;
	}

	public String getMvNoData() {
		return mvNoData;
	}

	public void setMvNoData(String mvNoData) {
		this.mvNoData = mvNoData;
	}
}
