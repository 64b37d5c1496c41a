// Stand-in for rxhttp.wrapper.parse.SSOHandle (part of a private RxHttp fork, not served): gets the
// raw text of every response whose envelope code is not 200 (the app watches for 9530 there).
package rxhttp.wrapper.parse;

public interface SSOHandle {
    void onHandler(String strResult);
}
