/*
 * Holds string constants for a missing-permission marker, plus an activity start animation mode
 * key and its normal value.
 */
package czmy.driver.engine.constanse;

/**
 * 常量
 */

public class Constance {
    /**
     * 无权限
     */
    public static final String NO_USER_PERMISSION="NO_USER_PERMISSION";

    /**启动模式*/
    public static final String ACTIVITY_START_ANIM_MODE = "activity_start_anim_mode";
    public static final String ACTIVITY_START_ANIM_MODE_NORMAL="ACTIVITY_START_ANIM_MODE_NORMAL";
}
