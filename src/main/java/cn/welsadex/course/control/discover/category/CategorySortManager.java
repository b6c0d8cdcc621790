/*
 * Stores a user-chosen order of category ids in SharedPreferences and reapplies it to a freshly
 * loaded category list. saveSortIds takes the ids from the entities, and saveSortList writes them
 * as JSON under a fixed preference file and key. applySavedOrder reads them back through
 * loadSortList and rebuilds the list in saved order, adding categories that have no saved position
 * at the end. One shared instance is reached through getInstance.
 */
package cn.welsadex.course.control.discover.category;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.domain.entity.category.CategoryEntity;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CategorySortManager {

    private static final String TAG = CategorySortManager.class.getSimpleName();

    private static CategorySortManager sInstance = null;

    /**
     * Double-checked lazy creation: the second null test inside the class lock means concurrent
     * first calls still build only one instance.
     */
    public static CategorySortManager getInstance() {
        if (sInstance == null) {
            synchronized (CategorySortManager.class) {
                if (sInstance == null) {
                    sInstance = new CategorySortManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Linear scan that removes and returns the first entity whose id equals the given id, or
     * returns null when the list is null or has no match. applySavedOrder relies on the removal so
     * that what remains afterwards is exactly the unmatched entities.
     */
    private CategoryEntity removeEntityById(List list, String id) {
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                CategoryEntity entity = (CategoryEntity) list.get(i);
                if (entity.getId().equals(id)) {
                    list.remove(i);
                    return entity;
                }
            }
        }

        return null;
    }

    /**
     * 如果没有数据，会返回null
     */
    public List loadSortList(Context ctx) {
        List list = null;
        if (ctx != null) {
            // Mode 0 is Context.MODE_PRIVATE; the file name and key must stay the same as in
            // saveSortList or saved orders are lost.
            SharedPreferences sp = ctx.getSharedPreferences("CategorySortSave_SP_NAME", 0);
            String strJson = sp.getString("CategorySortList", null);
            if (strJson != null) {
                Logger.debug(TAG, "得到数据 " + FormatUtil.jsonToList(strJson));
                list = FormatUtil.jsonToList(strJson);
            }

        }

        return list;
    }

    public void saveSortList(Context ctx, List list) {
        if (ctx != null && list != null) {
            SharedPreferences sp = ctx.getSharedPreferences("CategorySortSave_SP_NAME", 0);
            SharedPreferences.Editor edit = sp.edit();
            Logger.debug(TAG, " 保存数据 " + FormatUtil.listToJson(list));
            edit.putString("CategorySortList", FormatUtil.listToJson(list));
            // commit writes synchronously before returning, so a following loadSortList sees the
            // new order.
            edit.commit();
        }
    }

    /**
     * 按顺序保存分类的id
     */
    public void saveSortIds(Context ctx, List list) {
        // A null list saves nothing and leaves any earlier order in place; every element must be a
        // CategoryEntity or the cast throws.
        if (list != null) {
            List ids = new ArrayList(list.size());
            CategoryEntity entity = null;
            for (Object entity1 : list) {
                entity = (CategoryEntity) entity1;
                ids.add(entity.getId());
            }
            saveSortList(ctx, ids);
        }
    }

    /**
     * 把用户排序的顺序应用
     */
    public List applySavedOrder(Context ctx, List list) {
        // Example: saved ids [b, a] and input [a, b, c] give [b, a] from the loop and then [b, a,
        // c]. Saved ids that match nothing are skipped. With a null context or list, or no saved
        // order, the input list itself is returned.
        List retList = null;
        if (ctx != null && list != null) {

            List sortlist = loadSortList(ctx);
            if (sortlist != null) {
                retList = new ArrayList(list.size());
                // Removals happen on this copy, so the caller's list keeps its contents.
                List tmpList = new ArrayList(list.size());
                tmpList.addAll(list);

                CategoryEntity entry = null;
                String id = null;
                for (int i = 0; i < sortlist.size(); ++i) {
                    id = (String) sortlist.get(i);
                    entry = removeEntityById(tmpList, id);
                    if (entry != null) {
                        retList.add(entry);
                    }
                }

                // Leftover entities keep their relative order from the input list.
                if (!tmpList.isEmpty()) {
                    // 有新添加的category
                    retList.addAll(tmpList);
                }
            } else {
                retList = list;
            }
        } else {
            retList = list;
        }

        return retList;
    }
}
