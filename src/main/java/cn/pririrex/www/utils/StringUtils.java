/*
 * Null-safe blank and empty checks, plus two helpers: one prefixes a yuan sign to a number
 * formatted with two decimals, the other turns the query part of a URL into a key-to-value map.
 */
package cn.pririrex.www.utils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class StringUtils {
    //是否为空判断
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    //是否非空判断
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isEmpty(String str) {
        // Unlike isBlank, this does not trim, so a string of spaces is not empty here.
        return (str == null || str.length() == 0);
    }

    //返回带有¥的数值
    public static String getMoneyFormatStr(Object money) {
        // The pattern always prints two decimals but can drop the integer digit, so 12.5 gives
        // "¥12.50" and 0.5 gives "¥.50".
        return "¥" + new DecimalFormat("#.00").format(money);
    }

    //分割字符串提取url参数
    public static HashMap<String, String> getUrlParamMap(String url) {
        HashMap<String, String> map = new HashMap<>();

        String[] urlArr = null;
        if (isNotBlank(url)) {
            urlArr = url.split("[?]");
        }

        String urlParamStr = "";
        if (urlArr != null && urlArr.length > 1) {
            // Only the text after the first '?' and before any second '?' is parsed.
            urlParamStr = urlArr[1];
        }

        if (isNotBlank(urlParamStr)) {
            String[] optionArr = urlParamStr.split("[&]");
            for (String s : optionArr) {
                // For "id=7&flag" the map gets id mapped to "7" and flag mapped to ""; for "a=b=c"
                // only a mapped to "b" is kept, and a repeated key keeps its last value.
                String[] option = s.split("[=]");
                if (option.length > 1) {
                    map.put(option[0], option[1]);
                } else if (isNotBlank(option[0])) {
                    map.put(option[0], "");
                }
            }
        }
        return map;
    }

}
