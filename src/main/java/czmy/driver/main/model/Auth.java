/*
 * Plain holder for the identity values of a request: device id, random key, app id and version, OS
 * version, token, sign and a debug value, each a String with a getter and setter. Nothing is
 * checked or computed here, and every field stays null until its setter runs. A static nested
 * class carries its own separate Id and TenantId pair.
 */
package czmy.driver.main.model;

import czmy.driver.engine.model.ModelSrlzb;

public class Auth extends ModelSrlzb {

    /**
     * 安卓设备号
     */
    private String DeviceId;

    private String RandomKey;

    private String AppId;

    private String AppVersion;

    private String OSVersion;

    private String Token;

    private String Sign;

    /**
     * Debug is held as text, not as a boolean, so any flag meaning is left to whoever reads it.
     */
    private String Debug;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getRandomKey() {
        return RandomKey;
    }

    public void setRandomKey(String randomKey) {
        RandomKey = randomKey;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getDebug() {
        return Debug;
    }

    public void setDebug(String debug) {
        Debug = debug;
    }

    /**
     * Because it is a static nested class, it can be created without an Auth instance, and its Id
     * and TenantId share nothing with Auth's fields.
     */
    public static class JianInfoParam extends ModelSrlzb {
        private String Id;
        private String TenantId;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTenantId() {
            return TenantId;
        }

        public void setTenantId(String tenantId) {
            TenantId = tenantId;
        }
    }
}
