package files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Names of the files in a directory.
 */
public class FileListUtils {

    /** Names of the plain files directly in dir; empty when dir is missing or empty. */
    public static List<String> listFileNames(String dir) {
        List<String> names = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }
}
