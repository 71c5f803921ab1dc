// Stand-in for the exksoap2 toolkit (not served here): keeps the parts of a multipart reply in memory.
package com.obrinia.exksoap2.mtom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MemoryDestinationManager {
    private final Map<String, ByteArrayOutputStream> parts = new HashMap<String, ByteArrayOutputStream>();

    public OutputStream ResolveDestination(String id, String mimeType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        parts.put(id, out);
        return out;
    }

    public InputStream GetAttachment(String id) {
        return new ByteArrayInputStream(parts.get(id).toByteArray());
    }
}
