// Stand-in for rxhttp.wrapper.entity.PageList (part of a private RxHttp fork, not served): one page
// of a paged list as the server sends it in data.
package rxhttp.wrapper.entity;

import java.util.List;

public class PageList<T> {

    private List<T> list;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
