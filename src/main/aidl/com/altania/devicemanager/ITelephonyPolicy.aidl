package com.altania.devicemanager;

interface ITelephonyPolicy {
    boolean enableSmsSending(boolean allowed);
    boolean isSmsSendingEnabled();
    boolean enableSms(boolean allowed);
    boolean isSmsEnabled();
    boolean enableTelephone(boolean allowed);
    boolean isTelephoneEnabled();
    boolean insertContact(String mName, String mNumber);
    boolean deleteContactByName(String mName);
    String getAllContactInfo();
    boolean openData();
    boolean isDataOpened();
}
