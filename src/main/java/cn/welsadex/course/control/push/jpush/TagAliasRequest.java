/*
 * Only the manager is set at construction; alias and tags start null and are filled in afterwards.
 */
package cn.welsadex.course.control.push.jpush;

import java.util.Set;

/**
 * 一次别名和标签设置请求
 */
class TagAliasRequest {

    final JPushAliasTagManager manager;
    String alias;
    Set tags;

    TagAliasRequest(JPushAliasTagManager manager) {
        this.manager = manager;
    }
}
