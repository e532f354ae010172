/*
 * Parses numeric text that may contain letters. getIntFromStr keeps the integer part as an int,
 * getDoubleFromStr truncates or pads the fractional part to a fixed number of digits, and
 * fixAutoLine adds a space after each hyphen; all three return a default for null input.
 */
package czmy.driver.engine.tools;

/**
 * 数据转换工具
 */
public class CacuTools {

    /**
     * 获得字符串 包含小数点 保留整数部位
     */
    public static int getIntFromStr(String str) {
        int result = 0;
        if (str != null) {
            // Only ASCII letters are removed: "12.5km" becomes "12.5", is cut to "12" and parses
            // to 12. Anything that is still not an integer, such as "" or "1,2", yields 0.
            String temp = str.replaceAll("[a-zA-Z]", "");//去除字母
            int indexOf = temp.indexOf(".");
            if (indexOf != -1) {
                temp = temp.substring(0, indexOf);
            }
            try {
                result = Integer.parseInt(temp);
            } catch (NumberFormatException e) {
                result = 0;
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 获得字符串 包含小数点
     * @param dps 要保留的小数点的位数
     */
    public static String getDoubleFromStr(String str, int dps) {
        String result = "";
        if (str != null) {
            str = str.replaceAll("[a-zA-Z]", "");//去除字母
            // Truncates and never rounds: "3.149m" with dps 2 gives "3.14", "7" with dps 3 gives
            // "7.000", "2.5" with dps 3 gives "2.500", and dps 0 returns only the integer part
            // with no dot.
            String[] temp = str.split("\\.");
            // split drops trailing empty strings, so input made only of dots yields no parts; the
            // whole string is then used as the single part.
            if (temp.length == 0) {
                temp = new String[]{str};
            }
            if (dps == 0) {
                result = temp[0];
            } else if (temp.length == 1) {
                result = temp[0];
                result += ".";
                for (int i = 0; i < dps; i++) {
                    result += "0";
                }
            } else if (temp.length > 1) {
                String rStr = temp[1];
                String zStr = temp[0];
                result = zStr;
                result += ".";
                int length = rStr.length();
                if (length > dps) {
                    for (int i = 0; i < dps; i++) {
                        result += rStr.charAt(i);
                    }
                } else {
                    for (int i = 0; i < length; i++) {
                        result += rStr.charAt(i);
                    }
                    int i = 0;
                    int num = dps - length;
                    for (; i < num; i++) {
                        result += "0";
                    }
                }
            }
        }
        return result;
    }


    /**
     * 处理资讯标题中自动换行的问题
     */
    public static String fixAutoLine(String str) {
        String result = "";
        if (str != null) {
            result = str.trim();
            // "A-B" becomes "A- B", which gives the line breaker a space to wrap at after each
            // hyphen.
            result = result.replaceAll("-", "- ");
        }
        return result;
    }

}
