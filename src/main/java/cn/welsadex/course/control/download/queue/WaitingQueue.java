/*
 * IdQueue backed by a synchronized linked list kept in ascending id order with no duplicates.
 * isHead reports whether an id is the smallest one waiting.
 */
package cn.welsadex.course.control.download.queue;

import cn.welsadex.course.utils.Logger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WaitingQueue extends IdQueue {
    public  List list =  Collections.synchronizedList(new LinkedList());

    /**
     * Linear scan for the first larger id. Example: [3, 7, 9] with id 5 inserts at index 1 giving
     * [3, 5, 7, 9]; an id above all others is appended.
     */
    private void insertSorted(long id) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            long otherId = (Long) list.get(i);
            if (otherId > id) {
                list.add(i, id);
                return;
            }
        }

        list.add(size, id);
    }


    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean remove(long id) {
        // Long.valueOf selects remove(Object), so the value is removed rather than the element at
        // that index.
        boolean result = list.remove(Long.valueOf(id));
        if (result) {
            Logger.debug("DownloadManager", " remove id form waite queue " + id + " curerent queue is " + list.toString());
        }
        return result;
    }

    @Override
    public void add(long id) {
        // The id is boxed to Long, so contains compares values and a repeated add leaves the list
        // unchanged.
        if (list.contains(id)) {
            return;
        }
        insertSorted(id);
        Logger.debug("DownloadManager", "add id " + id + " current waite queue is " + list.toString());
    }

    @Override
    public boolean isHead(long id) {
        boolean result = true;

        // An empty queue treats any id as the head; otherwise the stored Long is unboxed and
        // compared numerically.
        if (!list.isEmpty()) {
            result = ((Long) list.get(0)) == id;
        }
        return result;
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
