package cn.braretro.volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * One file part of a multipart/form-data body: the form field name and a local file whose bytes
 * are sent.
 */
public class FormPart {

    private final String name;
    private final File file;

    public FormPart(String name, String path) {
        this.name = name;
        this.file = new File(path);
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return file.getName();
    }

    /**
     * Guessed from the file name; unknown kinds are sent as application/octet-stream.
     */
    public String getContentType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }

    public byte[] getContent() throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
