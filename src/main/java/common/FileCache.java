package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import manage.AppNetworkManager;

/**
 * Text pages kept in the app's cache folder, one file per list id, city id and name.
 */
public class FileCache {

    private File file(int listId, int cityId, String name) {
        File dir = new File(AppNetworkManager.appContext.getCacheDir(), "pages");
        dir.mkdirs();
        return new File(dir, listId + "_" + cityId + "_" + name);
    }

    /** Null when nothing is cached. */
    public String readCache(int listId, int cityId, String name) {
        File f = file(listId, cityId, name);
        if (!f.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, Utf8Constants.UTF8);
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    public void writeCache(int listId, int cityId, String name, String page) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file(listId, cityId, name));
            out.write(page.getBytes(Utf8Constants.UTF8));
        } catch (IOException e) {
            CommonUtils.log('e', "writeCache: " + e);
        } finally {
            FileUtils.closeQuietly(out);
        }
    }
}
