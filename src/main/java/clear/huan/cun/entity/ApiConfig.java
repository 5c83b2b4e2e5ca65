/*
 * Holds the service base URL and relative endpoint paths. The paths have no leading slash and the
 * default base ends in one, so plain concatenation joins them.
 */
package clear.huan.cun.entity;

public class ApiConfig {
    /**
     * The base URL is read once when the class loads, from the api.baseUrl system property or the
     * built-in default, so a later property change has no effect.
     */
    public static final String baseUrl = System.getProperty("api.baseUrl", "http://203.0.113.10/m/");
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    /**
     * 用户注册
     */
    public static final String register = "api/doRegister";
    /**
     * 用户登录
     */
    public static final String login = "api/dologin";
    public static final String modifyPw = "api/updatePsw";
    public static final String modifyVip = "api/updateVip";
    public static final String delAccount = "api/delAccount";

}
