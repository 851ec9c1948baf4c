/*
 * Turns every DexFile into a view of the JVM class path. The constructors and loadDex keep
 * nothing, and entries() walks each class path element anew on every call. The walk recurses
 * through folders, jar entries and the jars named in a jar manifest's Class-Path.
 */
package com.ixmeren.module_host;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Stands in for the device's dex files, which Robolectric has not: ARouter.init finds its route
 * classes by listing a DexFile's entries, so every DexFile here lists the class names on the test
 * class path (folders and jars, following a jar manifest's Class-Path, as surefire's launcher jar has).
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    /**
     * The file name is dropped, so every DexFile lists the same names whatever it was opened for.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // Built through the shadowed constructor above; the output path and flags are ignored.
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            addClassNames(new File(path), names);
        }
        return Collections.enumeration(names);
    }

    private static void addClassNames(File file, List<String> names) throws IOException {
        // A path that is neither a folder nor a file, such as one that does not exist, adds
        // nothing. Any existing file is opened as a jar.
        if (file.isDirectory()) {
            addClassNames(file, file, names);
        } else if (file.isFile()) {
            try (JarFile jar = new JarFile(file)) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    addClassName(entry.getName(), names);
                }
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (classPath != null) {
                    // Class-Path holds space-separated URLs. Trimming first keeps a leading space
                    // from producing an empty first entry.
                    for (String entry : classPath.trim().split("\\s+")) {
                        // Each entry is resolved against the jar's own URI, so lib/a.jar next to
                        // /x/boot.jar becomes /x/lib/a.jar. A jar reached twice lists its classes
                        // twice.
                        addClassNames(new File(file.toURI().resolve(URI.create(entry))), names);
                    }
                }
            }
        }
    }

    private static void addClassNames(File root, File dir, List<String> names) {
        File[] children = dir.listFiles();
        // listFiles gives null when the folder cannot be read, and then the folder adds nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addClassNames(root, child, names);
            } else {
                // The root stays fixed so that names are relative to the class path folder:
                // /out/classes/com/a/B.class gives com/a/B.class.
                addClassName(root.toURI().relativize(child.toURI()).getPath(), names);
            }
        }
    }

    private static void addClassName(String path, List<String> names) {
        if (path.endsWith(".class")) {
            // Only .class paths count. com/a/B$C.class becomes com.a.B$C, by the same rule for jar
            // entries and for files.
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
