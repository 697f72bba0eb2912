// Stand-in for the B4A runtime: calls a method of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** types name each parameter's class; "java.lang.int" and the like stand for primitives. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			switch (types[i]) {
			case "java.lang.int": classes[i] = int.class; break;
			case "java.lang.long": classes[i] = long.class; break;
			case "java.lang.float": classes[i] = float.class; break;
			case "java.lang.boolean": classes[i] = boolean.class; break;
			default: classes[i] = Class.forName(types[i]);
			}
		}
		Method m = Target.getClass().getMethod(method, classes);
		return m.invoke(Target, args);
	}
}
