// Stand-in for the B4A runtime: a map that keeps its keys in order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
	public final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();

	public void Initialize() {
		map.clear();
	}

	public void Put(Object key, Object value) {
		map.put(key, value);
	}

	public Object GetDefault(Object key, Object defaultValue) {
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}
}
