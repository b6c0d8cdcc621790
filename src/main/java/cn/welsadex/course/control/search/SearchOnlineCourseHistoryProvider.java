/*
 * Stores submitted search queries for recent suggestions; the authority string must match the one
 * SearchOnlineCourseResultActivity gives SearchRecentSuggestions.
 */
package cn.welsadex.course.control.search;

import android.content.SearchRecentSuggestionsProvider;

/**
 * content provider for search suggestion
 * 
 */
public class SearchOnlineCourseHistoryProvider extends SearchRecentSuggestionsProvider {

	public SearchOnlineCourseHistoryProvider() {
		setupSuggestions("cn.welsadex.course.tv.SearchOnlineCourseHistoryProvider", DATABASE_MODE_QUERIES);
	}
}
