/*
 * Queries external storage: free and total bytes of the primary volume through StatFs, and SD-card
 * mount points found by running the mount command and filtering its output. getExternalSdCardPath
 * picks a second volume from that list, and hasExternalSdCard reports whether one was found.
 */
package cn.welsadex.course.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for check memory status
 */
public class StorageUtil {

    private static String cachedExternalPath = null;

    @SuppressLint("NewApi")
    public static long getAvailableExternalSize() {
        File stat = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        StatFs statFs = new StatFs(stat.getPath());
        long blockSize;
        long availableBlocks;
        // API 18 and later use the long getters, while older versions use the int ones. The
        // product is taken as a long either way, since both variables are long.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }
        return availableBlocks * blockSize;
    }

    @SuppressLint("NewApi")
    public static long getTotalExternalSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long totalBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }
        return totalBlocks * blockSize;
    }

    @SuppressWarnings("unchecked")
    public static String getExternalSdCardPath() {
        String path = null;

        if (cachedExternalPath != null) {
            path = cachedExternalPath;
        } else {

            List<String> mountedStorages = getMountedStoragePaths();
            // A second volume is chosen only when exactly two paths are found. The one that
            // differs from the primary storage path is returned; otherwise the result is null.
            if (mountedStorages.size() == 2) {
                for (String item : mountedStorages) {
                    if (item != null && !item.equals(getExternalStoragePath())) {
                        path = item;
                        break;
                    }

                }
            }
        }

        return path;
    }

    public static boolean hasExternalSdCard() {

        return getExternalSdCardPath() != null ? true : false;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static List getMountedStoragePaths() {
        List result = new ArrayList();
        String externalStorage = getExternalStoragePath();
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        try {
            // Each output line of the mount command describes one mount; the process is closed and
            // destroyed in the finally block.
            proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);

            BufferedReader br = new BufferedReader(isr);

            String line;

            while ((line = br.readLine()) != null) {

                // Lines naming secure, asec, media or any of the system-like keywords below are
                // skipped before the file system type is checked.
                if (line.contains("secure")) {
                    continue;
                }

                if (line.contains("asec")) {
                    continue;
                }

                if (line.contains("media")) {
                    continue;
                }

                if (line.contains("system") || line.contains("cache")
                        || line.contains("sys") || line.contains("data")
                        || line.contains("tmpfs") || line.contains("shell")
                        || line.contains("root") || line.contains("acct")
                        || line.contains("proc") || line.contains("misc")
                        || line.contains("obb") || line.contains("internal")) {
                    continue;
                }

                // Only fat, fuse or ntfs mounts are kept. The mount point is the second
                // space-separated column and must contain "sd", e.g. "/dev/fuse /storage/sdcard1
                // fuse rw 0 0" adds "/storage/sdcard1". A point already listed is not added twice.
                if (line.contains("fat") || line.contains("fuse")
                        || line.contains("ntfs")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        String path = columns[1];
                        if (path != null && !result.contains(path)
                                && path.contains("sd")) {
                            result.add(columns[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a failed exec, is printed, and the paths found so far are
            // kept.
            e.printStackTrace();
        } finally {
            if (proc != null) {
                try {
                    proc.getInputStream().close();
                    proc.getErrorStream().close();
                    proc.getOutputStream().close();
                } catch (Exception ignored) {
                }
                proc.destroy();
            }
        }

        // The primary external storage path is appended when it is not already present, so the
        // list is never empty, even when the command fails.
        if (!result.contains(externalStorage)) {
            result.add(externalStorage);
        }

        return result;
    }

}
