package com.android.internal.net;

parcelable VpnProfile;
