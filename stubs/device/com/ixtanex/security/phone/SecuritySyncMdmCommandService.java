package com.ixtanex.security.phone;

import com.ixtanex.security.ISecuritySyncMdmCommandManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the phone's MDM command system service, in memory: the commands written for each
 * package, handed out once by a read.
 */
public class SecuritySyncMdmCommandService extends ISecuritySyncMdmCommandManager.Default {
    private final Map<String, List<String>> mCommands = new HashMap<String, List<String>>();

    /** Answers how many commands now wait for the package. */
    @Override
    public synchronized int writeCommand(String packageName, String command) {
        if (!mCommands.containsKey(packageName)) {
            mCommands.put(packageName, new ArrayList<String>());
        }
        mCommands.get(packageName).add(command);
        return mCommands.get(packageName).size();
    }

    @Override
    public synchronized String[] readCommand(String packageName) {
        List<String> commands = mCommands.remove(packageName);
        return commands == null ? new String[0] : commands.toArray(new String[0]);
    }
}
