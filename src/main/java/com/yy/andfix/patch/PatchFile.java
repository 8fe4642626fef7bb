package com.yy.andfix.patch;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * A patch file (.apatch): a jar whose code is the patch dex itself and whose manifest names what
 * it patches. "Patch-Classes" lists the classes (comma separated); for each class C the attribute
 * "C-Methods" (dots replaced by underscores in the name) lists its patched methods. Patches sort
 * by "Created-Time" (milliseconds), then by file name.
 */
public class PatchFile implements Comparable<PatchFile> {
    private final File file;
    private final long createdTime;
    private final Map<String, List<String>> methods = new LinkedHashMap<>();

    public PatchFile(File file) throws IOException {
        this.file = file;
        JarFile jar = new JarFile(file);
        try {
            Manifest manifest = jar.getManifest();
            if (manifest == null) {
                throw new IOException("no manifest in " + file);
            }
            Attributes attrs = manifest.getMainAttributes();
            long created = 0;
            try {
                created = Long.parseLong(attrs.getValue("Created-Time"));
            } catch (Exception ignored) {
            }
            createdTime = created;
            String classes = attrs.getValue("Patch-Classes");
            if (classes != null) {
                for (String c : classes.split(",")) {
                    String cls = c.trim();
                    if (cls.isEmpty()) {
                        continue;
                    }
                    List<String> list = new ArrayList<>();
                    String ms = attrs.getValue(cls.replace('.', '_') + "-Methods");
                    if (ms != null) {
                        for (String m : ms.split(",")) {
                            if (!m.trim().isEmpty()) {
                                list.add(cls + "." + m.trim());
                            }
                        }
                    }
                    methods.put(cls, list);
                }
            }
        } finally {
            jar.close();
        }
    }

    public File getDexFile() {
        return file;
    }

    public Set<String> getClassNames() {
        return Collections.unmodifiableSet(methods.keySet());
    }

    /** The patched methods of a class, as "ClassName.methodName". */
    public List<String> getMethods(String className) {
        List<String> list = methods.get(className);
        return list == null ? Collections.<String>emptyList() : list;
    }

    @Override
    public int compareTo(PatchFile other) {
        int c = Long.compare(createdTime, other.createdTime);
        return c != 0 ? c : file.getName().compareTo(other.file.getName());
    }
}
