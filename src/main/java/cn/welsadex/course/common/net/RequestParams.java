package cn.welsadex.course.common.net;

import java.util.Map;

/**
 * A request that carries upload params besides its headers. BaseRequest starts with an empty map
 * and UploadRequest returns the caller's map.
 */
public interface RequestParams {

    Map getUploadParams();
}
