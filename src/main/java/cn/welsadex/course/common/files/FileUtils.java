/*
 * Static helpers for local files: deleting a file or a whole directory tree, trimming an
 * extension, taking the last path segment of a string, testing existence and summing sizes.
 * Directory deletion is depth-first: deleteFile hands a directory to deleteTree, which empties it
 * through clearDirectory. clearDirectory calls deleteTree again for each subdirectory, and only
 * after that is the emptied directory itself deleted.
 */
package cn.welsadex.course.common.files;

import java.io.File;

public class FileUtils {

	/**
	 * 删掉指定的文件或目录
	 */
	public static boolean deleteFile(String filePath){
		File file = new File(filePath); 
		boolean result = false ;
		// A path that does not exist is not a directory, so it goes to File.delete, which then
		// returns false.
		if(!file.isDirectory()){
			result = file.delete();
		}else{
			result = deleteTree(filePath);
		}
		
		return result ;
	}
	
	public static String stripExtension(String fileString) {
	    // Only the last dot counts: "a.tar.gz" becomes "a.tar", and a name with no dot is returned
	    // unchanged.
	    int lastIndex = fileString.lastIndexOf(".");
	    if (lastIndex >= 0) {
	        fileString = fileString.substring(0, lastIndex);
	    }
	    return fileString;
	}

	public static String getFileName(final String url) {
		String name = null;
		if (url != null) {
			final int slashPos = url.lastIndexOf(File.separator);
			if (slashPos != -1) {
				// The substring starts at the separator itself, so with '/' as separator
				// "/a/b.png" yields "/b.png"; a string with no separator yields null.
				name = url.substring(slashPos, url.length());
			}
		}
		return name;
	}
	public static boolean fileExists(String fileName) {
		if (fileName == null) {
			return false;
		}
		File file = new File(fileName);
		return file.exists();
	}
	
	public static long getFolderSize(File folder) {
		long length = 0;
		if (null == folder) {
			return length;
		}
		// listFiles returns null for a plain file or an unreadable directory, which then counts as
		// zero; subdirectories are summed recursively.
		File[] files = folder.listFiles();
		if (null != files) {
			for (File file : files) {
				if (file.isFile()) {
					length += file.length();
				} else {
					length += getFolderSize(file);
				}
			}
		}
		return length;
	}
	
	/**
	 * 清空传入的目录并删除该目录
	 */
    private static boolean deleteTree(String directory) { 
        boolean res = false;  
        // Any exception while clearing or deleting is printed and reported as false.
        try{  
            clearDirectory(directory);  
              
            String path = directory.toString();  
            File file = new File(path);  
            // File.delete fails on a non-empty directory, so clearing must come first; the
            // returned result reflects only this last delete, not the deletion of the children.
            res = file.delete();  
        } catch(Exception ex){  
            ex.printStackTrace();  
        }  
          
        return res;  
    } 
    
    /**
     * 清空传入的目录
     */
    private static void clearDirectory(String directory) { 
        File dir = new File(directory); 
          
        if (dir.exists()) { 
            if (dir.isDirectory()) { 
                File[] files = dir.listFiles(); 
                  
                for (int i = 0; i < files.length; i++) { 
                    File file = files[i]; 
                      
                    if (file.isDirectory()) {
                        deleteTree(file.getPath()); 
                    } else {
                        file.delete(); 
                    } 
                } 
            } else {
                dir.delete(); 
            } 
        } 
    }

}
