package com.zaltavia;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;
import java.util.stream.Stream;
import java.util.zip.ZipFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Does the device's part for ARouter: a dex file lists the classes, here those on the JVM's class path. */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Vector<String> names = new Vector<>();
        String path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        for (String entry : path.split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                try (Stream<Path> walk = Files.walk(file.toPath())) {
                    walk.map(p -> file.toPath().relativize(p).toString()).forEach(n -> add(names, n));
                }
            } else if (file.isFile() && entry.endsWith(".jar")) {
                try (ZipFile zip = new ZipFile(file)) {
                    Collections.list(zip.entries()).forEach(e -> add(names, e.getName()));
                }
            }
        }
        return names.elements();
    }

    private static void add(Vector<String> names, String name) {
        if (name.endsWith(".class")) names.add(name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.'));
    }

    @Implementation
    protected void close() {
    }
}
