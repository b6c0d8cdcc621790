package cn.welsadex.course.common.net;

import com.android.volley.toolbox.HurlStack;

/**
 * 请求队列使用的 HTTP 栈
 */
public class DefaultAppConfig extends HurlStack {
}
