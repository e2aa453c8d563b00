// Stand-in for the daoshun lib FileUtils (private library, not served): the file name with its
// extension at the end of a path or URL ("" when the path ends with a separator).
package com.daoshun.lib.util;

public class FileUtils {

    public static String getFileFullNameByPath(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
