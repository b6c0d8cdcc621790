package cn.welsadex.course.control.api;

public class ApiConstants {

    /**
     * The category the discover pages open with: the root category.
     */
    public static final String DEFAULT_CATEGORY_ID = BaseApi.ROOT_CATEGORY_ID;
}
