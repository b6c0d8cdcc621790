package cn.welsadex.course.domain.entity.category;

import java.util.List;

/**
 * The subcategories of one category, as CategoryEntity items in server order.
 */
public class Category {
	private List categories;

	public List getCategories() {
		return categories;
	}

	public void setCategories(List categories) {
		this.categories = categories;
	}
}
