package cn.welsadex.course.common.view;

import android.view.View;

/**
 * View translation for screens that move a header with the page's scrolling. Callers check
 * VersionUtil.isHoneycombOrLater() first: translation exists from API 11.
 */
public class TranslationHelper {

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
