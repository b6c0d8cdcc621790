/*
 * Turns the category JSON answer into a Category whose list holds one CategoryEntity for each
 * array entry, in array order.
 */
package cn.welsadex.course.domain.dao.category;

import cn.welsadex.course.domain.entity.category.Category;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryParser {

    /**
     * "categories" and each entry's "_id", "name" and "iconUrl" are required; a missing one throws
     * JSONException.
     */
    public static Category parse(JSONObject json) throws JSONException {
        Category category = new Category();
        JSONArray array = json.getJSONArray("categories");
        // Sized to the array so that adding every entry needs no regrowth; an empty array gives an
        // empty list, never null.
        List categories = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            CategoryEntity entity = new CategoryEntity();
            // getString throws on a missing key, so one bad entry ends the whole parse and no
            // partial list is returned.
            entity.setId(obj.getString("_id"));
            entity.setName(obj.getString("name"));
            entity.setIconUrl(obj.getString("iconUrl"));
            categories.add(entity);
        }
        // The list is set only after every entry has parsed, so a Category is returned complete or
        // not at all.
        category.setCategories(categories);
        return category;
    }
}
