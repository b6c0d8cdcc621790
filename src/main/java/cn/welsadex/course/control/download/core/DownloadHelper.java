/*
 * Turns the download-definition setting into a selection code, and uses that code to pick which
 * field of a CourseSummary to download. getNetworkPreference reads the setting and maps it, and
 * the mapped value is what selectUri expects as opts.
 */
package cn.welsadex.course.control.download.core;

import android.content.Context;

import cn.welsadex.course.control.settings.AppSettings;
import cn.welsadex.course.domain.entity.video.CourseSummary;

public class DownloadHelper {

	
	/**
	 * Maps setting 1, 2 and 3 to 0, 1 and 2. Any other value gives -1, for which selectUri sets
	 * nothing.
	 */
	public static int mapSettingToType(int setting) {
		switch (setting) {
		case 1:
			return 0;
			
		case 2:
			return 1;
			
		case 3:
			return 2;

		default:
			return -1;
		}
	}

	/**
	 * 下载所选视频的下载选项首选项
	 */
	public static int getNetworkPreference(Context ctx) {
		int setting = AppSettings.getDownloadDefinition(ctx);
		return mapSettingToType(setting);
	}

	

	/**
	 * 从给定的信息中选择要下载的资源
	 * @param courseSummary
	 * @param opts
	 */
	public static SelectedUri selectUri(CourseSummary courseSummary, int opts) {
		// Each opts value sets a preference order over image URL (type 2), URL (type 1) and title
		// (type 0). For example, opts 1 with a null URL but a title gives type 0. An opts outside
		// 0 to 2 leaves type -1 and uri null.
		SelectedUri ret = new SelectedUri();
		if (opts == 2) {
			if(courseSummary.getImageUrl()!=null){
				ret.type = 2;
				ret.uri = courseSummary.getImageUrl();
			}else if(courseSummary.getUrl()!=null){
				ret.type = 1;
				ret.uri = courseSummary.getUrl();
			}else{
				ret.type = 0;
				ret.uri = courseSummary.getTitle();
			}
	
		
		} else if (opts == 1) {
			if(courseSummary.getUrl()!=null){
				ret.type = 1;
				ret.uri = courseSummary.getUrl();
			}else if(courseSummary.getTitle()!=null){
				ret.type = 0;
				ret.uri = courseSummary.getTitle();
			}else{
				ret.type = 2;
				ret.uri = courseSummary.getImageUrl();
			}
		} else if (opts == 0) {
			if(courseSummary.getTitle()!=null){
				ret.type = 0;
				ret.uri = courseSummary.getTitle();
			}else if(courseSummary.getUrl()!=null){
				ret.type = 1;
				ret.uri = courseSummary.getUrl();
			}else{
				ret.type = 2;
				ret.uri = courseSummary.getImageUrl();
			}
		}

		return ret;
	}

}
