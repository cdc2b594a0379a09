package com.ixtanex.security.phone;

import android.content.Context;
import android.content.ContextWrapper;

import com.ixtanex.security.ContainerManager;
import com.ixtanex.security.SecurityFeaturesManager;
import com.ixtanex.security.SecuritySettingsManager;
import com.ixtanex.security.SecuritySyncContactsManager;
import com.ixtanex.security.SecuritySyncMdmCommandManager;

/**
 * Stand-in for a phone's context with the security system installed: the security system
 * services answer with the project's own managers, over in-memory stand-in services. Every other
 * name goes to the wrapped context.
 */
public class PhoneContext extends ContextWrapper {
    public final ContainerService containerService = new ContainerService();
    public final SecuritySettingsService settingsService = new SecuritySettingsService(containerService);
    public final SecurityFeaturesService featuresService = new SecurityFeaturesService();
    public final SecuritySyncContactsService contactsService = new SecuritySyncContactsService();
    public final SecuritySyncMdmCommandService commandService = new SecuritySyncMdmCommandService();

    private final SecuritySettingsManager mSettings;
    private final ContainerManager mContainer;
    private final SecurityFeaturesManager mFeatures;
    private final SecuritySyncContactsManager mContacts;
    private final SecuritySyncMdmCommandManager mCommands;

    public PhoneContext(Context base) {
        super(base);
        mSettings = new SecuritySettingsManager(this, settingsService);
        mContainer = new ContainerManager(this, containerService);
        mFeatures = new SecurityFeaturesManager(this, featuresService);
        mContacts = new SecuritySyncContactsManager(this, contactsService);
        mCommands = new SecuritySyncMdmCommandManager(this, commandService);
    }

    @Override
    public Object getSystemService(String name) {
        switch (name) {
            case "security_settings_service":
                return mSettings;
            case "container":
                return mContainer;
            case "security_features_service":
                return mFeatures;
            case "security_sync_contacts_service":
                return mContacts;
            case "security_sync_mdm_command_service":
                return mCommands;
            default:
                return super.getSystemService(name);
        }
    }
}
