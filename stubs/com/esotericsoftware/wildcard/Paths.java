package com.esotericsoftware.wildcard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/*
 * Stand-in for the wildcard file-matching library, which no package registry serves. Only what
 * the program calls: files under a folder whose path relative to it ('/'-separated) matches a
 * regular expression.
 */
public class Paths {

    private final List files = new ArrayList();

    public Paths() {
    }

    /**
     * Adds the files under dir (recursively) whose relative path matches one of the patterns.
     */
    public Paths regex(String dir, String... patterns) {
        File root = new File(dir);
        Pattern[] compiled = new Pattern[patterns.length];
        for (int i = 0; i < patterns.length; i++) {
            // Each pattern is compiled as it stands, so one that starts with "!" is a plain
            // regular expression here, unlike in the library, where such a pattern marks files to
            // leave out.
            compiled[i] = Pattern.compile(patterns[i]);
        }
        collect(root, "", compiled);
        return this;
    }

    private void collect(File folder, String prefix, Pattern[] patterns) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.length; i++) {
            File child = children[i];
            String relative = prefix + child.getName();
            if (child.isDirectory()) {
                collect(child, relative + "/", patterns);
            } else {
                for (int p = 0; p < patterns.length; p++) {
                    if (patterns[p].matcher(relative).matches()) {
                        files.add(child);
                        break;
                    }
                }
            }
        }
    }

    public List<File> getFiles() {
        return files;
    }

    public int count() {
        return files.size();
    }
}
