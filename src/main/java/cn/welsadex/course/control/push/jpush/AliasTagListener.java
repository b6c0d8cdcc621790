/*
 * Two callbacks the manager's result handler invokes after each alias-and-tags result.
 */
package cn.welsadex.course.control.push.jpush;

/**
 * 用于接收极光推送别名、标签响应的监听器
 */
public interface AliasTagListener {

	void onSuccess();
	
	void onFailure(); // 超时(6002)的情况之后会重试
    
}
