// Stand-in for rxhttp.wrapper.entity.Progress (part of a private RxHttp fork, not served): transfer
// progress handed to download callbacks; the code only names the type.
package rxhttp.wrapper.entity;

public class Progress {
}
