package com.zalsazo.easyitems.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {

    private IOUtils() {
        //do not instantiate
    }

    /**
     * Reads the stream to its end as UTF-8 text; the caller closes it.
     */
    public static String toString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // read returns -1 only at the end of the stream. A read of 0 bytes just loops again.
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Bytes are decoded once at the end, so a multi-byte character split across two 4096-byte
        // reads still decodes whole.
        return out.toString("UTF-8");
    }

    /**
     * Closes a stream that may be null, ignoring a failure to close.
     */
    public static void closeSilently(Closeable closeable) {
        // A null input is a no-op.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            //ignore
        }
    }
}
