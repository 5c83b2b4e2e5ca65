/*
 * Stand-in for RxHttp's generated RxHttp class (com.github.liujingxing.rxhttp is not served).
 */
package rxhttp.wrapper.param;

public class RxHttp {

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(formatArgs.length == 0 ? url : String.format(url, formatArgs));
    }
}
