package com.ixtanex.security;

interface ISecuritySyncMdmCommandManager {
    int writeCommand(String packageName, String command);
    String[] readCommand(String packageName);
}
