// Stand-in for the vivo union SDK (not rebuilt): the player's role as the game reports it.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {

    private final String text;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId,
                        String serviceAreaName) {
        text = roleId + "/" + roleLevel + "/" + roleName + "/" + serviceAreaId + "/" + serviceAreaName;
    }

    @Override
    public String toString() {
        return text;
    }
}
