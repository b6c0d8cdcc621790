/*
 * Builds the selection and sort order for reading download rows. An optional group of id matches
 * is always joined with a filter that hides rows marked deleted. Rows are ordered by lastmod,
 * descending unless sortDirection is 1.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个查询帮助类下载页
 */
class DownloadQuery {

	private long[] ids = null;
	private String orderColumn = "lastmod";
	/** 1 为升序，其余为降序 */
	private int sortDirection = 2;

	/**
	 * 以字符串连接字符串集合
	 */
	private String join(String delimiter, Iterable elements) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String elem : (Iterable<String>) elements) {
			if (!first) {
				sb.append(delimiter);
			}
			sb.append(elem);
			first = false;
		}
		return sb.toString();
	}

	Cursor query(ContentResolver resolver, String[] projection, Uri baseUri) {
		List selectionParts = new ArrayList();
		String[] selectionArgs = null;
		// With ids {4, 7} the selection becomes "(_id = ? OR _id = ? ) AND deleted != '1'" with
		// args "4" and "7". With no ids only the deleted filter remains.
		if (ids != null && ids.length > 0) {
			selectionParts.add(DownloadStore.buildIdSelection(ids));
			selectionArgs = DownloadStore.toStringArgs(ids);
		}
		selectionParts.add("deleted != '1'");
		String selection = join(" AND ", selectionParts);

		String direction;
		if (sortDirection == 1) {
			direction = "ASC";
		} else {
			direction = "DESC";
		}
		String orderBy = orderColumn + " " + direction;
		return resolver.query(baseUri, projection, selection, selectionArgs, orderBy);
	}
	
	/**
	 * 填充 DownloadQuery 对象 用给定的下载 ID.
	 * 
	 * @param ids ID of the downloads to include in this query.
	 * @return this object
	 */
	public DownloadQuery setIds(long... ids) {
		this.ids = ids;
		return this;
	}
	
}
