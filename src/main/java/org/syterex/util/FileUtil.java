package org.syterex.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.io.CLMTFile;

public class FileUtil {

    public static CLMTFile[] getFiles(String path, boolean recurse) {
        // The concrete CLMTFile kind comes from the file type configured in CLMTProperties.
        return getFiles(CLMTProperties.getInstance().getFileType().newFile(path), recurse);
    }

    /**
     * Get all files stored in the given directory
     *
     * @param directory the directory in which you want to search for files
     * @param recurse true if you want to search recursively
     * @return an array with all files that could be found
     */
    public static CLMTFile[] getFiles(CLMTFile directory, boolean recurse) {
        // A missing directory yields an empty array rather than an error.
        if (!directory.exists())
            return new CLMTFile[0];
        List<CLMTFile> files = new ArrayList<CLMTFile>();

        for (CLMTFile file : directory.listFiles()) {
            // Subdirectories are skipped unless recurse is set, and entries that are neither
            // directories nor files are dropped.
            if (file.isDirectory()) {
                if (recurse)
                    files.addAll(Arrays.asList(getFiles(file, recurse)));
            } else if (file.isFile()) {
                files.add(file);
            }
        }
        return files.toArray(new CLMTFile[0]);
    }

    public static boolean copy(CLMTFile source, CLMTFile dest) {
        // both streams are closed however the copy ends
        try (InputStream in = source.getInputStream();
                OutputStream out = dest.getOutputStream()) {
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
            while (br.ready()) {
                String line = br.readLine();
                // readLine strips line endings, so every copied line, including the last, ends
                // with a single \n.
                bw.write(line + "\n");
            }
            br.close();
            bw.close();
        } catch (Exception e) {
            // Any failure is reported only as false.
            return false;
        }
        return true;
    }

    public static void empty(CLMTFile path, boolean dir) {
        for (CLMTFile child : path.listFiles()) {
            // A .svn directory is not emptied recursively; it goes to the delete branch instead.
            if (child.isDirectory() && !child.getName().equals(".svn")) {
                empty(child, true);
            } else {
                child.delete();
            }
        }
        // With dir false only the contents go and path itself is kept; recursive calls pass true
        // so subdirectories are removed.
        if (dir)
            path.delete();
    }
}
