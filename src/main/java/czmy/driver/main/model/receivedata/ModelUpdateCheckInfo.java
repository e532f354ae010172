/*
 * Carries the result of an update check: an Outdate value, display text for the current version,
 * new version and release time, an APK path and size label, and an install URL, all as Strings.
 * Getters return fields as stored, with no null fallback.
 */
package czmy.driver.main.model.receivedata;

import czmy.driver.engine.model.ModelSrlzb;

public class ModelUpdateCheckInfo extends ModelSrlzb {

    /**
     * Outdate is text, not a boolean, so a caller must compare its string value; null means it was
     * never set.
     */
    private String Outdate;

    private String CurrentVersionDisplay;

    private String NewVersionDisplay;

    private String ReleaseTimeDisplay;

    /**
     * ApkPath and InstallUrl are separate fields, and nothing here derives one from the other.
     */
    private String ApkPath;

    /**
     * The size is kept only as display text, so a byte count cannot be read from it without
     * parsing.
     */
    private String ApkSizeDisplay;

    private String InstallUrl;

    public String getOutdate() {
        return Outdate;
    }

    public void setOutdate(String outdate) {
        Outdate = outdate;
    }

    public String getCurrentVersionDisplay() {
        return CurrentVersionDisplay;
    }

    public void setCurrentVersionDisplay(String currentVersionDisplay) {
        CurrentVersionDisplay = currentVersionDisplay;
    }

    public String getNewVersionDisplay() {
        return NewVersionDisplay;
    }

    public void setNewVersionDisplay(String newVersionDisplay) {
        NewVersionDisplay = newVersionDisplay;
    }

    public String getReleaseTimeDisplay() {
        return ReleaseTimeDisplay;
    }

    public void setReleaseTimeDisplay(String releaseTimeDisplay) {
        ReleaseTimeDisplay = releaseTimeDisplay;
    }

    public String getApkPath() {
        return ApkPath;
    }

    public void setApkPath(String apkPath) {
        ApkPath = apkPath;
    }

    public String getApkSizeDisplay() {
        return ApkSizeDisplay;
    }

    public void setApkSizeDisplay(String apkSizeDisplay) {
        ApkSizeDisplay = apkSizeDisplay;
    }

    public String getInstallUrl() {
        return InstallUrl;
    }

    public void setInstallUrl(String installUrl) {
        InstallUrl = installUrl;
    }
}
