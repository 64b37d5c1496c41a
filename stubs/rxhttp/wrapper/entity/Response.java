// Stand-in for rxhttp.wrapper.entity.Response (part of a private RxHttp fork, not served): the
// server's envelope {"code","msg","data"}.
package rxhttp.wrapper.entity;

public class Response<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
