/*
 * Opens a bundled resource by name through this class's class loader. A missing resource becomes
 * FileNotFoundException rather than a null stream, and the caller must close the stream it gets.
 */
package com.github.ralmelia.spider.merge.binary;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Opens the files bundled with the library (class-path resources), which the local server hands out. */
public final class ResourceLoader {

    public static InputStream open(String name) throws IOException {
        // Names are relative to the class-path root, with no leading '/'.
        InputStream stream = ResourceLoader.class.getClassLoader().getResourceAsStream(name);
        if (stream == null) {
            throw new FileNotFoundException(name);
        }
        return stream;
    }
}
