// Stand-in for the B4A runtime: files and folders; maps are kept as key=value text files.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class File {
	/** The name that stands for the app's assets. */
	public static String getDirAssets() {
		return "AssetsDir";
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	/** An empty name asks for the folder itself. */
	public static boolean Exists(String dir, String name) {
		return new java.io.File(dir, name).exists();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		try (InputStreamReader r = new InputStreamReader(new FileInputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		Map m = new Map();
		for (String key : p.stringPropertyNames())
			m.Put(key, p.getProperty(key));
		return m;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.map.entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8)) {
			p.store(w, null);
		}
	}
}
