/*
 * Parses the reply of CourseApi2.getSubcategoriesOf into a Category through CategoryParser and
 * passes it to the callback with the tag. A JSONException is printed and sent to onFailure, so the
 * caller receives either the Category or the parse error.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.category.CategoryParser;
import cn.welsadex.course.domain.entity.category.Category;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SubcategoryCallback implements Response.Listener {

	final CourseApi2 owner;
	final ResultCallback callback;
	final Object tag;

	SubcategoryCallback(CourseApi2 owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		parseSubcategory((JSONObject) response);
	}

	public void parseSubcategory(JSONObject response) {
		try {
			Category category = CategoryParser.parse(response);
			callback.onSuccess(category, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
