/*
 * Extracts a zip archive into a target directory, entry by entry, through an 8 KB buffer. Each
 * entry's canonical path is checked to lie inside the target before anything is written. Parent
 * directories are created as needed, and existing files are overwritten.
 */
package cn.welsadex.course.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    private final static String TAG = ZipUtil.class.getSimpleName();

    public static void unzip(File zipFile, File targetDirectory)
            throws IOException {
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(zipFile)));
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            String targetPath = targetDirectory.getCanonicalPath();
            // The prefix ends in a separator, so a sibling such as "/out/data2/x" does not pass
            // for the target "/out/data"; an entry that resolves to the target itself is allowed.
            String targetPrefix = targetPath.endsWith(File.separator)
                    ? targetPath : targetPath + File.separator;
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPrefix)) {
                    throw new IOException("Entry is outside of the target directory: "
                            + ze.getName());
                }
                // A directory entry needs itself to exist and a file entry needs its parent;
                // failure to create either one throws.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException(" file error");
                }
                if (ze.isDirectory()) {
                    continue;
                }
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
            }
        } finally {
            // Errors from extraction propagate to the caller; only a failure to close is printed
            // and swallowed.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
