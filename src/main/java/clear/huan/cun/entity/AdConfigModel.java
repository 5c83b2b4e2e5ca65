/*
 * Plain data holder with a numeric code, a message, a string-to-string map and a closeAd int, each
 * behind a getter and setter; the three public constants give named code values 200, 0 and 1.
 */
package clear.huan.cun.entity;

import java.util.Map;

public class AdConfigModel {
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;
    /**
     * data
     */
    private Map<String, String> obj;
    /**
     * code
     */
    private int code;
    /**
     * msg
     */
    private String msg;

    private int closeAd;

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
